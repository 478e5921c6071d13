/*
 * Loan application screen. It picks its English or Hindi layout from the incoming "Languagetype"
 * extra, reads the stored client id, and on submit sends the amount and client id to the
 * "applyloan" SOAP method through Loginclass. A "0" reply shows a failure dialog. The exact
 * message "Loan application submitted" shows a dialog leading to ClientNavigation, and any other
 * message is shown in a closable dialog. The client id and the language used for error text come
 * from the "MyPreferences" SharedPreferences file; this class only reads that file.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

public class Main3Activity extends AppCompatActivity {
    /**
     * Incoming language code kept as a string for the reply handler.
     */
    String Languagetype1;
    String amount;
    Button Next;
    EditText txtclientid;
    EditText txtamount;
    String otp="";
    String clientid = "";
    public static final String MY_PREF = "MyPreferences";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Bundle b = in.getExtras();
        // The extras must hold "Languagetype" with a first item of "1" or "2". Any other value
        // sets no layout, so the findViewById calls below find nothing.
        ArrayList Languagetype = b.getCharSequenceArrayList("Languagetype");
        if (Languagetype.get(0).toString().matches("1")) {
            setContentView(R.layout.activity_main3);
        }
        if (Languagetype.get(0).toString().matches("2")) {
            setContentView(R.layout.activity_main3hindi);
        }
        Languagetype1 =  Languagetype.get(0).toString();
        Next = (Button) findViewById(R.id.btnsubmit);
        txtamount = (EditText) findViewById(R.id.txtamount);
        // Read once at creation; a later change to the stored client id is not seen by this screen
        // until it is recreated.
        clientid = LoadPreferences();

        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);



        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Network state is read at each click. Without a network a valid amount submits
                // nothing, and saveName2 checks again before sending.
                final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (isamount(txtamount)) {
                    amount = txtamount.getText().toString();
                    if (activeNetwork != null) {
                        // Only Wi-Fi and mobile data count; any other network type submits
                        // nothing.
                        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                            // An amount of "5000" with client id "C12" becomes "5000,C12", which
                            // Loginclass sends as data1 and data2. An empty client id gives
                            // "5000,", and the split then drops the empty second value.
                            saveName2(amount + "," + clientid, "applyloan");
                        }
                    }
                } else {
                    // The error language follows the stored preference, "1" English and "2" Hindi.
                    // Any other value shows no error.
                    if (LoadPreferences3().matches("1")) {
                        txtamount.setError("Enter Valid Amount");
                    }
                    if (LoadPreferences3().matches("2")) {
                        txtamount.setError("सही राशि दर्ज करें");

                    }
                }
            }
        });



    }
    /**
     * Stricter than the click handler's check: the network must also report itself connected, not
     * just exist.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * The loop runs for count 0 through 10, giving 11 digits, each 0–9 from SecureRandom. Building
     * a string keeps any leading zeros.
     */
    private String otp() {

        Random rndNumber = new SecureRandom();
        StringBuilder sbNumber = new StringBuilder();

        int count = 0;
        while( count <= 10) {

            int number = rndNumber.nextInt(10);
            sbNumber.append(number);

            count++;
        }
        return  sbNumber.toString();
    }

    /**
     * Only rejects empty text; a space or non-numeric text passes this check.
     */
    boolean isamount(EditText et)
    {
        String text = et.getText().toString();
        if (TextUtils.isEmpty(text))
            return false;

        return true;
    }
    /**
     * datatosave is the comma-separated parameter list. method is both the SOAP method name and
     * the suffix of the SOAP action.
     */
    private void saveName2(String datatosave,final String method) {
        if (isNetworkAvailable()) {
            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            final Loginclass loginclass = new Loginclass()
            {
                @Override
                protected void onPostExecute(MyPerson[] person ) {
                    // Needs at least two entries: index 0 carries the status and index 1 the
                    // message, as in Loginclass's failure pair.
                    MyPerson data = person[0];
                    MyPerson data1 = person[1];
                    System.out.println( "ram ram ram ram ram" );
                    // matches("0") is an exact match, so only a status of exactly "0" takes the
                    // failure path, whether it came from the catch block or the server.
                    if (data.Name.matches("0"))
                    {
                        final Friend friend = new Friend();
                        friend.adddialogresult(Main3Activity.this,"Result Not  uploaded ");
                    }
                    else {
                        Toast.makeText(getBaseContext(),
                                data1.Name,
                                Toast.LENGTH_SHORT).show();
                        ArrayList Languagetype = new ArrayList();
                        Languagetype.add(Languagetype1.toString());
                        // The comparison is exact after trimming; any other wording, including a
                        // change of case, goes to the plain result dialog.
                        if (data1.Name.toString().trim().matches("Loan application submitted"))
                        {final Friend friend = new Friend();
                            // ClientNavigation is opened in a new task that replaces this one,
                            // with empty strings for both extras.
                            friend.adddialog(Main3Activity.this, data1.Name.toString().trim(), ClientNavigation.class,"","");

                        }
                        else
                        {
                            final Friend friend = new Friend();
                            friend.adddialogresult(Main3Activity.this,data1.Name.trim());

                        }

                    }

                    // Runs after either branch's dialog or toast has been shown.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    return;
                }
            };
            progressDialog.setMessage("Loading the information...Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The action is the configured prefix with method appended, for example prefix +
            // "applyloan".
            loginclass.setSOAP_ACTION(globaldata.soapactionofflinesugam+method);
            // The same method string is both the SOAP method name and the action suffix, so the
            // two stay paired.
            loginclass.setmethodname(method);
            loginclass.setNamespace(globaldata.namespaceofflinesugam);
            loginclass.setURL(globaldata.strurlofflinesugam);
            // Must come before execute, since doInBackground builds the request from the split
            // values.
            loginclass.setParameter1(datatosave);
            loginclass.execute();
        }
        else
        {
            final Friend friend = new Friend();
            friend.adddialogresult(this,"Record not uploaded click on the button to upload the record");
        }


    }



    /**
     * Returns "" when no client id has been stored.
     */
    private String LoadPreferences()
    {
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF,
                Context.MODE_PRIVATE);
        String clientid = sharedPreferences.getString("clientid", "");
        return clientid;
    }
    private String LoadPreferences2()
    {
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF,
                Context.MODE_PRIVATE);
        String mobileno = sharedPreferences.getString("mobileno", "");
        return mobileno;
    }
    /**
     * This stored language may differ from the intent's value: the layout follows the intent,
     * while error text follows this preference.
     */
    private String LoadPreferences3()
    {
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF,
                Context.MODE_PRIVATE);
        String Languagetype = sharedPreferences.getString("Languagetype","");
        return Languagetype;
    }


}
