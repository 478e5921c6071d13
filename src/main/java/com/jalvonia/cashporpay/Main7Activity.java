/*
 * Fetches the ledger of one client loan from the web service and lists each record with a running
 * serial number. onCreate takes the loan id from the intent's Screen1Data and calls
 * getdatafromServer with "Getclientloanledgerforclientapp". Each returned record is split on
 * commas into a Name1 by saveNameToclientdetail and shown through Nameadapter2. Without a
 * connection the user is sent to ClientNavigation on a cleared task. loadNames reads loan rows
 * from the local DatabaseHelper but is not called from onCreate.
 */
package com.jalvonia.cashporpay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class Main7Activity extends AppCompatActivity {
    /**
     * Loan id sent as the service parameter; it must be set before getalldatafromServer is called.
     */
    String clientloanid;

    private ListView listViewNames;
    public String[] items = null;
    GridView gridView;
    TextView textView;

    /**
     * Backing list for Nameadapter2; one Name1 per returned record, in response order.
     */
    private List<Name1> names;


    private DatabaseHelper db;
    private Nameadapter2 nameAdapter;

    public static final String MY_PREF = "MyPreferences";

    /**
     * Running row counter: it starts at 0, is raised before each row is built so the first row is
     * numbered 1, and is never reset within the activity.
     */
    int serialNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One layout is used; unlike Main6Activity, no Languagetype extra is read here.
        setContentView(R.layout.activity_main7);

        Intent i = getIntent();


        db = new DatabaseHelper(this);
        names = new ArrayList<>();

        // The intent must carry a non-empty "Screen1Data" list, or this line or the next throws;
        // only the first entry is used.
        ArrayList<CharSequence> Screen1data = i.getExtras().getCharSequenceArrayList("Screen1Data");
        clientloanid = Screen1data.get(0).toString();

        listViewNames = (ListView) findViewById(R.id.listViewNames);

        getalldatafromServer("Getclientloanledgerforclientapp");


    }


    /**
     * Clears names, then walks every row of the cursor for "clientsdetail", looking up each column
     * by name.
     */
    private void loadNames() {
        names.clear();


        Cursor c = db.getclientsloandetail("clientsdetail");

        // moveToFirst() is false on an empty cursor, so the loop body is skipped entirely.
        if (c.moveToFirst()) {
            do {

                // the built entry is not added to the list
                final Name name1 = new Name(
                        "सदस्य ऋण आईडी :" + "\r\n\r\n" + c.getString(c.getColumnIndex("clientloanid")) + "\r\n\r\n" + "ऋण वितरण की तारीख :" + "\r\n\r\n" + c.getString(c.getColumnIndex("disbursementdate")) + "\r\n\r\n" + "ऋण श्रेणी :" + "\r\n\r\n" + c.getString(c.getColumnIndex("productcategory")),
                        "सदस्य का नाम :" + "\r\n\r\n" + c.getString(c.getColumnIndex("clientname")) + "\r\n\r\n" + "मूलधन बकाया :" + "\r\n\r\n" + c.getString(c.getColumnIndex("principaloutstanding")));


            } while (c.moveToNext());
        }
        // Closed after the loop, and also when the cursor was empty.
        c.close();
    }








    private void getalldatafromServer(String methodname) {


        getdatafromServer(methodname);


    }

    private void getdatafromServer(final String method) {
        if (isNetworkAvailable()) {

            final ProgressDialog progressDialog = new ProgressDialog(Main7Activity.this);
            Loginclass androidWebServiceCall3 = new Loginclass() {
                @Override
                protected void onPostExecute(MyPerson[] result) {

                    // result must have at least one element, or result[0] throws.
                    MyPerson person = result[0];
                    String[] datalist = person.Name.split(",");


                    items = new String[result.length];

                    for (int i1 = 0; i1 < result.length; i1++) {
                        MyPerson person1 = result[i1];
                        items[i1] = person1.Name;

                        if (method.matches("Getclientloanledgerforclientapp")) {
                            // Tested against result[0], so a first Name of exactly "0" returns on
                            // the first pass before any row is added or numbered.
                            if (person.Name.matches("0")) {
                                Toast.makeText(getBaseContext(), "Network Not Found", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                                return;
                            } else {
                                // Each record is added in turn, so serial numbers follow response
                                // order.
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

            progressDialog.setMessage("Loading the information...Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The SOAP action is the shared prefix with the method name appended.
            androidWebServiceCall3.setSOAP_ACTION(globaldata.soapactionofflinesugam + method);
            androidWebServiceCall3.setmethodname(method);
            androidWebServiceCall3.setNamespace(globaldata.namespaceofflinesugam);
            androidWebServiceCall3.setURL(globaldata.strurlofflinesugam);
            androidWebServiceCall3.setParameter1(clientloanid.toString());
            androidWebServiceCall3.execute(new MyPerson[][]{});
        } else {
            Toast.makeText(getBaseContext(), "Network Not Found", Toast.LENGTH_SHORT).show();
            Intent i2 = new Intent(Main7Activity.this, ClientNavigation.class);
            // Clearing the task means Back from ClientNavigation cannot return here.
            i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i2);
        }
    }


    /**
     * True only when an active network exists and reports connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Needs at least four comma fields, or datalist indexing throws. For "A,B,C,D" on the first
     * call, serialNumber becomes 1 and the row is Name1("1-:B", "A", "C", "D"): the second field
     * is moved up front behind the number.
     */
    private void saveNameToclientdetail(final String datapart) {


        final String[] datalist = datapart.split(",");


        serialNumber += 1;


        final Name1 name1 = new Name1(
                String.valueOf(serialNumber) + "-:" + datalist[1].toString(),
                datalist[0].toString(), datalist[2].toString(), datalist[3].toString());

        names.add(name1);
        // Uses the "names" row layout with Nameadapter2, not the names1 layout used by
        // Main6Activity and Main8Activity.
        nameAdapter = new Nameadapter2(this, R.layout.names, names);
        listViewNames.setAdapter(nameAdapter);

    }


    /**
     * Requires nameAdapter, which is set only after the first record is saved.
     */
    private void refreshList() {
        nameAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the stored "clientid", or "" when absent.
     */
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

    /**
     * Returns the stored "Languagetype" code, or "" when absent.
     */
    private String LoadPreferences3(){
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String pindata =sharedPreferences.getString("Languagetype","");
        return pindata;
    }
















}
