/*
 * Lists the client's loans from the local clientsdetail table and opens Main7Activity for the loan
 * that is tapped. loadNames turns each cursor row into a Name, with loan id, disbursement date and
 * product category in the name text and client name and principal outstanding in the status text,
 * each under a Hindi label. Nameadapter1 shows the two texts together in one row. On a tap the
 * loan id is cut back out of the name text at fixed positions and passed on along with the
 * language extra.
 */
package com.jalvonia.cashporpay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class loanlistactivity extends AppCompatActivity {




    /**
     * Uses the same preferences file name as the other screens, so the LoadPreferences helpers
     * read the keys those screens write.
     */
    public static final String MY_PREF = "MyPreferences";



    //the name list
    private List<Name> names;

    //our database
    private DatabaseHelper db;

    //listview
    private ListView listViewNames;

    //our custom adapter
    private Nameadapter1 nameAdapter;

    private Button buttonSave;

    public static final int NAME_SYNCED_WITH_SERVER = 1;
    public static final int NAME_NOT_SYNCED_WITH_SERVER = 0;

    private EditText editTextName;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();

        final ArrayList<CharSequence> Languagetype = i.getExtras().getCharSequenceArrayList("Languagetype");
        // Both language values load the same layout; the language list is still passed on to
        // Main7Activity.
        if (Languagetype.get(0).toString().matches("1")) {
            setContentView(R.layout.activity_loanlistactivity);
        }
        if (Languagetype.get(0).toString().matches("2")) {
            setContentView(R.layout.activity_loanlistactivity);
        }
        db = new DatabaseHelper(this);
        names = new ArrayList<>();


        listViewNames = (ListView) findViewById(R.id.listViewNames);

        // Must run after listViewNames is found, because it sets the adapter on that view.
        loadNames();
        listViewNames.setOnItemClickListener(new
                                                     AdapterView.OnItemClickListener() {
                                                         @Override
                                                         public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                                                             // names is the same list the adapter shows, so
                                                             // position maps directly to the tapped row.
                                                             final Name names1 = names.get(position);
                                                             ArrayList<String> data1 = new ArrayList<String>();

                                                             // the loan id follows the 19-character label
                                                             data1.add(names1.getName().substring(19,39).toString());

                                                             Intent i = new Intent(view.getContext(), Main7Activity.class);
                                                             // The loan id is sent as a one-item list under the
                                                             // Screen1Data extra.
                                                             i.putExtra("Screen1Data", data1);
                                                             i.putExtra("Languagetype", Languagetype);
                                                             startActivity(i);
                                                         }
                                                     });


    }

    private void loadNames() {
        // Clearing first keeps a reload from duplicating rows.
        names.clear();
        // Columns are looked up by name, so the cursor must provide clientloanid,
        // disbursementdate, productcategory, clientname and principaloutstanding.
        Cursor cursor = db.getclientsloandetail("clientsdetail");
        if (cursor.moveToFirst()) {
            do {

                // Each "\r\n\r\n" puts a blank line between a label and its value.
                Name products = new Name("सदस्य ऋण आईडी :"+ "\r\n\r\n"+cursor.getString(cursor.getColumnIndex("clientloanid")) + "\r\n\r\nऋण वितरण की तारीख :" + "\r\n\r\n"+ cursor.getString(cursor.getColumnIndex("disbursementdate")) + "\r\n\r\nऋण श्रेणी :"+ "\r\n\r\n"+ cursor.getString(cursor.getColumnIndex("productcategory"))


                        , "सदस्य का नाम :"+ "\r\n\r\n"+cursor.getString(cursor.getColumnIndex("clientname")) + "\r\n\r\nमूलधन बकाया :"+ "\r\n\r\n"+ cursor.getString(cursor.getColumnIndex("principaloutstanding")) );
                names.add(products);

            } while (cursor.moveToNext());
        }
        // The cursor is closed before the adapter is built, because the Name objects already hold
        // the strings they need.
        cursor.close();

        // A new adapter is created on each load, so refreshList only matters when names changes
        // without loadNames being called.
        nameAdapter = new Nameadapter1(this, R.layout.names1, names);
        listViewNames.setAdapter(nameAdapter);
    }

    /**
     * Each of these helpers returns "" when its key is missing.
     */
    private String LoadPreferences(){
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String Name = sharedPreferences.getString("clientid", "");
        return Name;
    }
    private String LoadPreferences2(){
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String Name = sharedPreferences.getString("mobileno", "");
        return Name;
    }
    private String LoadPreferences3(){
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String Name = sharedPreferences.getString("Languagetype", "");
        return Name;
    }



    private void refreshList() {
        nameAdapter.notifyDataSetChanged();
    }


}
