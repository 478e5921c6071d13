/*
 * Checks the one-time code the user types against the code passed in by the previous screen, and
 * on a match records the verification through the SOAP sync service. The language extra picks the
 * default or Hindi layout, and the code, mobile number and client id come from the attendancedata
 * and clientdata extras. Tapping verify calls saveName, whose Loginclass callback reads the reply.
 * On the registration-success text it stores clientid, mobileno and Languagetype in MyPreferences
 * and routes to ClientNavigation; any other text routes to MainActivity.
 */
package com.jalvonia.cashporpay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;

import java.util.ArrayList;

public class Otpscreen extends AppCompatActivity {
    Button btnverify;
    PinView pintext;
    /**
     * These fields are copied from the intent extras in onCreate and read later by the click
     * listener and the server callback.
     */
    String clientid = "",data2,otp = "",mobileno = "",languagetype1 = "";
    public static final String MY_PREF = "MyPreferences";
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        ArrayList<CharSequence> Languagetype = i.getExtras().getCharSequenceArrayList("Languagetype");
        // matches is a whole-string regex match, so only the exact value "1" or "2" selects a
        // layout.
        if (Languagetype.get(0).toString().matches("1")) {
            setContentView(R.layout.activity_otpscreen);
        }
        if (Languagetype.get(0).toString().matches("2")) {
            setContentView(R.layout.activity_otpscreenhindi);
        }
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        ArrayList<CharSequence> data = i.getExtras().getCharSequenceArrayList("attendancedata");
        ArrayList<CharSequence> clientdata = i.getExtras().getCharSequenceArrayList("clientdata");
       // attendancedata must hold the expected code at index 0 and the mobile number at index 1,
       // and clientdata must hold the client id at index 0.
       otp = data.get(0).toString();
        mobileno = data.get(1).toString();
        clientid = clientdata.get(0).toString();
        languagetype1 = Languagetype.get(0).toString();
        btnverify = (Button) findViewById(R.id.btnverify);
        pintext = (PinView) findViewById(R.id.pinView);
        btnverify.setOnClickListener(new
                                             View.OnClickListener() {
                                                 public void onClick(View view) {
                                                     final NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
                                                     if (null != activeNetwork) {
                                                         // Only Wi-Fi or mobile-data connections proceed;
                                                         // with no active network or any other type, a tap
                                                         // does nothing.
                                                         if (activeNetwork.getType() == connMgr.TYPE_WIFI || activeNetwork.getType() == connMgr.TYPE_MOBILE) {
                                                             // The typed PIN must equal the stored code exactly,
                                                             // including its length.
                                                             if(otp.equals(pintext.getText().toString()))
                                                             {
                                                                 // The single parameter is comma-joined: for example,
                                                                 // client C7 and mobile M9 give "C7,M9,2.0".
                                                                 saveName(clientid + ","+mobileno+ ",2.0", "insotpverification1");


                                                             }else {
                                                                 Friend frnd = new Friend();
                                                                 frnd.adddialogresult(Otpscreen.this, "Otp Not matched ");
                                                             }


                                                         }
                                                     }
                                                 }
                                             });

    }





    /**
     * Sends name as the only parameter of the SOAP method named by methodname and handles the
     * reply in onPostExecute. The progress dialog cannot be cancelled and stays up until that
     * callback runs.
     */
    private void saveName(final String name, final String methodname) {





        if (isNetworkAvailable()) {
            final ProgressDialog pd = new ProgressDialog(this);
            Loginclass loginclass = new Loginclass() {
                @Override
                protected void onPostExecute(MyPerson[] result) {
                    MyPerson statusname = result[0];
                    MyPerson status = result[1];
                    Toast.makeText(getApplicationContext(), statusname.Name, Toast.LENGTH_LONG).show();
                    System.out.println("ram ram ram ram ram");
                    // A reply of "0" means the service did not store the record.
                    if (statusname.Name.matches("0")) {
                        Friend frnd = new Friend();

                        frnd.adddialogresult(Otpscreen.this, "Result Not  uploaded ");
                    }
                    else {
                        // Only this exact reply text counts as a completed registration; any other
                        // text goes to MainActivity instead.
                        if(statusname.Name.toString().trim().matches("Your Registeration done in Jalvonia Connect"))
                        {

                            Friend frnd = new Friend();
                            // Storing clientid here is what lets Splashscreen skip registration on
                            // the next launch, since it checks that key.
                            SavePreferences("clientid", "mobileno","Languagetype",clientid,mobileno,languagetype1);
                            frnd.adddialog(Otpscreen.this, statusname.Name.toString().trim(),ClientNavigation.class,languagetype1,clientid);
                        }
                        else{
                            Friend frnd = new Friend();
                            frnd.adddialog(Otpscreen.this, statusname.Name.toString().trim(),MainActivity.class,languagetype1,clientid);
                        }



                    }

                    // The dialog is dismissed last, after routing, so it covers the whole
                    // callback.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            };
            pd.setMessage("Loading the information...Please wait");
            pd.setCancelable(false);
            pd.show();
            // The SOAP action is the sync-service prefix plus the method name, which matches the
            // method set on the next line.
            loginclass.setSOAP_ACTION(globaldata.soapactionofflinesugam + methodname);
            loginclass.setmethodname(methodname);
            loginclass.setNamespace(globaldata.namespaceofflinesugam);
            loginclass.setURL(globaldata.strurlofflinesugam);
            loginclass.setParameter1(name.toString());

            loginclass.execute();
        } else {

            // Reached when an active network exists but does not report itself connected.
            Friend frnd = new Friend();
            frnd.adddialogresult(Otpscreen.this, "Record not uploaded click on the button to upload the record");
        }

    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
    /**
     * Writes three key/value pairs to MyPreferences in one edit; commit writes synchronously on
     * the calling thread.
     */
    private void SavePreferences(String key, String key1,String key2,String value,String value1,String value2) {
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.putString(key1, value1);
        editor.putString(key2, value2);
        editor.commit();
    }
    /**
     * Reads staffid from MyPreferences and returns an empty string when the key is absent.
     */
    private String LoadPreferences(){
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String Name = sharedPreferences.getString("staffid", "");
        return Name;
    }
    private String LoadPreferences2(){
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String Name = sharedPreferences.getString("mobileno", "");
        return Name;
    }
    private String LoadPreferences3(){
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String Name = sharedPreferences.getString("imeino", "");
        return Name;
    }
}
