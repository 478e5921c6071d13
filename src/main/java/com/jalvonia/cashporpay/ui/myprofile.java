/*
 * Shows one client's profile, read from the local database, in either the English or the Hindi
 * layout. onCreate reads two CharSequence lists from the launching Intent. The first item of
 * "Languagetype" picks the layout, and the first item of "clientdata" is the client id. onCreate
 * then binds every label and calls loadNames, which queries the client detail table and copies
 * each column into its label. The layout must be set before the findViewById calls, and the labels
 * must be bound before loadNames writes to them.
 */
package com.jalvonia.cashporpay.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvonia.cashporpay.DatabaseHelper;
import com.jalvonia.cashporpay.R;

import java.util.ArrayList;

public class myprofile extends AppCompatActivity {

    TextView  txtclientname,txthusbandname,txthusbandage,txtjoindate,txtnominee,txtfathername,txtkyctype,txtkycno,txtaddressdetail,txtclientage,txtbranchaddress,txtchi,txtppi,txtrmname,txtrmmobileno;
    /**
     * Name and mobile-number label pairs for the rm, drm, chib, bm and cm columns.
     */
    TextView txtdrmname,txtdrmmobileno,txtchibname,txtchibmobileno,txtbmname,txtbmmobileno,txtcmname,txtcmmobileno;
    /**
     * Created in onCreate and used by loadNames to fetch the client's row.
     */
    private DatabaseHelper db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Intent intent = getIntent();
        // Both extras must be present with at least one item each, since only element 0 of each
        // list is read.
        ArrayList<CharSequence> Languagetype = intent.getExtras().getCharSequenceArrayList("Languagetype");
        ArrayList<CharSequence> clientdata = intent.getExtras().getCharSequenceArrayList("clientdata");
        // String.matches needs the whole string to match, so only exactly "1" (activity_myprofile)
        // or exactly "2" (activity_myprofilehindi) selects a layout.
        if (Languagetype.get(0).toString().matches("1"))
            setContentView(R.layout.activity_myprofile);
        if (Languagetype.get(0).toString().matches("2"))
            setContentView(R.layout.activity_myprofilehindi);

        db = new DatabaseHelper(this);

        txtclientname = findViewById(R.id.txtclientname);
        txthusbandname =  findViewById(R.id.txthusbandname);
        txthusbandage =  findViewById(R.id.txthusbandage);
        txtjoindate =  findViewById(R.id.txtjoindate);
        txtnominee =  findViewById(R.id.txtnominee);
        txtfathername =  findViewById(R.id.txtfathername);
        txtkyctype =  findViewById(R.id.txtkyctype);
        txtkycno =  findViewById(R.id.txtkycno);
        txtaddressdetail =  findViewById(R.id.txtaddressdetail);
        txtclientage =  findViewById(R.id.txtclienage);
        txtbranchaddress =  findViewById(R.id.txtbranchdetail);
        txtchi =  findViewById(R.id.txthousingindex);
        txtppi =  findViewById(R.id.txtppi);
        txtrmname =  findViewById(R.id.txtrmname);
        txtrmmobileno =  findViewById(R.id.txtrmmobileno);
        txtdrmname =  findViewById(R.id.txtdrmname);
        txtdrmmobileno =  findViewById(R.id.txtdrmmobileno);
        txtchibname = findViewById(R.id.txtchibname);
        txtchibmobileno =  findViewById(R.id.txtchibmobileno);
        txtbmname = findViewById(R.id.txtbmname);
        txtbmmobileno =  findViewById(R.id.txtbmmobileno);
        txtcmname =  findViewById(R.id.txtcmname);
        txtcmmobileno = findViewById(R.id.txtcmmobileno);

        // Runs after every label is bound, because loadNames writes into all of them.
        loadNames(clientdata.get(0).toString());

    }

    private void loadNames(String clientid) {
        // The id is uppercased before the lookup, so "ab12" and "AB12" are both passed as "AB12".
        Cursor cursor = db.getclientsdetail("clientsdetail",clientid.toUpperCase());
        // With an empty cursor the labels keep their layout text; with several matching rows each
        // pass overwrites them, so the last row's values stay shown.
        if (cursor.moveToFirst()) {
            do {
                // Columns are looked up by name, so each string here must match a column name in
                // the table.
                txtclientname.setText(cursor.getString(cursor.getColumnIndex("clientname")));
                txthusbandname.setText(cursor.getString(cursor.getColumnIndex("husbandname")));
                txthusbandage.setText(cursor.getString(cursor.getColumnIndex("husbandage")));
                txtnominee.setText(cursor.getString(cursor.getColumnIndex("nomineename")));
                txtkyctype.setText(cursor.getString(cursor.getColumnIndex("kycname")));
                txtkycno.setText(cursor.getString(cursor.getColumnIndex("kycno")));
                txtaddressdetail.setText(cursor.getString(cursor.getColumnIndex("clientaddress")));
                // The join-date label shows the targettingdate column, and the age label below
                // shows targetage.
                txtjoindate.setText(cursor.getString(cursor.getColumnIndex("targettingdate")));
                txtfathername.setText(cursor.getString(cursor.getColumnIndex("fathername")));
                txtclientage.setText(cursor.getString(cursor.getColumnIndex("targetage")));
                txtbranchaddress.setText(cursor.getString(cursor.getColumnIndex("branchaddress")));
                txtchi.setText(cursor.getString(cursor.getColumnIndex("HousingIndex")));
                txtppi.setText(cursor.getString(cursor.getColumnIndex("PPIScore")));
                txtrmname.setText(cursor.getString(cursor.getColumnIndex("rmname")));
                txtrmmobileno.setText(cursor.getString(cursor.getColumnIndex("rmmobilenumber")));
                txtdrmname.setText(cursor.getString(cursor.getColumnIndex("drmname")));
                txtdrmmobileno.setText(cursor.getString(cursor.getColumnIndex("drmmobilenumber")));
                txtchibname.setText(cursor.getString(cursor.getColumnIndex("chibname")));
                txtchibmobileno.setText(cursor.getString(cursor.getColumnIndex("chibmobilenumber")));
                txtbmname.setText(cursor.getString(cursor.getColumnIndex("bmname")));
                txtbmmobileno.setText(cursor.getString(cursor.getColumnIndex("bmmobilenumber")));
                txtcmname.setText(cursor.getString(cursor.getColumnIndex("cmname")));
                txtcmmobileno.setText(cursor.getString(cursor.getColumnIndex("cmmobilenumber")));


            } while (cursor.moveToNext());
        }
        // Closed after the loop whether or not any row was read.
        cursor.close();
    }

}
