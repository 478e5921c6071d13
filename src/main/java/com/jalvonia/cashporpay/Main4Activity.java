/*
 * Shows client loan details from the local database as a list. onCreate reads the "Languagetype"
 * extra, opens DatabaseHelper and calls loadNames. loadNames turns each row of
 * getclientsloandetail("clientsdetail") into a Name made of two multi-line texts with Hindi
 * labels, then attaches a Nameadapter1 built over the names list. The labels are Hindi whichever
 * language code arrives. Tapping an item reads the matching entry from the same list the adapter
 * shows.
 */
package com.jalvonia.cashporpay;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class Main4Activity extends AppCompatActivity {

    public static final int NAME_SYNCED_WITH_SERVER = 1;
    public static final int NAME_NOT_SYNCED_WITH_SERVER = 0;

    private ListView listViewNames;

    /**
     * Same list that is given to the adapter; item click positions index into it directly.
     */
    private List<Name> names;

    private Button buttonSave;
    private EditText editTextName;

    private Nameadapter1 nameAdapter;
    private DatabaseHelper db;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        Intent in = getIntent();
        Bundle b = in.getExtras();
        // The extras must contain "Languagetype", or getExtras or the list lookup fails before the
        // database is opened.
        ArrayList Languagetype = b.getCharSequenceArrayList("Languagetype");
        if (Languagetype.get(0).toString().matches("1")) {
            setContentView(R.layout.activity_main4);
        }
        if (Languagetype.get(0).toString().matches("2")) {
            setContentView(R.layout.activity_main4);
        }
         db = new DatabaseHelper(this);

        names = new ArrayList<>();
        listViewNames = (ListView) findViewById(R.id.listViewNames);
        loadNames();


        listViewNames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Name name = names.get(position);
                ArrayList data = new ArrayList();
                // Takes the first eight characters of getName(); a value shorter than eight
                // characters throws StringIndexOutOfBoundsException.
                data.add(name.getName().substring(0,8));
            }
        });
    }

    private void loadNames() {
        // Cleared first so a repeated load does not duplicate rows.
        names.clear();
        Cursor cursor = db.getclientsloandetail("clientsdetail");

        // An empty cursor skips the loop, leaving an empty list that the adapter still shows.
        if (cursor.moveToFirst()) {
            do {
                // Each label is followed by two CRLF pairs before its value. Every named column
                // must exist, since getColumnIndex returns -1 for an unknown name and getString
                // then throws.
                Name n = new Name(
                    "सदस्य आईडी :"+ "\r\n"+"\r\n"+
                            cursor.getString(cursor.getColumnIndex("clientid"))+"\r\n"+"\r\n"+"ऋण वितरण की तारीख :"+"\r\n"+"\r\n"+
                            cursor.getString(cursor.getColumnIndex("disbursementdate"))+"\r\n"+"\r\n"+"मूलधन बकाया :"+"\r\n"+"\r\n"+
                            cursor.getString(cursor.getColumnIndex("principaloutstanding"))+"\r\n"+"\r\n"+"ऋण श्रेणी :"+"\r\n"+"\r\n"+
                            cursor.getString(cursor.getColumnIndex("productcategory"))+"\r\n"+"\r\n"+"पिछली किस्त की भुगतान राशि :"+"\r\n"+"\r\n"+
                            cursor.getString(cursor.getColumnIndex("lastinstallmentpaid")),
                        "सदस्य का नाम :"+"\r\n"+"\r\n"+cursor.getString(cursor.getColumnIndex("clientname"))+"\r\n"+"\r\n"+"ऋण की राशि :"+"\r\n"+"\r\n"+cursor.getString(cursor.getColumnIndex("loanamountapproved"))+"\r\n"+"\r\n"+"अगले सप्ताह की किस्त राशि :"+"\r\n"+"\r\n"+cursor.getString(cursor.getColumnIndex("nextweekinstallment"))+"\r\n"+"\r\n"+
                                "पिछली किस्त भुगतान की तारीख :"+"\r\n"+"\r\n"+cursor.getString(cursor.getColumnIndex("lastinstallmentpaiddate"))
                                );
                names.add(n);
            }
            while (cursor.moveToNext());
        }
        // Closed once all values are copied into Name strings, so the list does not depend on the
        // cursor.
        cursor.close();

        //creating the adapter
        nameAdapter = new Nameadapter1(this, R.layout.names1,  names );

        //adding the adapter to listview
        listViewNames.setAdapter(nameAdapter);
    }


    private void refreshList() {
        nameAdapter.notifyDataSetChanged();
    }
}
