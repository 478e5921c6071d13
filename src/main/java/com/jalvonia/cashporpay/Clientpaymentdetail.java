/*
 * Shows the outcome of the UPI collection request made by Clientpayment and reports that outcome
 * to the SOAP service. onCreate reads the language, the gateway reply with the amount, and the
 * prefixed loan id from the intent, parses the reply as JSON, and shows a failure or success image
 * and message. In both cases it calls Insapitran with "loanid,amount,reply", and the service's
 * answer fills the second status line. The button goes back to ClientNavigation with a cleared
 * task, but only while a Wi-Fi or mobile network is active.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Clientpaymentdetail extends AppCompatActivity {
    ImageView lblstatus;
    String amount;
    String Languagetype1;
    Button Next;
    /**
     * The loan id from "clientsdetail", already carrying the "CA" prefix added by Clientpayment.
     */
    String clientdetail;
    public String[] items;
    TextView statusmessage,statusmessage1;
    /**
     * The gateway reply with its commas removed, so it cannot split the comma-separated SOAP
     * parameter.
     */
    String Status;
    public static final String MY_PREF = "MyPreferences";
    String clientid  = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent mainIntent = getIntent();
        // These extra names and list orders must match the ones UploadTask puts in its intent.
        ArrayList<CharSequence> Languagetype = mainIntent.getExtras().getCharSequenceArrayList("Languagetype");
        ArrayList<CharSequence> Clientappdetail = mainIntent.getExtras().getCharSequenceArrayList("clientapp");
        ArrayList<CharSequence> clientsdetail = mainIntent.getExtras().getCharSequenceArrayList("clientsdetail");
        this.clientdetail = clientsdetail.get(0).toString();


        Languagetype  = mainIntent.getExtras().getCharSequenceArrayList("Languagetype");
        // Only exactly "1" or "2" selects a layout, as String.matches needs a full match.
        if(Languagetype.get(0).toString().matches("1"))
        {
            setContentView(R.layout.activity_clientpaymentdetail);

        }
        if(Languagetype.get(0).toString().matches("2"))
        {
            setContentView(R.layout.activity_clientpaymentdetailhindi);

        }
        Languagetype  = mainIntent.getExtras().getCharSequenceArrayList("Languagetype");
        Languagetype1 = Languagetype.get(0).toString();
        Next  = (Button)findViewById(R.id.btnsubmit) ;


        statusmessage = (TextView) findViewById(R.id.txttransactionstatus);
        statusmessage1 = (TextView) findViewById(R.id.txttransactioncashporstatus);

        this.amount  = Clientappdetail.get(1).toString();
        this.Status  = Clientappdetail.get(0).toString();
        // E.g. {"code":"0","msg":"ok"} becomes {"code":"0""msg":"ok"}; only this stripped copy is
        // sent to the server.
        this.Status  = this.Status.replace(",","");
        lblstatus    =  (ImageView)findViewById(R.id.lblstatus);

        JSONObject jsnobject = null;
        try {
            // Parses the original reply with its commas; an empty reply from a failed upload
            // throws, leaving jsnobject null.
            jsnobject = new JSONObject(Clientappdetail.get(0).toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Counts as failure when there is no JSON, a "meta" key is present, or "code" is not
            // exactly "0"; optString gives "" for a missing code.
            if(jsnobject == null || jsnobject.has("meta") || !jsnobject.optString("code").matches("0")){

                // The transaction is reported in both branches, so failed attempts are recorded as
                // well.
                getalldatafromServer("Insapitran");

                lblstatus.setBackgroundResource(R.drawable.transactionfail);

                statusmessage.setText("Payment Not Initiated");
                if(Languagetype1.matches("2")){
                    statusmessage.setText("भुगतान शुरू नहीं हुआ");
                }


            }else{


                // Reaching this branch already means code is "0", so this check always passes
                // here.
                if(jsnobject != null && jsnobject.getString("code").toString().matches("0")){
                    getalldatafromServer("Insapitran");

                    lblstatus.setBackgroundResource(R.drawable.paymentsuccessfull);


                    statusmessage.setText("Transaction Initiated SMS sent on the Registered Mobile with UPI. Please complete the payment process in 1 minute.");

                    if(Languagetype1.matches("2")){
                        statusmessage.setText("लेन-देन आरंभ हुआ यूपीआई के साथ पंजीकृत मोबाइल पर एसएमएस भेजा गया. कृपया भुगतान प्रक्रिया को 1 मिनट में पूरा करें.");
                    }


                }



            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println(statusmessage);

        this.clientid = LoadPreferences();
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

                if (activeNetworkInfo != null){

                    // No navigation happens without a Wi-Fi or mobile network, so the user stays
                    // on this screen.
                    if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI || activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        ArrayList<String> obj1 = new ArrayList<String>();
                        obj1.add(Languagetype1);
                        Intent myIntent = new Intent(Clientpaymentdetail.this, ClientNavigation.class);
                        myIntent.putExtra("Languagetype", obj1);
                        myIntent.setFlags(myIntent.FLAG_ACTIVITY_CLEAR_TOP
                                | myIntent.FLAG_ACTIVITY_NEW_TASK
                                | myIntent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(myIntent);
                        finish();
                    }
                }
            }
        });

    }


    //get data from server
    private void getalldatafromServer(String function) {

        // Builds e.g. "CAL1,500,{\"code\":\"0\"}", the three values joined by commas in this
        // order.
        this.getdatafromServer(function, this.clientdetail + "," + amount + "," + Status);
    }

    //get data from server
    private void getdatafromServer(final String function, final String parameter) {
        if (isNetworkAvailable()) {

            final ProgressDialog pDialog = new ProgressDialog(this);
            Loginclass getdata = new Loginclass() {
                protected void onPostExecute(MyPerson[] result) {


                    // Expects two elements: index 0 of "0" means the server was not reached; index
                    // 1 carries the message text.
                    final MyPerson m = result[0];
                    final MyPerson m2 = result[1];


                        if (m.Name.matches("0")) {
                            statusmessage1.setText("Nimbus Server not found");
                            if(Languagetype1.matches("2")){
                                statusmessage1.setText("निम्बस सर्वर नहीं मिला");
                            }

                        } else {

                            ArrayList<String> obj1 = new ArrayList<String>();
                            obj1.add(Languagetype1.toString());

                            // Only this exact phrase, after trimming, counts as success; any other
                            // text shows the not-found message.
                            if(m2.Name.toString().trim().matches("Upi Transaction Done successfully")){
                                statusmessage1.setText("Data Send to Nimbus");
                                if(Languagetype1.matches("2")){
                                    statusmessage1.setText("डेटा को निम्बस भेज दिया गया है");
                                }


                            }else{
                                statusmessage1.setText("Nimbus Server not found");
                                if(Languagetype1.matches("2")){
                                    statusmessage1.setText("निम्बस सर्वर नहीं मिला");
                                }
                            }

                        }

                    if (pDialog.isShowing())
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                }
            };

            pDialog.setMessage("Loading the information...Please wait");
            pDialog.setCancelable(false);
            pDialog.show();
            getdata.setSOAP_ACTION(globaldata.soapactionofflinesugam + function);
            getdata.setmethodname(function);
            getdata.setNamespace(globaldata.namespaceofflinesugam);
            getdata.setURL(globaldata.strurlofflinesugam);
            // Unlike Clientpayment, the parameter here is supplied by the caller rather than built
            // inside.
            getdata.setParameter1(parameter.toString());
            getdata.execute();

        } else {
            // When offline, the transaction is not reported and only this dialog is shown.
            final Friend c = new Friend();
            c.adddialogresult(Clientpaymentdetail.this, "Record not uploaded click on the button to upload the record");
        }
    }


    /**
     * Each reader returns one string from MyPreferences, or "" when the key is absent.
     */
    private String LoadPreferences() {

        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);
        String id = String.valueOf(sharedPreferences.getString("clientid", ""));

        return id;


    }



    private String LoadPreferences2() {


        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);
        String id = String.valueOf(sharedPreferences.getString("mobileno", ""));

        return id;
    }


    private String LoadPreferences3() {


        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);
        String id = String.valueOf(sharedPreferences.getString("Languagetype", ""));

        return id;
    }



    private boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }




    /**
     * Writes both pairs in one commit, which runs synchronously; its boolean result is not
     * checked.
     */
    private void SavePreferences(String key, String key2, String value, String value2) {
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.putString(key2, value2);

        editor.commit();

    }



}
