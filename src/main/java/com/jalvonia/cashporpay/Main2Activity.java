/*
 * Language choice screen that also asks for location, camera and storage access at start. onCreate
 * checks four permissions. If all are held it shows a toast; otherwise it asks for all four in one
 * request. Each of the two radio buttons clears the other and opens MainActivity with a one-item
 * "Languagetype" list: "1" for English, "2" for Hindi.
 */
package com.jalvonia.cashporpay;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class Main2Activity  extends AppCompatActivity {
    RadioButton rbenglish;
    RadioButton rbhindi;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    private static final int CAMERA_PERMISSION_REQUEST_CODE = 2;

    /**
     * Request code for the combined four-permission request, letting a result callback tell it
     * apart from codes 1 and 2.
     */
    private static final int MULTIPLE_PERMISSION_REQUEST_CODE = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        rbenglish = (RadioButton) findViewById(R.id.rbenglish);
        rbhindi = (RadioButton) findViewById(R.id.rbhindi);


        // All four must be granted for the toast; if even one is missing, the else branch asks for
        // the whole set again.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&

                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED &&

                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED &&

                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {

            // All permissions are granted
            Toast.makeText(
                    this,
                    "Location , Camera and Storage " +
                            " permissions are already granted",
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Android shows prompts only for permissions not yet held; ones already granted come
            // back granted without a dialog.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MULTIPLE_PERMISSION_REQUEST_CODE);
        }




     rbenglish.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // Unchecks the other button by hand so only one language appears selected.
             rbhindi.setChecked(false);
             // Starts at "0" and becomes "1" only if the button is checked after the click, which
             // is what a tap on a RadioButton does.
             String Languagetype = "0";
             if (rbenglish.isChecked()==true)
             {
                 Languagetype = "1";
             }


             // Sent as a list because the next screens read "Languagetype" with
             // getCharSequenceArrayList and use item 0.
             ArrayList Data = new ArrayList();
             Data.add(Languagetype);
             Intent i3= new Intent(v.getContext(),MainActivity.class);
             i3.putExtra("Languagetype", Data);
             // No flags are set, so back from MainActivity returns to this screen.
             startActivity(i3);
         }
     });

        rbhindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbenglish.setChecked(false);
                String Languagetype = "0";
                if (rbhindi.isChecked()==true)
                {
                    Languagetype = "2";
                }


                ArrayList Data = new ArrayList();
                Data.add(Languagetype);
                Intent i3= new Intent(v.getContext(),MainActivity.class);
                i3.putExtra("Languagetype", Data);
                startActivity(i3);
            }
        });
    }


}
