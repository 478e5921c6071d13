/*
 * Signs in through MainActivity and Otpscreen against the lender service object, which records
 * sent SMS in outbox and registrations in registrations. MainActivity checks the mobile number,
 * has the service send a four-digit OTP, and starts Otpscreen with the OTP and mobile as extras. A
 * matching OTP registers the device, stores the client id, mobile and language in the preferences,
 * and offers the dashboard. A mobile not on file for the client is refused after the OTP and leads
 * back to sign-in.
 */
package com.jalvonia.cashporpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.chaos.view.PinView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestBase {

    /** Signs in on MainActivity and returns the OTP screen it opens. */
    private Intent signIn(String language, String mobile, String clientid) {
        // Only the language goes in as an extra; the mobile and client id are typed into the
        // fields.
        MainActivity signIn = open(MainActivity.class, new Intent().putExtra("Languagetype", list(language)));
        ((EditText) signIn.findViewById(R.id.txtmobno)).setText(mobile);
        ((EditText) signIn.findViewById(R.id.txtclientid)).setText(clientid);
        signIn.findViewById(R.id.loginbtn).performClick();
        // Returns the started intent rather than an open screen; verify opens it.
        return nextStarted();
    }

    /** Types the OTP on the OTP screen and presses verify. */
    private static void verify(Intent otpScreen, String otp) throws Exception {
        Otpscreen screen = (Otpscreen) open(otpScreen);
        ((PinView) screen.findViewById(R.id.pinView)).setText(otp);
        screen.findViewById(R.id.btnverify).performClick();
    }

    /** The OTP in the last SMS the service was asked to send. */
    private String otpFromSms() {
        String sms = lender.outbox.get(lender.outbox.size() - 1);
        // Pulls out the four digits after " is " in the SMS; if nothing matches, the whole message
        // comes back and then fails the four-digit check.
        return sms.replaceAll(".* is (\\d{4}) .*", "$1");
    }

    @Test
    public void signInSendsAFourDigitOtpBySmsAndOpensTheOtpScreen() {
        Intent otpScreen = signIn("1", "9876543210", "CL0001");
        assertEquals(Otpscreen.class.getName(), otpScreen.getComponent().getClassName());
        assertTrue(lender.outbox.get(0).startsWith("9876543210: Your Otp for mobile verification is "));
        List<CharSequence> sent = otpScreen.getExtras().getCharSequenceArrayList("attendancedata");
        // The OTP travels as the first element of the attendancedata extra, followed by the mobile
        // number.
        assertEquals(List.of(otpFromSms(), "9876543210"), sent);
        assertTrue(otpFromSms().matches("\\d{4}"));
        assertEquals(list("CL0001"), otpScreen.getExtras().getCharSequenceArrayList("clientdata"));
        assertTrue(ShadowToast.showedToast("OTP sent to 9876543210"));
    }

    @Test
    public void aSignInOpenedOfflineSendsTheOtpOnceTheNetworkIsBack() {
        // network(null) makes the screen open with no active network; the saved info is put back
        // before the button is pressed.
        NetworkInfo online = network(null);
        MainActivity signIn = open(MainActivity.class, new Intent().putExtra("Languagetype", list("1")));
        // Sign-in still succeeds, so the network that counts is the one present when the button is
        // pressed, not when the screen opened.
        network(online);
        ((EditText) signIn.findViewById(R.id.txtmobno)).setText("9876543210");
        ((EditText) signIn.findViewById(R.id.txtclientid)).setText("CL0001");
        signIn.findViewById(R.id.loginbtn).performClick();
        assertEquals(Otpscreen.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aMobileOfNineDigitsIsRefusedBeforeAnySms() {
        MainActivity signIn = open(MainActivity.class, new Intent().putExtra("Languagetype", list("2")));
        EditText mobile = signIn.findViewById(R.id.txtmobno);
        // Nine digits fail the check before the service is called, so outbox stays empty and no
        // screen is started.
        mobile.setText("987654321");
        signIn.findViewById(R.id.loginbtn).performClick();
        assertEquals("Enter Valid Phone No", mobile.getError().toString());
        assertTrue(lender.outbox.isEmpty());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void theRightOtpRegistersTheDeviceStoresTheClientAndOpensTheDashboard() throws Exception {
        verify(signIn("2", "9876543210", "CL0001"), otpFromSms());
        assertEquals("Your Registeration done in Jalvonia Connect", dialogMessage());
        // The service records client id, mobile and the language, which arrives as "2.0" for
        // Hindi.
        assertEquals(List.of("CL0001,9876543210,2.0"), lender.registrations);
        assertEquals("CL0001", prefs().getString("clientid", ""));
        assertEquals("9876543210", prefs().getString("mobileno", ""));
        assertEquals("2", prefs().getString("Languagetype", ""));
        pressDialogButton();
        assertEquals(ClientNavigation.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aWrongOtpIsNotSentOn() throws Exception {
        Intent otpScreen = signIn("1", "9876543210", "CL0001");
        // Picks whichever of 1111 and 2222 differs from the sent OTP, so the typed code is always
        // wrong.
        verify(otpScreen, otpFromSms().equals("1111") ? "2222" : "1111");
        assertEquals("Otp Not matched ", dialogMessage());
        assertTrue(lender.registrations.isEmpty());
    }

    @Test
    public void aMobileThatIsNotTheClientsLeadsBackToSignIn() throws Exception {
        verify(signIn("1", "9123456780", "CL0001"), otpFromSms());
        assertEquals("Mobile number is not the one on file for this client", dialogMessage());
        // The client id stays unset, so no sign-in is stored.
        assertEquals("", prefs().getString("clientid", ""));
        pressDialogButton();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
