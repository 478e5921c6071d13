/*
 * Home screen that, when the stored language code is "2", relabels its tiles in Hindi, then wires
 * a drawer menu, a grid of CardView tiles, a bottom navigation bar and one external web link to
 * other screens. Nearly every launch reads the "MyPreferences" store at click time and passes two
 * extras, "Languagetype" and "clientdata". Each extra is an ArrayList holding one string: the
 * language code or the client id, empty when unset. The drawer listener and the bottom bar
 * listener close over the activity and start new activities. The back key closes an open drawer
 * before it leaves the screen.
 */
package com.jalvonia.cashporpay;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.jalvonia.cashporpay.ui.myprofile;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

public class ClientNavigation extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Tile labels. The first six are looked up when the language code is "1" or "2", the last
     * three only when it is "2", so in other cases they stay null and the layout's text is shown.
     */
    TextView txtprofile,txtloanstatus,txtapplyloan,txtcomplain,txtdigitalpassbook,txtnotifications,txtupiregisteration,txtpaymentreceipt,txtpayment;
    CardView card1;
    /**
     * Built in onCreate with three top-level destinations and the drawer, and read by
     * onSupportNavigateUp, so it is null until onCreate reaches that step.
     */
    private AppBarConfiguration mAppBarConfiguration;
    /**
     * Name of the private SharedPreferences file that every Save/Load helper below opens; it is
     * public, so code outside this class can name the same file.
     */
    public static final String MY_PREF="MyPreferences";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_client_navigation);


        // String.matches tests the whole value as a regex, so only exactly "1" passes. An unset
        // code (LoadPreferences3 returns "") matches neither branch, and the layout's own labels
        // stay.
        if (LoadPreferences3().matches("1")) {
            txtprofile = (TextView) findViewById(R.id.txtprofile);
            txtloanstatus = (TextView) findViewById(R.id.txtloanstatus);
            txtapplyloan = (TextView) findViewById(R.id.txtapplyloan);
            txtcomplain = (TextView) findViewById(R.id.txtcomplain);
            txtdigitalpassbook = (TextView) findViewById(R.id.txtdigitalpassbook);
            txtnotifications = (TextView) findViewById(R.id.txtnotifications);
        }
        // Code "2" replaces each label with Hindi text, and it is the only branch that also
        // fetches the UPI, receipt and payment labels.
        if (LoadPreferences3().matches("2")) {
            txtprofile = (TextView) findViewById(R.id.txtprofile);
            txtprofile.setText("प्रोफ़ाइल");
            txtloanstatus = (TextView) findViewById(R.id.txtloanstatus);
            txtloanstatus.setText("मेरे ऋण की स्थिति");
            txtapplyloan = (TextView) findViewById(R.id.txtapplyloan);
            txtapplyloan.setText("ऋण आवेदन");
            txtcomplain = (TextView) findViewById(R.id.txtcomplain);
            txtcomplain.setText("शिकायत");
            txtdigitalpassbook = (TextView) findViewById(R.id.txtdigitalpassbook);
            txtdigitalpassbook.setText("डिजिटल पास बुक");
            txtnotifications = (TextView) findViewById(R.id.txtnotifications);
            txtnotifications.setText("नई सूचनाएं");
            txtupiregisteration = (TextView) findViewById(R.id.txtupiregisteration);
            txtupiregisteration.setText("upi पंजीकरण");
            txtpaymentreceipt = (TextView)findViewById(R.id.txtpaymentreceipt);
            txtpaymentreceipt.setText("रसीद");
            txtpayment = (TextView)findViewById(R.id.txtpayment);
            txtpayment.setText("भुगतान");
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Raises nav_view to the top of its parent's z-order, so it is drawn over the content that
        // shares the drawer layout and gets touches before it.
        navigationView.bringToFront();



        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow)
                .setDrawerLayout(drawer)
                .build();

        // Handles taps in the drawer menu: three ids start a screen, and any other id only shows
        // the toast and closes the drawer.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Shown on every drawer tap before the id is checked, including ids that open
                // nothing.
                Toast.makeText(ClientNavigation.this, "clicked", Toast.LENGTH_SHORT).show();

                int id = item.getItemId();

                if (id == R.id.nav_profile) {
                    Intent intent=null;
                    // Both extras are single-element ArrayList<String>, so receivers read them as
                    // string lists. toString() on the returned String gives the same text, e.g.
                    // language "2" with client id "" when none is saved.
                    ArrayList<String> c = new ArrayList<>();
                    c.add(LoadPreferences3().toString());
                    ArrayList<String> c1= new ArrayList<>();
                    c1.add(LoadPreferences().toString());
                    intent =new Intent(ClientNavigation.this, myprofile.class);
                    intent.putExtra("Languagetype", c);
                    intent.putExtra("clientdata", c1);
                    startActivity(intent);

                } else if (id == R.id.nav_loansummary) {
                    Intent intent=null;
                    ArrayList<String> c = new ArrayList<>();
                    c.add(LoadPreferences3().toString());
                    ArrayList<String> c1= new ArrayList<>();
                    c1.add(LoadPreferences().toString());
                    intent =new Intent(ClientNavigation.this, Main4Activity.class);
                    intent.putExtra("Languagetype", c);
                    intent.putExtra("clientdata", c1);
                    startActivity(intent);

                } else if (id == R.id.nav_applyloan) {
                    Intent intent=null;
                    ArrayList<String> c = new ArrayList<>();
                    c.add(LoadPreferences3().toString());
                    ArrayList<String> c1= new ArrayList<>();
                    c1.add(LoadPreferences().toString());
                    intent =new Intent(ClientNavigation.this, Main3Activity.class);
                    intent.putExtra("Languagetype", c);
                    intent.putExtra("clientdata", c1);
                    startActivity(intent);

                }

                // The drawer is looked up again here instead of being captured from onCreate.
                // Closing runs after startActivity, so the drawer is shut when the user comes
                // back.
                DrawerLayout drawer = findViewById(R.id.drawer_layout);


                drawer.closeDrawer(Gravity.START);

                // Returning true marks the tapped item as handled and shows it as selected.
                return true;
            }
        });

        // Tile-to-screen map: image1 profile, image2 Main4Activity, image3 Main3Activity, image4
        // Main5Activity, image6 loanlistactivity, image5 Main8Activity, image8 upiregisteration,
        // image7 About, image9 paymentreceipt. The preferences are read at click time, so a value
        // changed while this screen is open is picked up.
        CardView imageViewsb=(CardView)findViewById(R.id.image1);
        // Sets the same two extras as the drawer and no intent flags, so the target's own launch
        // mode decides whether another instance is stacked.
        imageViewsb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = null;
                ArrayList<String> c = new ArrayList<>();
                c.add(LoadPreferences3().toString());
                ArrayList<String> c1= new ArrayList<>();
                c1.add(LoadPreferences().toString());
                intent = new Intent(v.getContext(), myprofile.class);
                intent.putExtra("Languagetype", c);
                intent.putExtra("clientdata", c1);
                startActivity(intent);


            }
        });

        // Opens Main4Activity, the same screen that nav_loansummary in the drawer and
        // action_loansummary in the bottom bar open.
        CardView image2=(CardView) findViewById(R.id.image2);
        image2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = null;
                ArrayList<String> c = new ArrayList<>();
                c.add(LoadPreferences3().toString());
                ArrayList<String> c1= new ArrayList<>();
                c1.add(LoadPreferences().toString());
                intent = new Intent(v.getContext(), Main4Activity.class);
                intent.putExtra("Languagetype", c);
                intent.putExtra("clientdata", c1);
                startActivity(intent);


            }
        });

        // Opens Main3Activity, also reached from nav_applyloan, nav_slideshow and
        // action_applyloan.
        CardView image3=(CardView) findViewById(R.id.image3);
        image3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = null;
                ArrayList<String> c = new ArrayList<>();
                c.add(LoadPreferences3().toString());
                ArrayList<String> c1= new ArrayList<>();
                c1.add(LoadPreferences().toString());
                intent = new Intent(v.getContext(), Main3Activity.class);
                intent.putExtra("Languagetype", c);
                intent.putExtra("clientdata", c1);
                startActivity(intent);


            }
        });
        CardView image4=(CardView) findViewById(R.id.image4);
        image4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = null;
                ArrayList<String> c = new ArrayList<>();
                c.add(LoadPreferences3().toString());
                ArrayList<String> c1= new ArrayList<>();
                c1.add(LoadPreferences().toString());
                intent = new Intent(v.getContext(), Main5Activity.class);
                intent.putExtra("Languagetype", c);
                intent.putExtra("clientdata", c1);
                startActivity(intent);


            }
        });

        CardView image6=(CardView) findViewById(R.id.image6);
        image6.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = null;
                ArrayList<String> c = new ArrayList<>();
                c.add(LoadPreferences3().toString());
                ArrayList<String> c1= new ArrayList<>();
                c1.add(LoadPreferences().toString());
                intent = new Intent(v.getContext(), loanlistactivity.class);
                intent.putExtra("Languagetype", c);
                intent.putExtra("clientdata", c1);
                startActivity(intent);


            }
        });

        // image5 is wired after image6, which changes nothing, since each listener is set on its
        // own card.
        CardView image5=(CardView)findViewById(R.id.image5);
        image5.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = null;
                ArrayList<String> c = new ArrayList<>();
                c.add(LoadPreferences3().toString());
                ArrayList<String> c1= new ArrayList<>();
                c1.add(LoadPreferences().toString());
                intent = new Intent(v.getContext(), Main8Activity.class);
                intent.putExtra("Languagetype", c);
                intent.putExtra("clientdata", c1);
                startActivity(intent);


            }
        });

        // Opens upiregisteration. Its label view is only looked up and translated under code "2".
        CardView image8=(CardView)findViewById(R.id.image8);
        image8.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = null;
                ArrayList<String> c = new ArrayList<>();
                c.add(LoadPreferences3().toString());
                ArrayList<String> c1= new ArrayList<>();
                c1.add(LoadPreferences().toString());
                intent = new Intent(v.getContext(), upiregisteration.class);
                intent.putExtra("Languagetype", c);
                intent.putExtra("clientdata", c1);
                startActivity(intent);


            }
        });
        CardView image9=(CardView)findViewById(R.id.image9);
        image9.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Builds the Intent in one step instead of pre-declaring it; the extras are the
                // same as on the other tiles.
                ArrayList<String> c = new ArrayList<>();
                c.add(LoadPreferences3().toString());
                ArrayList<String> c1= new ArrayList<>();
                c1.add(LoadPreferences().toString());
                Intent intent = new Intent(v.getContext(), paymentreceipt.class);
                intent.putExtra("Languagetype", c);
                intent.putExtra("clientdata", c1);
                startActivity(intent);
            }
        });

        // About's onCreate reads neither extra, but the tile still sends both like the others.
        CardView image7=(CardView)findViewById(R.id.image7);
        image7.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = null;
                ArrayList<String> c = new ArrayList<>();
                c.add(LoadPreferences3().toString());
                ArrayList<String> c1= new ArrayList<>();
                c1.add(LoadPreferences().toString());
                intent = new Intent(v.getContext(), About.class);
                intent.putExtra("Languagetype", c);
                intent.putExtra("clientdata", c1);
                startActivity(intent);


            }
        });
        CardView image10=(CardView)findViewById(R.id.image10);
        image10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The only tile that sends no extras. It hands a web address to whichever app
                // handles ACTION_VIEW, and startActivity throws ActivityNotFoundException if none
                // can.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.youtube.com/channel/UCexampleChannel00000000"));
                startActivity(intent);
            }
        });

        BottomNavigationView navView = findViewById(R.id.bottom_navigation);

        // Four ids launch screens with the usual two extras. Each case uses differently named
        // locals because all cases share one switch scope, where a repeated declaration would not
        // compile.
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_applyloan:
                        Intent intent=null;
                        ArrayList<String> c = new ArrayList<>();
                        c.add(LoadPreferences3().toString());
                        ArrayList<String> c1= new ArrayList<>();
                        c1.add(LoadPreferences().toString());
                        intent =new Intent(ClientNavigation.this, Main3Activity.class);
                        intent.putExtra("Languagetype", c);
                        intent.putExtra("clientdata", c1);
                        startActivity(intent);
                        break;
                    case R.id.action_loansummary:
                        Intent intent1=null;
                        ArrayList<String> c4 = new ArrayList<>();
                        c4.add(LoadPreferences3().toString());
                        ArrayList<String> c5= new ArrayList<>();
                        c5.add(LoadPreferences().toString());
                        intent1 =new Intent(ClientNavigation.this,Main4Activity.class);
                        intent1.putExtra("Languagetype", c4);
                        intent1.putExtra("clientdata", c5);
                        startActivity(intent1);
                        break;
                    case R.id.action_home:
                        Intent c6=null;
                        ArrayList<String> c7 = new ArrayList<>();
                        c7.add(LoadPreferences3().toString());
                        ArrayList<String> c8= new ArrayList<>();
                        c8.add(LoadPreferences().toString());
                        // Starts another ClientNavigation on top of this one with no flags, so
                        // under the standard launch mode each Home tap stacks one more copy of
                        // this screen.
                        c6 =new Intent(ClientNavigation.this,ClientNavigation.class);
                        c6.putExtra("Languagetype", c7);
                        c6.putExtra("clientdata", c8);
                        startActivity(c6);
                        break;
                    case R.id.action_profile:
                        Intent c13=null;
                        ArrayList<String> c14 = new ArrayList<>();
                        c14.add(LoadPreferences3().toString());
                        ArrayList<String> c15= new ArrayList<>();
                        c15.add(LoadPreferences().toString());
                        c13 =new Intent(ClientNavigation.this, myprofile.class);
                        c13.putExtra("Languagetype", c14);
                        c13.putExtra("clientdata", c15);
                        startActivity(c13);
                        break;
                }
                // Returns true for any id, including ids no case matches, so the tapped item
                // always shows as selected.
                return true;
            }
        });
    }

    /**
     * Returning true makes the inflated client_navigation menu visible in the app bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.client_navigation, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Navigation.findNavController throws IllegalStateException if nav_host_fragment has no
        // NavController, so the layout must host one for up navigation to work.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // navigateUp opens the drawer when the current destination is one of the three top-level
        // ids and otherwise pops the back stack. The default up behavior runs only if it does
        // neither.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the first back press; only a press with the drawer closed leaves
        // the screen.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Same shape as the drawer listener in onCreate: nav_home and nav_gallery only close the
     * drawer, and nav_slideshow opens Main3Activity with the usual extras.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.nav_home) {

        } else if (id == R.id.nav_gallery) {

        } else if (id == R.id.nav_slideshow) {
            Intent intent=null;
            ArrayList<String> c = new ArrayList<>();
            c.add(LoadPreferences3().toString());
            ArrayList<String> c1= new ArrayList<>();
            c1.add(LoadPreferences().toString());
            intent =new Intent(this, Main3Activity.class);
            intent.putExtra("Languagetype", c);
            intent.putExtra("clientdata", c1);
            startActivity(intent);

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);


        drawer.closeDrawer(Gravity.START);

        return true;
    }
    /**
     * Writes three pairs through one editor and commits them synchronously on the calling thread,
     * dropping commit's boolean result. If two keys are equal, the later put wins: key2 equal to
     * key leaves value2 stored.
     */
    private void SavePreferences(String key, String key1,String key2, String value,String value1,String value2) {
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.putString(key1, value1);
        editor.putString(key2,value2);
        editor.commit();
    }
    /**
     * Returns the saved client id, or "" when none is stored; this is the value sent as
     * "clientdata".
     */
    private String LoadPreferences() {
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);
        String value = sharedPreferences.getString("clientid", "");
        return value;
    }
    /**
     * Returns the saved mobile number, or "" when it is missing.
     */
    private String LoadPreferences2() {
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);
        String value = sharedPreferences.getString("mobileno", "");
        return value;
    }
    /**
     * Returns the saved language code, or "" when it is missing. onCreate compares it with "1" and
     * "2", and every launch forwards it as "Languagetype".
     */
    private String LoadPreferences3() {
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);
        String value = sharedPreferences.getString("Languagetype", "");
        return value;
    }
}
