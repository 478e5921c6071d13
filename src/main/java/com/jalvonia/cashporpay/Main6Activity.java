/*
 * Fetches the ledger of one client loan from the web service and shows each returned record as a
 * list row. onCreate reads the language code and the loan id from the launching intent, then
 * getdatafromServer sends the method name "Getclientloanledgerforclientapp" with that id. The
 * response handler splits each record's comma-separated Name into four fields, and
 * saveNameToclientdetail appends them to names and rebinds the list. Without a connection the user
 * is sent to ClientNavigation on a cleared task. The bottom navigation opens the other screens,
 * passing the language and client id stored in shared preferences.
 */
package com.jalvonia.cashporpay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvonia.cashporpay.ui.myprofile;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

public class Main6Activity extends AppCompatActivity {
    /**
     * Set in onCreate from the first Screen1Data entry, before getalldatafromServer runs, because
     * getdatafromServer sends it as the call's only parameter.
     */
    String clientloanid;

    private Button buttonSave;
    private EditText editTextName;
    private ListView listViewNames;
    /**
     * Replaced by a new array sized to each response, holding every record's raw Name string in
     * response order.
     */
    public String[] items = null;

    /**
     * Backing list for nameAdapter; list positions in onItemClick index straight into it, so rows
     * must only be added here in display order.
     */
    private List<Name> names;


    private DatabaseHelper db;
    private Nameadapter1 nameAdapter;


    //constants to define the sync state of the name
    public static final int NAME_NOT_SYNCED_WITH_SERVER = 0;
    //this constants will tell that the name is synced with the server
    public static final int NAME_SYNCED_WITH_SERVER = 1;

    /**
     * Preference file name; the same name is used by the other activities, so keys such as
     * clientid and Languagetype are shared between screens.
     */
    public static final String MY_PREF = "MyPreferences";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i= getIntent();

        // The launching intent must carry extras with a non-empty "Languagetype" list; if either
        // is absent, getExtras() or the list lookup yields null and this line throws.
        ArrayList<CharSequence> Languagetype= i.getExtras().getCharSequenceArrayList("Languagetype");

        // matches() tests the whole string as a regex, so only exactly "1" or "2" sets a layout,
        // and both codes use the same one. Any other code leaves no content view, and the
        // findViewById calls below then return null.
        if(Languagetype.get(0).toString().matches("1")) {
            setContentView(R.layout.activity_main6);
        }
        if( Languagetype.get(0).toString().matches("2")) {
            setContentView(R.layout.activity_main6);
        }

        ArrayList<CharSequence> Screen1data= i.getExtras().getCharSequenceArrayList("Screen1Data");

        // Screen1Data must also be present and non-empty; only its first entry is used, as the
        // loan id.
        clientloanid= Screen1data.get(0).toString();


        db = new DatabaseHelper(this);
        names = new ArrayList<>();
        listViewNames = (ListView) findViewById(R.id.listViewNames);

        // Starts the request; rows are added later in the response handler, not here, so names is
        // still empty when the listeners below are attached.
        getalldatafromServer("Getclientloanledgerforclientapp");


        listViewNames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Position i maps directly to names because the adapter is built over this same
                // list.
                final Name name = names.get(i);
               final ArrayList<String> data= new ArrayList<String>();
                // substring(0,8) needs a Name of at least 8 characters, or it throws
                // StringIndexOutOfBoundsException.
                data.add(name.getName().substring(0,8));


            }
        });

        final BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // Each case reads the language and client id again from preferences and wraps each
                // in a one-element list under the keys "Languagetype" and "clientdata".
                switch (item.getItemId()) {
                    case R.id.action_home:


                        ArrayList<String> Languagetype=new ArrayList<String>();
                        // LoadPreferences3 yields "" when no language was ever stored, so the next
                        // screen receives [""].
                        Languagetype.add(LoadPreferences3().toString());



                        ArrayList<String> clientdata=new ArrayList<String>();
                        clientdata.add(LoadPreferences().toString());



                        Intent intent3 = new Intent(Main6Activity.this, ClientNavigation.class);
                        intent3.putExtra("Languagetype", Languagetype );
                        intent3.putExtra("clientdata", clientdata );


                        startActivity(intent3);


                        break;

                    case R.id.action_applyloan:



                        ArrayList<String> Languagetype1=new ArrayList<String>();
                        Languagetype1.add(LoadPreferences3().toString());

                        ArrayList<String> clientdata1=new ArrayList<String>();
                        clientdata1.add(LoadPreferences().toString());



                        Intent intent1 = new Intent(Main6Activity.this, Main3Activity.class);
                        intent1.putExtra("Languagetype", Languagetype1 );
                        intent1.putExtra("clientdata", clientdata1 );

                        startActivity(intent1);


                        break;

                    case R.id.action_loansummary:



                        ArrayList<String> Languagetype2=new ArrayList<String>();
                        Languagetype2.add(LoadPreferences3().toString());

                        ArrayList<String> clientdata2=new ArrayList<String>();
                        clientdata2.add(LoadPreferences().toString());




                        Intent intent2 = new Intent(Main6Activity.this, Main4Activity.class);
                        intent2.putExtra("Languagetype", Languagetype2 );
                        intent2.putExtra("clientdata", clientdata2 );

                        startActivity(intent2);


                        break;

                    case R.id.action_profile:



                        ArrayList<String> Languagetype3=new ArrayList<String>();
                        Languagetype3.add(LoadPreferences3().toString());

                        ArrayList<String> clientdata3=new ArrayList<String>();
                        clientdata3.add(LoadPreferences().toString());


                        Intent intent5 = new Intent(Main6Activity.this, myprofile.class);
                        intent5.putExtra("Languagetype", Languagetype3 );
                        intent5.putExtra("clientdata", clientdata3 );

                        startActivity(intent5);


                        break;
                }
                // Returning true for every id marks the tapped item as selected, including ids no
                // case handles.
                return true;
            }
        });


    }

    /**
     * Passes the method name through unchanged; the only work happens in getdatafromServer.
     */
    private void getalldatafromServer(String methodname) {


        getdatafromServer(methodname);


    }

    /**
     * With a connection it shows a blocking dialog, configures the call (SOAP action = fixed
     * prefix + method, method name, namespace, URL, loan id) and executes it; the overridden
     * onPostExecute receives the MyPerson array. Without a connection it shows a toast and goes
     * back to ClientNavigation.
     */
    private void getdatafromServer(final String method) {
        if(isNetworkAvailable()) {

            final ProgressDialog progressDialog = new ProgressDialog(Main6Activity.this);
            Loginclass androidWebServiceCall3 = new Loginclass() {
                @Override
                protected void onPostExecute(MyPerson[] result) {

                    // result must contain at least one element; an empty array makes result[0]
                    // throw.
                    MyPerson person = result[0];
                    String[] datalist = person.Name.split(",");



                    // Sized to the full response, e.g. 3 records give items of length 3, filled in
                    // the loop below.
                    items= new String[result.length];

                    for (int i1 = 0; i1 < result.length; i1++) {
                        MyPerson person1 = result[i1];
                        items[i1] = person1.Name;

                        if(method.matches("Getclientloanledgerforclientapp"))
                        {
                            // The check reads result[0], not the current record, so it decides on
                            // the first pass: a first Name of exactly "0" returns before any row
                            // is saved, leaving the list empty and skipping the success toast.
                            if (  person.Name.matches("0") )
                            {
                                Toast.makeText(getBaseContext(), "Network Not Found", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                                return;
                            }
                            else {
                                // Each record is passed as one comma-separated string;
                                // saveNameToclientdetail splits it.
                                saveNameToclientdetail(person1.Name);
                            }
                        }


                    }

                    Toast.makeText(getBaseContext(), "Sync Done Successfully", Toast.LENGTH_SHORT).show();
                    if (progressDialog.isShowing())
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                }
            };

            // Not cancellable, so the dialog stays up until the response handler dismisses it.
            progressDialog.setMessage("Loading the information...Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The SOAP action is the shared prefix with the method name appended, e.g. prefix +
            // "Getclientloanledgerforclientapp".
            androidWebServiceCall3.setSOAP_ACTION(globaldata.soapactionofflinesugam + method);
            androidWebServiceCall3.setmethodname(method);
            androidWebServiceCall3.setNamespace(globaldata.namespaceofflinesugam);
            androidWebServiceCall3.setURL(globaldata.strurlofflinesugam);
            androidWebServiceCall3.setParameter1(clientloanid.toString());
            androidWebServiceCall3.execute(new MyPerson[][]{});
        }
        else {
            Toast.makeText(getBaseContext(), "Network Not Found", Toast.LENGTH_SHORT).show();
            Intent i2 = new Intent(Main6Activity.this, ClientNavigation.class);
            // CLEAR_TASK with NEW_TASK discards the current task, so Back from ClientNavigation
            // cannot return to this screen.
            i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i2);
        }
    }


    /**
     * True only when an active network exists and reports connected; a null network counts as
     * offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * datapart needs at least four comma-separated fields, or indexing datalist throws. For
     * "A,B,C,D", the first text holds A and B and the second holds C and D, each value after a
     * fixed label with "\r\n\r\n" breaks in between; extra fields are ignored.
     */
    private void saveNameToclientdetail(final String datapart) {

        final String[] datalist = datapart.split(",");


        final Name name111= new Name(
        "कुल देय राशि :\r\n\r\n" + datalist[0].toString() + "\r\n\r\n" + "साप्ताहिक भुगतान की तारीख"+"\r\n\r\n"+ datalist[1].toString(),
                "कुल एकत्रित राशि :"+"\r\n\r\n"+ datalist[2].toString()+"\r\n\r\n"+ "बकाया राशि"+"\r\n\r\n"+ datalist[3].toString() );

        // The row is added to the shared list first, so the adapter built next sees every record
        // added so far.
        names.add(name111);
        // A new adapter over the whole list is attached after each record, so the view shows all
        // rows added so far.
        nameAdapter = new Nameadapter1(this, R.layout.names1, names);
        listViewNames.setAdapter(nameAdapter);

    }


    /**
     * Requires nameAdapter to be set; it is assigned only in saveNameToclientdetail, so this
     * throws if called before any record has been added.
     */
    private void refreshList() {
        nameAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the stored "clientid", or "" when the key is absent.
     */
    private String LoadPreferences(){
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String pindata =sharedPreferences.getString("clientid","");
        return pindata;
    }

    /**
     * Returns the stored "mobileno", or "" when the key is absent.
     */
    private String LoadPreferences2(){
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String pindata =sharedPreferences.getString("mobileno","");
        return pindata;
    }

    /**
     * Returns the stored "Languagetype" code, or "" when the key is absent.
     */
    private String LoadPreferences3(){
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String pindata =sharedPreferences.getString("Languagetype","");
        return pindata;
    }





}
