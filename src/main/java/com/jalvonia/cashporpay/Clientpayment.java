/*
 * Lets a client pick one of up to three stored UPI addresses, loads the amount due from the SOAP
 * service, and posts a JSON collection request to the payment gateway. onCreate reads the loan id
 * and language from the launching intent, starts an async fetch that fills txtamount, and labels
 * the three radio buttons from preferences. On submit it checks that a radio is chosen, the amount
 * is digits only and a Wi-Fi or mobile network is active. UploadTask then runs sendingPostRequest
 * off the UI thread and hands the raw reply and the amount to Clientpaymentdetail. The request
 * carries a SHA-512 hex digest over its fields joined with '#' plus a trailing key.
 */
package com.jalvonia.cashporpay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Random;

public class Clientpayment extends AppCompatActivity  {

    TextView txtamount;
    Button Next;
    String Languagetype1;
    EditText txtclientid;
    /**
     * Holds the Name of every element of the last server reply, in reply order.
     */
    public String[] items;
    /**
     * Starts as entry 0 of Screen1Data; sendingPostRequest reassigns it with a "CA" prefix, and
     * that prefixed value is what UploadTask passes on.
     */
    String clientloanid;
    String amount;
    String otp = "";
    public static final String MY_PREF = "MyPreferences";
    String clientid  = "";
    /**
     * Each radio's click listener unchecks the other two, so at most one stays selected;
     * sendingPostRequest picks the payer address from whichever is checked.
     */
    RadioButton rb,rb2,rb3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent mainIntent = getIntent();
        // Both lists are read straight from the extras, so the launching intent must supply
        // "Languagetype" and "Screen1Data" with at least one entry each.
        ArrayList<CharSequence> Languagetype = mainIntent.getExtras().getCharSequenceArrayList("Languagetype");
        ArrayList<CharSequence> Screen1data = mainIntent.getExtras().getCharSequenceArrayList("Screen1Data");
        this.clientloanid  =  Screen1data.get(0).toString();


        Languagetype  = mainIntent.getExtras().getCharSequenceArrayList("Languagetype");
        // String.matches is a full regex match, so only exactly "1" selects the English layout and
        // exactly "2" the Hindi one.
        if(Languagetype.get(0).toString().matches("1"))
        {
            setContentView(R.layout.activity_clientpayment);
        }
        if(Languagetype.get(0).toString().matches("2"))
        {
            setContentView(R.layout.activity_clientpaymenthindi);
        }
        Languagetype  = mainIntent.getExtras().getCharSequenceArrayList("Languagetype");
        Languagetype1 = Languagetype.get(0).toString();

        Next  = (Button)findViewById(R.id.btnsubmit) ;

        txtamount  =  (TextView) findViewById(R.id.txtamount);
        rb =  (RadioButton) findViewById(R.id.rb);
        rb2 =  (RadioButton) findViewById(R.id.rb2);
        rb3 =  (RadioButton) findViewById(R.id.rb3);

         // Missing preference keys read back as "".
         this.clientid = LoadPreferences();
        // The fetch is asynchronous; txtamount is filled later in onPostExecute, not before the
        // next lines run.
        getalldatafromServer("Getcollectionforupipayment");

        // Radio labels are the stored UPI ids; an id that was never saved gives a blank label.
        rb.setText(LoadPreferences4());
        rb2.setText(LoadPreferences5());
        rb3.setText(LoadPreferences6());

        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // A UPI choice is checked first, then the amount, then the network, so the user
                // sees the first unmet condition.
                if(rb.isChecked() || rb2.isChecked() || rb3.isChecked())
                {
                    if(isamount(txtamount)){
                        amount = txtamount.getText().toString();

                        // With no active network, or one that is neither Wi-Fi nor mobile, the
                        // click does nothing and shows no message.
                        if (activeNetworkInfo != null) {
                            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI || activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                                try{
                                    // Disabling the button stops repeat taps from sending a second
                                    // payment request; the activity finishes in
                                    // UploadTask.onPostExecute.
                                    Next.setEnabled(false);
                                    // The "ram" argument is not read by doInBackground.
                                    new UploadTask().execute("ram");

                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    else
                    {
                        // The error text follows the stored Languagetype preference, not the
                        // intent extra used to choose the layout.
                        if (LoadPreferences3().matches("1")) {
                            txtamount.setError("Enter Valid Amount");
                        }
                        if (LoadPreferences3().matches("2")) {
                            txtamount.setError("सही राशि दर्ज करें");

                        }

                    }
                }
                else{
                    Toast.makeText(getBaseContext()
                            , "UPIID चुनें", Toast.LENGTH_SHORT).show();
                }

            }
        });


        rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb2.setChecked(false);
                rb3.setChecked(false);
            }

        });

        rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb.setChecked(false);
                rb3.setChecked(false);
            }

        });
        rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb.setChecked(false);
                rb2.setChecked(false);
            }

        });

    }

    //get data from server
    private void getalldatafromServer(String function) {

        this.getdatafromServer(function);
    }

    //get data from server
    private void getdatafromServer(final String function) {
        // When offline, the user is sent to ClientNavigation with the back stack cleared instead
        // of staying on an empty form.
        if (isNetworkAvailable()) {

            final ProgressDialog pDialog = new ProgressDialog(this);
            Loginclass getdata = new Loginclass() {
                protected void onPostExecute(MyPerson[] result) {

                    // Expects at least one element; result[0].Name of "0" is the server's failure
                    // marker for this call.
                    final MyPerson m = result[0];
                    String[] parts = m.Name.split(",");
                    items = new String[result.length];


                    // Every Name is copied into items; for Getcollectionforupipayment each one
                    // overwrites txtamount, so the last wins, e.g. ["500","750"] leaves "750".
                    for (int i = 0; i < result.length; i++) {

                        final MyPerson m1 = result[i];
                        items[i] = m1.Name;
                        if (function.matches("Getcollectionforupipayment")) {
                            if (m.Name.matches("0")) {
                                Toast.makeText(getBaseContext()
                                        , "Network Not Found", Toast.LENGTH_SHORT).show();
                                pDialog.dismiss();
                                // Returning here skips both the success toast and the later
                                // dismiss, so the dialog is dismissed first.
                                return;
                            } else {
                                txtamount.setText(m1.Name);

                            }
                        }
                    }
                    Toast.makeText(getBaseContext() , "Sync Done Successfully", Toast.LENGTH_SHORT).show();


                    if (pDialog.isShowing())
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                }
            };

            pDialog.setMessage("Loading the information...Please wait");
            // Non-cancelable, so the user waits until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
            getdata.setSOAP_ACTION(globaldata.soapactionofflinesugam + function);
            getdata.setmethodname(function);
            getdata.setNamespace(globaldata.namespaceofflinesugam);
            getdata.setURL(globaldata.strurlofflinesugam);
            // Sent as "loanid,1.0", e.g. "L123,1.0".
            getdata.setParameter1(clientloanid.toString() + "," + Double.toString(1.0));
            getdata.execute();

        } else {
            Toast.makeText(getBaseContext()
                    , "Network Not Found", Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(this,ClientNavigation.class);
            // These flags clear the task so ClientNavigation becomes the only activity and Back
            // cannot return here.
            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP
                    | intent.FLAG_ACTIVITY_NEW_TASK
                    | intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }


    private boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Unlike the submit check, this also requires the network to be connected; the network
        // type is not checked.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The loop runs for i = 0..10, giving 11 random decimal digits such as "04718263951"; it is
     * appended to the loan id to make a per-request order id.
     */
    private String otp() {
        Random randomno = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= 10; i++) {
            sb.append(randomno.nextInt(10));
        }
        return sb.toString();

    }

    /**
     * True only for non-empty text made of digits: "250" passes, while "", "12.5" and "-5" fail,
     * so decimal amounts are rejected.
     */
    boolean isamount(TextView num){
        String input = num.getText().toString();
        if (!TextUtils.isEmpty(input)){
            if (android.text.TextUtils.isDigitsOnly(input))
                return true;
            else
                return false;
        }else{
            return  false;
        }
    }


    /**
     * Sends s to the given SOAP function; a reply whose first Name is not "0" shows the second
     * Name as a toast and then calls sendingPostRequest.
     */
    private void saveName2(String s, final String function) {
        if (isNetworkAvailable()) {

            final ProgressDialog pDialog = new ProgressDialog(this);
            Loginclass loginclass = new Loginclass() {
                protected void onPostExecute(MyPerson[] result) {
                    // The reply must have at least two elements, since index 1 holds the message
                    // text.
                    final MyPerson m = result[0];
                    final MyPerson m2 = result[1];
                    System.out.println("ram ram ram ram ram");
                    if (m.Name.matches("0")) {
                        final Friend c = new Friend();
                        c.adddialogresult(Clientpayment.this, "Result Not  uploaded ");

                    } else {

                        Toast.makeText(getBaseContext()
                                , m2.Name, Toast.LENGTH_SHORT).show();

                        ArrayList<String> obj1 = new ArrayList<String>();
                        obj1.add(Languagetype1.toString());

                        // Either outcome of this comparison calls sendingPostRequest, and any
                        // exception is only printed.
                        if(m2.Name.toString().trim().matches("Loan application submitted")){
                            try {

                                sendingPostRequest();


                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }else{

                            try {

                                sendingPostRequest();


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                    }

                    if (pDialog.isShowing())
                        pDialog.dismiss();
                }
            };
            pDialog.setMessage("Loading the information...Please wait");
            pDialog.setCancelable(false);
            pDialog.show();
            loginclass.setSOAP_ACTION(globaldata.soapactionofflinesugam + function);
            loginclass.setmethodname(function);
            loginclass.setNamespace(globaldata.namespaceofflinesugam);
            loginclass.setURL(globaldata.strurlofflinesugam);
            loginclass.setParameter1(s);
            loginclass.execute();
        } else {
            final Friend c = new Friend();
            c.adddialogresult(Clientpayment.this, "Record not uploaded click on the button to upload the record");
        }
    }



    /**
     * Each LoadPreferences reader returns one string from MyPreferences, or "" if the key is
     * absent.
     */
    private String LoadPreferences() {

        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);
        String id = String.valueOf(sharedPreferences.getString("clientid", ""));

        return id;


    }



    /**
     * The stored mobile number becomes payerMobNo and is also part of the hash input.
     */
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

    /**
     * upiid, upiid2 and upiid3 back rb, rb2 and rb3 respectively.
     */
    private String LoadPreferences4() {


        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);
        String id = String.valueOf(sharedPreferences.getString("upiid", ""));

        return id;
    }

    private String LoadPreferences5() {


        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);
        String id = String.valueOf(sharedPreferences.getString("upiid2", ""));

        return id;
    }

    private String LoadPreferences6() {


        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);
        String id = String.valueOf(sharedPreferences.getString("upiid3", ""));

        return id;
    }


    /**
     * SHA-512 over the string's default-charset bytes gives 64 bytes; BigInteger(1, ...) reads
     * them as a positive number.
     */
    public String GENERATEFINALHASH(String hashInput) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-512");
        digest.update(hashInput.getBytes());
        byte[] digesta = digest.digest();

        BigInteger bi = new BigInteger(1, digesta);
        String hashtext = bi.toString(16);
        // toString(16) drops leading zeros, so the text is padded to 128 hex characters; a digest
        // starting 0x00 0x0f yields 125 characters and gets three zeros back.
        while (hashtext.length() < 128) {
            hashtext = "0" + hashtext;
        }

        return hashtext;
    }

    /**
     * Does blocking network I/O, so it is run from UploadTask.doInBackground.
     */
    private String sendingPostRequest() throws Exception {
        String gatewayUrl=globaldata.strurlpaymentgateway;
        URL obj = new URL(gatewayUrl);
        HttpURLConnection con = (HttpURLConnection) obj.openConnection();
        // A fresh 11-digit suffix per call makes each hdnOrderID differ even for the same loan.
        String otp = otp();
        con.setRequestMethod("POST");
        con.setRequestProperty("Content-Type", "application/json");

        // If no radio is checked, the toast is shown and the request still goes out with an empty
        // payer address.
        String vpa="";

        if(rb.isChecked()){
            vpa=LoadPreferences4();
        }
        else if(rb2.isChecked()){
            vpa=LoadPreferences5();
        }
        else if(rb3.isChecked()) {
            vpa=LoadPreferences6();
        }
        else {
            Toast.makeText(getBaseContext()
                    , "कोई upi id चयनित नहीं है कृपया भुगतान के लिए नीचे से एक upi id चुनें", Toast.LENGTH_SHORT).show();
        }

        // Reassigning the field means a second call adds another prefix: "L1" becomes "CAL1", then
        // "CACAL1".
        clientloanid = "CA"+clientloanid;
        // The body is built by concatenation without escaping. The digest covers amount, session
        // id, order id, mid, payee, mobile, payer address, remarks and version in that order, plus
        // the trailing key, so changing any value or the order changes the hash.
        String postData = "{\n\n" +
                "    \"amount\":\"" + txtamount.getText() + "\",\n\n" +
                "    \"feSessionId\": \"UPI57324653\",\n\n" +
                "    \"hash\":\""+GENERATEFINALHASH(txtamount.getText()+"#UPI57324653#"+ clientloanid+ ":"+otp+"#MERCHANT_ID_PLACEHOLDER#payee@exampleupi#"+LoadPreferences2()+"#"+vpa+"#TestPayment#1.0#HASH_KEY_PLACEHOLDER")+"\",\n\n" +
                "    \"hdnOrderID\":\""+clientloanid+ ":"+otp+"\",\n\n" +
                "    \"mid\": \"MERCHANT_ID_PLACEHOLDER\",\n\n" +
                "    \"payeeVirtualAdd\": \"payee@exampleupi\",\n\n" +
                "    \"payerMobNo\":\"" +LoadPreferences2() + "\",\n\n" +
                "    \"payerVirtualAdd\":\"" + vpa + "\",\n\n" +
                "    \"remarks\": \"TestPayment\",\n\n" +
                "    \"ver\": \"1.0\"\n\n" +
                "}";

        // Output must be enabled before getOutputStream is called, or the POST body cannot be
        // written.
        con.setDoOutput(true);

        DataOutputStream wr = new DataOutputStream(con.getOutputStream());
        // writeBytes keeps only the low 8 bits of each char, so the body must be plain ASCII to
        // arrive intact.
        wr.writeBytes(postData);
        wr.flush();
        wr.close();

        // Reading the response code completes the request; the logging below happens afterwards.
        int responseCode = con.getResponseCode();
        System.out.println("n" + "Sending 'POST' request to URL : " + gatewayUrl);

        System.out.println("Post Data : " + postData);

        System.out.println("Response Code : " + responseCode);


        // HttpURLConnection.getInputStream throws for error statuses such as 4xx and 5xx, so those
        // surface as an exception in doInBackground.
        BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
        String inputLine;
        StringBuffer sbResult = new StringBuffer();
        // Lines are joined without separators, so a multi-line reply comes back as one line.
        while ((inputLine = br.readLine()) != null) {
            sbResult.append(inputLine);
        }
        br.close();

        System.out.println(sbResult.toString());

        //return the response body
        return sbResult.toString();

    }

    /**
     * Runs sendingPostRequest off the UI thread, then opens the result screen with the reply.
     */
    private class UploadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String result = "";

            try {

                // Any exception leaves result as "", which Clientpaymentdetail then treats as a
                // failed initiation.
                result = sendingPostRequest();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onProgressUpdate(Void... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            // Clientpaymentdetail reads index 0 as the gateway reply and index 1 as the amount, so
            // this order must be kept.
            ArrayList<String> Clientappdetail = new ArrayList<String>();
            Clientappdetail.add(result.toString());
            Clientappdetail.add(amount);

            ArrayList<String> obj1 = new ArrayList<String>();
            obj1.add(Languagetype1);

            ArrayList<String> obj2 = new ArrayList<String>();
            obj2.add(clientloanid);

            Intent myIntent = new Intent(Clientpayment.this, Clientpaymentdetail.class);
            myIntent.putExtra("Languagetype", obj1);
            // Clearing the task and finishing means Back from the detail screen cannot resubmit
            // this payment.
            myIntent.setFlags(myIntent.FLAG_ACTIVITY_CLEAR_TOP
                    | myIntent.FLAG_ACTIVITY_NEW_TASK
                    | myIntent.FLAG_ACTIVITY_CLEAR_TASK);
            myIntent.putExtra("clientapp", Clientappdetail);
            myIntent.putExtra("clientsdetail", obj2);
            startActivity(myIntent);
            finish();
        }
    }


}
