/*
 * Launch screen that routes the user according to whether a client id is stored in MyPreferences.
 * With none it opens Main2Activity. With one it calls the Getclientprofileforclientapp SOAP method
 * with that id, writes each returned row into the local clientsdetail table through
 * DatabaseHelper, and then opens ClientNavigation. When offline, or when the reply is "0", it
 * skips the sync and routes on the stored preferences alone.
 */
package com.jalvonia.cashporpay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.Toast;

public class Splashscreen extends Activity {
    private static int SPLASH_TIME_OUT = 9000;
    public static final String MY_PREF = "MyPreferences";
    String trtype, Clientid, clienttype;
    private BroadcastReceiver broadcastReceiver;
    private DatabaseHelper db;
    public static final String URL_SAVE_NAME = "http://192.168.1.107/SqliteSync/saveName.php";

    public static final int NAME_SYNCED_WITH_SERVER = 1;
    public static final int NAME_NOT_SYNCED_WITH_SERVER = 0;

    public static final String DATA_SAVED_BROADCAST = "net.simplifiedcoding.datasaved";


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splashscreen);
        // The database helper must exist before any server reply arrives, because the callback
        // writes through it.
        db = new DatabaseHelper(this);


        String name = LoadPreferences();
        // getString defaults to "", so an empty value means no client has registered on this
        // device.
        if (name.matches("")) {

            Intent i = new Intent(Splashscreen.this, Main2Activity.class);
            // NEW_TASK with CLEAR_TASK starts Main2Activity in a fresh task and removes this
            // screen from the back stack.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

        }


        else {

            getalldatafromServer("Getclientprofileforclientapp");


        }
    }
    /**
     * Fetches the profile using the stored client id as the only parameter.
     */
    private void getalldatafromServer(String methodname) {
        String name = LoadPreferences().toString();

        getdatafromServer(methodname,name);

    }

    /**
     * Filled in the callback with the Name of each returned row, in reply order.
     */
    public String[] items;
    private void getdatafromServer(final String methodname, final String name) {



        if (isNetworkAvailable()) {

            final ProgressDialog pd = new ProgressDialog(this);
            Loginclass loginclass = new Loginclass() {
                @Override
                protected void onPostExecute(MyPerson[] result1) {
                    MyPerson status = result1[0];


                    // a full profile row replaces the stored client details
                    if(status.Name.split(",").length > 15){
                        db.onexiststable("clientsdetail");
                    }


                    items = new String[result1.length];
                    for (int i = 0; i < result1.length; i++) {
                        MyPerson result = result1[i];

                        items[i] = result.Name;

                        if (methodname.matches("Getclientprofileforclientapp")) {
                            // A "0" row stops the loop. Rows already inserted stay, the remaining
                            // rows are skipped, and the success toast and the later routing do not
                            // run.
                            if (result.Name.matches("0"))

                            {
                                Toast.makeText(getBaseContext(), "Network Not Found", Toast.LENGTH_SHORT).show();

                                // This repeats the final routing, so a failed sync still reaches
                                // the screen that matches the stored id.
                                String name = LoadPreferences();
                                if (name.matches("")) {

                                    Intent intent = new Intent(Splashscreen.this, Main2Activity.class);
                                    startActivity(intent);

                                }


                                else
                                {
                                    Intent intent = new Intent(Splashscreen.this, ClientNavigation.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                                pd.dismiss();
                                return;
                            } else {
                                // Each row other than "0" is passed whole to DatabaseHelper for
                                // the named table.
                                saveNameToclientdetail("clientsdetail", result.Name);
                            }
                        }

                    }




                    // Reached only when no row was "0".
                    Toast.makeText(getBaseContext(), "Sync Done Successfully", Toast.LENGTH_SHORT).show();

                    String name = LoadPreferences();
                    if (name.matches("")) {

                        Intent i = new Intent(Splashscreen.this, Main2Activity.class);
                        startActivity(i);

                    }


                    else
                    {
                        Intent i = new Intent(Splashscreen.this, ClientNavigation.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }



                    // On this path the dialog is dismissed after navigation starts; on the "0"
                    // path it is dismissed before the return instead.
                    if (pd.isShowing()) {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                    }
                }
            };
            pd.setMessage("Loading the information...Please wait");
            pd.setCancelable(false);
            pd.show();
            // Sets up the same SOAP action, namespace and URL as Otpscreen, all taken from
            // globaldata's sync-service group.
            loginclass.setSOAP_ACTION(globaldata.soapactionofflinesugam + methodname);
            loginclass.setmethodname(methodname);
            loginclass.setNamespace(globaldata.namespaceofflinesugam);
            loginclass.setURL(globaldata.strurlofflinesugam);
            loginclass.setParameter1(name.toString());

            loginclass.execute();
        } else {
            // Without a network the profile is not refreshed and the screen routes on the stored
            // client id alone. Since onCreate reaches this method only with a non-empty id,
            // ClientNavigation is the expected target.
            Toast.makeText(getBaseContext(), "Network Not Found", Toast.LENGTH_SHORT).show();

            String name1 = LoadPreferences();
            if (name1.matches("")) {

                Intent i = new Intent(Splashscreen.this, Main2Activity.class);
                startActivity(i);

            }


            else
            {
                Intent i = new Intent(Splashscreen.this, ClientNavigation.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }

        }

    }

    /**
     * Passes name and then clientid to updateclientstatus; naration is not used.
     */
    private void saveNameclientstatus(String clientid, String name, String naration) {

        db.updateclientstatus(name,clientid);

    }
    private void saveNameToclientdetail(String tablename, String name) {

        db.addNamewithtablemultiplearguement(tablename,name);

    }


    private boolean isNetworkAvailable() {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
    /**
     * Writes two key/value pairs to MyPreferences in one synchronous commit.
     */
    private void SavePreferences(String key, String key1,String value,String value1) {
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.putString(key1, value1);
        editor.commit();
    }
    /**
     * Reads clientid, the key that Otpscreen stores on a successful registration, and returns ""
     * when it is absent.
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
        String Name = sharedPreferences.getString("imeino", "");
        return Name;
    }



}
