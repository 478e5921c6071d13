/*
 * Runs the phone-number login screen that requests an OTP by SMS. The language code from the
 * intent picks one of two layouts. On the button click, a 10-character number on a Wi-Fi or mobile
 * connection yields a 4-digit OTP, and saveName2 sends the number, message and "0" to the "Getsms"
 * service method. When the service reports success, Otpscreen starts on a cleared task, receiving
 * the OTP, mobile number, language and client id. Failure and the offline case show a dialog
 * through Friend.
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

public class MainActivity extends AppCompatActivity {

    Button Next;
    EditText txtmobileno;
    EditText txtclientid;
    String phone;
    /**
     * otp, mobno and clientid are set in the click handler and read later in the response handler,
     * so they hold the values from the latest click.
     */
    String otp="";
    String mobno="";
    String clientid="";
    public static final String MY_PREF = "MyPreferences";
    /**
     * Language code kept for forwarding to Otpscreen.
     */
    String Languagetype1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Intent i = getIntent();


        // The intent must carry a non-empty "Languagetype" list, or this line throws.
        ArrayList<CharSequence> Languagetype = i.getExtras().getCharSequenceArrayList("Languagetype");


        // Code "1" selects activity_main and "2" selects activity_mainhindi; any other code sets
        // no layout, and the findViewById calls below return null.
        if (Languagetype.get(0).toString().matches("1")) {
            setContentView(R.layout.activity_main);
        }
        if (Languagetype.get(0).toString().matches("2")) {
            setContentView(R.layout.activity_mainhindi);
        }


        Languagetype1 = Languagetype.get(0).toString();

        Next = (Button) findViewById(R.id.loginbtn);
        txtmobileno = (EditText) findViewById(R.id.txtmobno);
        txtclientid = (EditText) findViewById(R.id.txtclientid);

        // Looked up once and captured by the click listener, which still reads the active network
        // again on every click.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);


        Next.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                boolean isphone = isphone(txtmobileno);

                // Only the length check gates the request; with no active network, or a network
                // that is neither Wi-Fi nor mobile, the click does nothing further and shows no
                // message.
                if (isphone == true) {

                    phone = txtmobileno.getText().toString();


                    if (activeNetwork != null) { // connected to the internet


                        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {

                            otp = otp();
                            // Keeps the first 4 of the 11 generated digits, e.g. "40938120557"
                            // becomes "4093"; leading zeros survive because the value stays a
                            // string.
                            otp = otp.substring(0, 4).toString();


                            mobno = txtmobileno.getText().toString();
                            clientid = txtclientid.getText().toString();


                            // The payload is three comma-joined fields, the mobile number, the
                            // message text carrying the OTP and "0", sent as the single parameter
                            // of "Getsms".
                            saveName2(mobno + "," + "Your Otp for mobile verification is " + otp + " . JALVONIA" + "," + "0", "Getsms");
                        }
                    }
                }
                else {
                    // Shown when the number is empty or not exactly 10 characters long.
                    txtmobileno.setError("Enter Valid Phone No");
                }

            }
        });
    }





    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    // builds a string of 11 random digits
    private String otp() {
        // nextInt(10) gives a digit from 0 to 9, and the loop runs for i = 0 through 10 inclusive,
        // appending 11 digits.
        Random rnd = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= 10; i++)
            sb.append(rnd.nextInt(10));
        return sb.toString();
    }


    /**
     * Checks length only: any 10 characters pass, digits or not.
     */
    boolean isphone(EditText edt) {
        String phone = edt.getText().toString();
        if (TextUtils.isEmpty(phone)==false && phone.length()==10) {
            return true;
        }
        else {
            return false;
        }
    }


    /**
     * Online, it shows a blocking dialog and sends datatosave to the given method; the response
     * decides between an error dialog and the move to Otpscreen. Offline, it only shows the Friend
     * dialog.
     */
    private void saveName2(final String datatosave, final String method) {

        if (isNetworkAvailable()) {

            final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);

            Loginclass androidWebServiceCall3 = new Loginclass() {
                @Override
                protected void onPostExecute(MyPerson[] result) {

                    MyPerson person = result[0];

                    // The response must contain at least two records; the second record's Name is
                    // the text shown in the success toast.
                    MyPerson person2 = result[1];



                    System.out.println("ram ram ram ram ram");
                    // A first Name of exactly "0" counts as failure and keeps the user on this
                    // screen.
                    if (person.Name.matches("0")) {
                        Friend inn = new Friend();
                        inn.adddialogresult(MainActivity.this, "Result Not  uploaded ");


                    } else {

                        Toast.makeText(getBaseContext(), person2.Name, Toast.LENGTH_SHORT).show();



                        // Carries [otp, mobile number] to Otpscreen under the key
                        // "attendancedata".
                        final ArrayList<String> otpdata = new ArrayList<String>();
                        otpdata.add(otp.toString());
                        otpdata.add(mobno);

                        final ArrayList<String> Languagetype1 = new ArrayList<String>();
                        Languagetype1.add(MainActivity.this.Languagetype1.toString());

                        final ArrayList<String> clientdata = new ArrayList<String>();
                        clientdata.add(clientid.toString());







                        Intent i1 = new Intent(MainActivity.this, Otpscreen.class);
                        // Clearing the task removes this login screen, so Back from Otpscreen
                        // cannot return to it.
                        i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i1.putExtra("Languagetype", Languagetype1);
                        i1.putExtra("attendancedata", otpdata);
                        i1.putExtra("clientdata",clientdata);

                        startActivity(i1);
                    }

                    // Reached in both branches, so the dialog closes whether or not the request
                    // succeeded.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }


                }
            };
            progressDialog.setMessage("Loading the information...Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
            androidWebServiceCall3.setSOAP_ACTION(globaldata.soapactionofflinesugam + method);
            androidWebServiceCall3.setmethodname(method);
            androidWebServiceCall3.setNamespace(globaldata.namespaceofflinesugam);
            androidWebServiceCall3.setURL(globaldata.strurlofflinesugam);
            // The whole comma-joined payload goes as one parameter.
            androidWebServiceCall3.setParameter1(datatosave);

            androidWebServiceCall3.execute(new MyPerson[][]{});
        } else {
            Friend inn = new Friend();
            inn.adddialogresult(MainActivity.this, "Record not uploaded click on the button to upload the record");

        }
    }

    /**
     * Returns the stored "clientid", or "" when absent.
     */
    private String LoadPreferences(){
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        String pindata =sharedPreferences.getString("clientid","");
        return pindata;
    }

    /**
     * Returns the stored "mobileno", or "" when absent.
     */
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
