/*
 * Lists the client loans stored in the local database and opens Clientpayment for the tapped loan.
 * onCreate reads the language code from the intent, and loadNames fills names from the
 * "clientsdetail" cursor and binds Nameadapter1. No network call is made. A tap extracts the loan
 * id from the row's first text and forwards it, with the received language list, as the extras
 * "Screen1Data" and "Languagetype".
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

public class Main8Activity extends AppCompatActivity {
    private Button buttonSave;
    private EditText editTextName;
    private ListView listViewNames;

    /**
     * Filled only by loadNames; tap positions index into it directly.
     */
    private List<Name> names;


    private DatabaseHelper db;
    private Nameadapter1 nameAdapter;


    //constants to define the sync state of the name
    public static final int NAME_NOT_SYNCED_WITH_SERVER = 0;
    //this constants will tell that the name is synced with the server
    public static final int NAME_SYNCED_WITH_SERVER = 1;

    /**
     * Shared preference file name, the same one the other screens read.
     */
    public static final String MY_PREF = "MyPreferences";





    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);



        Intent i= getIntent();



        // The intent must carry a non-empty "Languagetype" list, or this throws; the list is also
        // forwarded unchanged to Clientpayment on a tap.
        ArrayList<CharSequence> Languagetype= i.getExtras().getCharSequenceArrayList("Languagetype");

        // Both codes set the same layout; any other code leaves no content view and listViewNames
        // below is null.
        if(Languagetype.get(0).toString().matches("1")) {
            setContentView(R.layout.activity_main8);
        }
        if( Languagetype.get(0).toString().matches("2")) {
            setContentView(R.layout.activity_main8);
        }

        db = new DatabaseHelper(this);
        names = new ArrayList<>();

        listViewNames = (ListView) findViewById(R.id.listViewNames);




      // Loads from the local database synchronously, so the list is filled before the click
      // listener is attached.
      loadNames();







        listViewNames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                final Name name = names.get(i);

                final ArrayList<String> Screen1data = new ArrayList<String>();
                // The 15-character label plus four line-break characters fill indices 0 to 18, so
                // index 19 is the first character of clientloanid; the slice passes on 20
                // characters from there.
                Screen1data.add(name.getName().substring(19,39).toString());


                    Intent intent1 = new Intent(view.getContext(),
                            Clientpayment.class);

                    intent1.putExtra("Screen1Data", Screen1data);
                    // Forwards the CharSequence list received by this activity, not a value reread
                    // from preferences.
                    intent1.putExtra("Languagetype", Languagetype);

                    startActivity(intent1);

                }



        });




    }




    /**
     * Rebuilds the list from scratch on each call: it clears names, adds one Name per cursor row
     * and attaches a new adapter.
     */
    private void loadNames() {

        names.clear();



        Cursor c = db.getclientsloandetail("clientsdetail");

        // An empty cursor skips the loop, and an adapter over an empty list is still attached
        // below.
        if (c.moveToFirst()) {

            do {

                final Name name1 = new Name(
                        "सदस्य ऋण आईडी :" + "\r\n\r\n" + c.getString(c.getColumnIndex("clientloanid")) + "\r\n\r\n" + "ऋण वितरण की तारीख :" + "\r\n\r\n" + c.getString(c.getColumnIndex("disbursementdate")) + "\r\n\r\n" + "ऋण श्रेणी :" + "\r\n\r\n" + c.getString(c.getColumnIndex("productcategory")),
                        "सदस्य का नाम :" + "\r\n\r\n" + c.getString(c.getColumnIndex("clientname"))+ "\r\n\r\n" + "बकाया राशि :" + "\r\n\r\n" +c.getString(c.getColumnIndex("principaloutstanding")));

                names.add(name1);



            } while (c.moveToNext());



        }
        // Closed before the adapter is built; the rows are already copied into Name objects.
        c.close();

        //creating the adapter
        nameAdapter = new Nameadapter1(this, R.layout.names1, names);

        //attaching adapter to the listview

        listViewNames.setAdapter(nameAdapter);
    }

    private String LoadPreferences(){
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String pindata =sharedPreferences.getString("clientid","");
        return pindata;
    }

    private String LoadPreferences2(){
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String pindata =sharedPreferences.getString("mobileno","");
        return pindata;
    }


    private String LoadPreferences3(){
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String pindata =sharedPreferences.getString("Languagetype","");
        return pindata;
    }

    /**
     * Requires nameAdapter, which loadNames sets.
     */
    private void refreshList() {
        nameAdapter.notifyDataSetChanged();
    }


}
