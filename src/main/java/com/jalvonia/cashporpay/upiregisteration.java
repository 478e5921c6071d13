/*
 * Lets a client register up to three UPI ids, one per slot, and keeps each registered id in the
 * MyPreferences store under "upiid", "upiid2" or "upiid3". onCreate fills the slots from those
 * keys, or asks the server for the client's ids through saveName2 with "getupidetail" when the
 * first key is empty. Each Next button sends "clientid,id,slot" through saveName2 with
 * "Insupidetail1". A button whose slot is already stored opens ClientNavigation with the language
 * code instead. saveName2 runs a Loginclass request, and its onPostExecute fills fields, locks
 * slots and saves ids, so the stored keys decide what this screen shows next time.
 */
package com.jalvonia.cashporpay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Random;

public class upiregisteration extends AppCompatActivity {
    /**
     * Name of the shared preferences file that every LoadPreferences method and SavePreferences
     * read or write.
     */
    public static final String MY_PREF ="MyPreferences";
    EditText txtupiid,txtupiid2,txtupiid3;
    TextView lblupiid,upiid2;
    Button Next,Next1,Next2;
    /**
     * Languagetype1 keeps the first language code from the intent so it can be passed on to
     * ClientNavigation. upiid holds the id last sent for registration and is read back in
     * onPostExecute to save it under its slot key.
     */
    String Languagetype1,clientid="",upiid;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Bundle extras =getIntent().getExtras();
        // The starting intent must carry a "Languagetype" list, and only its first entry is used.
        ArrayList<CharSequence> Languagetype = extras.getCharSequenceArrayList("Languagetype");
        if ( Languagetype.get(0).toString().matches("1"))
        {
            setContentView(R.layout.activity_upiregisteration);
        }
        if ( Languagetype.get(0).toString().matches("2"))
        {
            setContentView(R.layout.activity_upiregisteration);
        }
        Languagetype1=Languagetype.get(0).toString();
        Next=(Button)findViewById(R.id.loginbtn);
        Next1=(Button)findViewById(R.id.loginbtn1);
        Next2=(Button)findViewById(R.id.loginbtn2);
        txtupiid=(EditText)findViewById(R.id.txtupiid);
        txtupiid2=(EditText)findViewById(R.id.txtupiid1);
        txtupiid3=(EditText)findViewById(R.id.txtupiid2);
        upiid2=(TextView)findViewById(R.id.lblupiid2);
        lblupiid=(TextView)findViewById(R.id.lblupiid);
        // The stored first id decides the path. When it is empty, the server is asked for all
        // three ids. Otherwise each slot is filled from its own key only, and no request is made
        // even if a later slot is empty. A stored slot is locked by disabling both its field and
        // its button.
        if(LoadPreferences4().length() == 0) {
            clientid=LoadPreferences();
            // Only the client id is sent here; the reply is handled in the "getupidetail" branch
            // of onPostExecute.
            saveName2(clientid,"getupidetail");
        }else {
            if (LoadPreferences4().length() != 0) {
                txtupiid.setText(LoadPreferences4());
                txtupiid.setEnabled(false);
                Next.setEnabled(false);
            }
            if (LoadPreferences5().length() != 0) {
                txtupiid2.setText(LoadPreferences5());
                txtupiid2.setEnabled(false);
                Next1.setEnabled(false);
            }
            if (LoadPreferences6().length() != 0) {
                txtupiid3.setText(LoadPreferences6());
                txtupiid3.setEnabled(false);
                Next2.setEnabled(false);
            }
        }
        // The network state is read at each click. A click made while it is null does nothing and
        // shows no message; saveName2 checks the network again before sending.
        final ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        Next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
                // onCreate disables the button of a slot that is already stored, so this else
                // branch runs when the id was saved after the screen was set up, for example by a
                // successful registration.
                if(LoadPreferences4().length() == 0) {
                    if (isupiid(txtupiid)) {
                        if (activeNetwork != null && (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)) {
                            upiid = txtupiid.getText().toString();
                            clientid = LoadPreferences();
                            // For example, client "C1" and id "abc@upi" give "C1,abc@upi,1". The
                            // trailing slot number is read back after a successful reply to pick
                            // the preference key.
                            saveName2(clientid + "," + upiid + ",1","Insupidetail1");
                        }
                    } else {
                        txtupiid.setError("Enter Valid UPI Id");
                    }
                }else{
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(Languagetype1.toString());
                    Intent myIntent = new Intent(v.getContext(), ClientNavigation.class);
                    myIntent.putExtra("Languagetype", list);
                    startActivity(myIntent);
                }

            }
        });
        Next1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
                if(LoadPreferences5().length() == 0) {
                    // Slot 2 also requires the first field to hold some text, though not a
                    // registered id. If it is empty, the error goes on the first field and nothing
                    // is sent.
                    if (isupiid(txtupiid)) {
                        if (isupiid(txtupiid2)) {
                            if (activeNetwork != null && (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)) {
                                upiid = txtupiid2.getText().toString();
                                clientid = LoadPreferences();
                                saveName2(clientid + "," + upiid + ",2", "Insupidetail1");
                            }
                        } else {
                            txtupiid2.setError("Enter Valid UPI ID");
                        }
                    } else {
                        txtupiid.setError("Enter Valid UPI ID");
                    }
                }else{
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(Languagetype1.toString());
                    Intent myIntent = new Intent(v.getContext(), ClientNavigation.class);
                    myIntent.putExtra("Languagetype", list);
                    startActivity(myIntent);
                }
            }
        });
        Next2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
                if(LoadPreferences6().length() == 0) {
                    // Slot 3 checks only the second field for text, not the first.
                    if (isupiid(txtupiid2)) {
                        if (isupiid(txtupiid3)) {
                            if (activeNetwork != null && (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)) {
                                upiid = txtupiid3.getText().toString();
                                clientid = LoadPreferences();
                                saveName2(clientid + "," + upiid + ",3", "Insupidetail1");
                            }
                        } else {
                            txtupiid3.setError("Enter Valid UPI ID");
                        }
                    } else {
                        txtupiid2.setError("Enter Valid UPI ID");
                    }
                }else{
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(Languagetype1.toString());
                    Intent myIntent = new Intent(v.getContext(), ClientNavigation.class);
                    myIntent.putExtra("Languagetype", list);
                    startActivity(myIntent);
                }
            }
        });
    }
    /**
     * Unlike the click handlers, which accept only WIFI or MOBILE networks, this check accepts any
     * connected network.
     */
    private  boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds an 11-digit string, because the loop runs for i = 0 through 10 inclusive and appends
     * one digit from 0 to 9 each time.
     */
    private  String otp() {
        Random rand=new Random();
        StringBuilder sb = new StringBuilder();
        for (int i=0;i<=10;i++) {
            int n =rand.nextInt(10);
            sb.append(n);
        }
        return sb.toString();
    }

/**
 * Any non-empty text passes and the format is not checked, so "x" counts as valid.
 */
boolean isupiid(EditText str1)
    {
        String text=str1.getText().toString();
        boolean ret = true;
        if (TextUtils.isEmpty(text)) ret = false;
        return ret;
    }
    // method is the SOAP method name; datatosave is passed as its parameter list
    private void saveName2(String datatosave, final String method) {
        // When offline, no request is made and only the message dialog is shown.
        if (isNetworkAvailable()) {
            final ProgressDialog progressDialog = new ProgressDialog(upiregisteration.this);
            Loginclass loginclass = new Loginclass() {
                protected void onPostExecute(MyPerson[] result) {
                    // A first result whose Name is "0" is treated as a failed connection for both
                    // methods, and nothing else in the reply is read.
                    MyPerson logindetail = result[0];
                    System.out.println("ram ram ram ram ram");
                    if (logindetail.Name.matches("0")) {
                        Friend friendModel = new Friend();
                        friendModel.adddialogresult(upiregisteration.this, "Server did not Connect try again ");
                    }else {
                        if (method.matches("getupidetail")) {
                            // The reply is a comma-separated list of up to three ids, with "0"
                            // marking an empty slot. For example, "a@upi,0" fills and locks field
                            // 1 and saves "upiid". It also clears field 2 and enables Next1. Slot
                            // 3 is left as it is, since the array has length 2.
                            String[] upiids = logindetail.Name.split(",");
                            if (upiids[0].toString().matches("0")) {
                                txtupiid.setText("");
                                Next.setEnabled(true);
                            } else {
                                txtupiid.setText(upiids[0]);
                                txtupiid.setEnabled(false);
                                Next.setEnabled(false);
                                // A first id starting with "failed" is shown and locked but not
                                // saved, so the next onCreate finds "upiid" empty and queries
                                // again. Only slot 1 gets this check.
                                if (upiids[0].startsWith("failed")) {
                                    Toast.makeText(upiregisteration.this.getBaseContext(),"Not Synced", Toast.LENGTH_SHORT).show();
                                }else {
                                    SavePreferences("upiid", upiids[0]);
                                }
                            }
                            if (upiids.length >= 2) {
                                if (upiids[1].toString().matches("0")) {
                                    txtupiid2.setText("");
                                    Next1.setEnabled(true);
                                } else {
                                    txtupiid2.setText(upiids[1]);
                                    txtupiid2.setEnabled(false);
                                    Next1.setEnabled(false);
                                    SavePreferences("upiid2", upiids[1]);
                                }
                            }
                            // The third slot is read only when the reply has exactly three
                            // entries.
                            if (upiids .length == 3) {
                                if (upiids[2].toString().matches("0")) {
                                    txtupiid3.setText("");
                                    Next2.setEnabled(true);
                                } else {
                                    txtupiid3.setText(upiids[2]);
                                    txtupiid3.setEnabled(false);
                                    Next2.setEnabled(false);
                                    SavePreferences("upiid3", upiids[2]);
                                }
                            }

                        } else {
                            // For a registration, the second result carries the server's message,
                            // which is shown as a toast whatever it says.
                            MyPerson logindetail2 = result[1];
                            Toast.makeText(upiregisteration.this.getBaseContext(), logindetail2.Name, Toast.LENGTH_SHORT).show();
                            ArrayList<String> list = new ArrayList<String>();
                            list.add(Languagetype1.toString());
                            // Only this exact trimmed text counts as success. Any other message is
                            // shown in a result dialog and nothing is saved.
                            if (logindetail2.Name.toString().trim().matches("UPI Registered Successfully")) {
                                // For example, "C1,abc@upi,2" gives fields[2] = "2", so the id is
                                // saved under "upiid2".
                                String[] fields = datatosave.split(",");
                                if (fields[2].toString().matches("1")) {
                                    // Saves the upiid field that the click handler set just before
                                    // sending, not a value taken from the reply.
                                    SavePreferences("upiid", upiid);
                                }
                                if(fields[2].toString().matches("2")){
                                    SavePreferences("upiid2",upiid);
                                }
                                if(fields[2].toString().matches("3")){
                                    SavePreferences("upiid3",upiid);
                                }
                                Friend friendModel = new Friend();
                                friendModel.adddialog(upiregisteration.this, logindetail2.Name.toString().trim(), ClientNavigation.class, "", "");
                            } else {
                                Friend friendModel = new Friend();
                                friendModel.adddialogresult(upiregisteration.this, logindetail2.Name.trim());
                            }
                        }
                    }
                    // Runs after every branch, including the connection-failure one, so the
                    // non-cancelable dialog is always closed once a reply arrives.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

            };
            progressDialog.setMessage("Loading the information...Please wait");
            // Non-cancelable, so the user cannot dismiss the dialog and click again while a
            // request is pending.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The SOAP action is the shared prefix plus the method name, so the single method
            // string selects both the action and the method called.
            loginclass.setSOAP_ACTION(globaldata.soapactionofflinesugam + method);
            loginclass.setmethodname(method);
            loginclass.setNamespace(globaldata.namespaceofflinesugam);
            loginclass.setURL(globaldata.strurlofflinesugam);
            loginclass.setParameter1(datatosave);
            loginclass.execute();
        } else {
            Friend friendModel = new Friend();
            friendModel.adddialogresult(upiregisteration.this, "Record not uploaded click on the button to upload the record");
        }
    }
    /**
     * Returns "" when no client id is stored, and that empty id is then sent as part of the
     * request text.
     */
    private String LoadPreferences()
    {
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String clientid = sharedPreferences.getString("clientid","");
        return clientid;
    }
    private String LoadPreferences2()
    {
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String mobileno = sharedPreferences.getString("mobileno","");
        return mobileno;
    }
    private String LoadPreferences3()
    {
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String Languagetype = sharedPreferences.getString("Languagetype","");
        return Languagetype;
    }
    /**
     * An empty string means the slot is not registered; callers test its length against 0.
     */
    private String LoadPreferences4()
    {
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String upiid = sharedPreferences.getString("upiid","");
        return upiid;
    }
    private String LoadPreferences5()
    {
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String upiid2= sharedPreferences.getString("upiid2","");
        return upiid2;
    }
    private String LoadPreferences6()
    {
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String upiid3= sharedPreferences.getString("upiid3","");
        return upiid3;
    }
    /**
     * commit writes the value before returning, so a LoadPreferences call made right after sees
     * the new id.
     */
    private void SavePreferences(String key,String value)
    {
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        editor.commit();
    }
}
