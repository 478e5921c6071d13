package com.jalvonia.cashporpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import standin.LenderService;
import standin.UpiGateway;

/**
 * Runs the app under Robolectric against the stand-ins in stubs/, each test with a fresh copy of
 * their data, and follows the screens the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected LenderService lender;
    protected UpiGateway gateway;

    @Before
    public void startStandIns() throws IOException {
        lender = new LenderService(Paths.get("stubs/services/lender.txt"), 0);
        gateway = new UpiGateway("MERCHANT_ID_PLACEHOLDER", "HASH_KEY_PLACEHOLDER", 0);
        globaldata.strurlofflinesugam = lender.url();
        globaldata.strurlpaymentgateway = gateway.url();
    }

    @After
    public void stopStandIns() {
        lender.stop();
        gateway.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return app().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
    }

    /** What OTP sign-in stores. */
    protected static void signedIn(String language) {
        prefs().edit().putString("clientid", "CL0001").putString("mobileno", "9876543210")
                .putString("Languagetype", language).commit();
    }

    /** Sets the network the app sees (null: none) and returns the one it saw before. */
    protected static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(info);
        return before;
    }

    /** A one-element list extra, as the app passes them. */
    protected static ArrayList<String> list(String value) {
        ArrayList<String> list = new ArrayList<>();
        list.add(value);
        return list;
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen, String language) {
        return open(screen, new Intent().putExtra("Languagetype", list(language)).putExtra("clientdata", list("CL0001")));
    }

    /** Opens the screen that an intent the app started names. */
    @SuppressWarnings("unchecked")
    protected static Activity open(Intent started) throws ClassNotFoundException {
        return open((Class<Activity>) Class.forName(started.getComponent().getClassName()), started);
    }

    /** Waits for the app's background work and runs what it posts to the main thread. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the message dialog (Friend) that the app shows and returns its text. */
    protected static String dialogMessage() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    /** Presses the message dialog's first button. */
    protected static void pressDialogButton() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
    }

    /** Waits until the progress dialog the app showed for its call to the service is gone. */
    protected static void waitForReply() {
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    /** The next screen the app starts, waiting for it. */
    protected static Intent nextStarted() {
        ShadowApplication shadow = shadowOf(app());
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }
}
