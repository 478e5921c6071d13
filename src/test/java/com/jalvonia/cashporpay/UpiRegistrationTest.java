/*
 * Robolectric tests for the UPI registration screen. They check that ids typed into its two fields
 * are sent, stored in preferences under "upiid" and "upiid2", and loaded back from the service
 * when preferences hold none. They also check that a screen opened offline can still register once
 * the network returns, and that empty fields show their own error messages.
 */
package com.jalvonia.cashporpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.net.NetworkInfo;
import android.widget.EditText;

import org.junit.Test;

public class UpiRegistrationTest extends AppTestBase {

    private upiregisteration openScreen() {
        upiregisteration screen = open(upiregisteration.class, "1");
        // The screen fetches the registered ids when it opens, so the test waits for that reply
        // before typing or reading fields.
        waitForReply();
        return screen;
    }

    @Test
    public void idsAreRegisteredInTheirSlotsStoredAndServedBack() {
        signedIn("1");
        upiregisteration screen = openScreen();
        ((EditText) screen.findViewById(R.id.txtupiid)).setText("sunita@upi");
        screen.findViewById(R.id.loginbtn).performClick();
        assertEquals("UPI Registered Successfully", dialogMessage());
        ((EditText) screen.findViewById(R.id.txtupiid1)).setText("sunita.devi@bank");
        screen.findViewById(R.id.loginbtn1).performClick();
        // The second registration's result is handled only after the reply, so the test waits
        // before reading preferences.
        waitForReply();
        assertEquals("sunita@upi", prefs().getString("upiid", ""));
        assertEquals("sunita.devi@bank", prefs().getString("upiid2", ""));

        // A new device has none stored: the screen shows the ids the service has.
        prefs().edit().remove("upiid").remove("upiid2").commit();
        EditText first = openScreen().findViewById(R.id.txtupiid);
        assertEquals("sunita@upi", first.getText().toString());
        // A slot the service already has an id for is shown filled and cannot be edited.
        assertFalse(first.isEnabled());
        assertEquals("sunita.devi@bank", prefs().getString("upiid2", ""));
    }

    @Test
    public void anIdTypedOnAScreenOpenedOfflineIsRegisteredOnceTheNetworkIsBack() {
        signedIn("1");
        // The returned network info is kept so that the next line can bring the device back online
        // before the click.
        NetworkInfo online = network(null);
        upiregisteration screen = open(upiregisteration.class, "1");
        network(online);
        ((EditText) screen.findViewById(R.id.txtupiid)).setText("sunita@upi");
        screen.findViewById(R.id.loginbtn).performClick();
        waitForReply();
        assertEquals("sunita@upi", prefs().getString("upiid", ""));
    }

    @Test
    public void anEmptyFieldShowsItsError() {
        signedIn("1");
        upiregisteration screen = openScreen();
        screen.findViewById(R.id.loginbtn).performClick();
        assertEquals("Enter Valid UPI Id", ((EditText) screen.findViewById(R.id.txtupiid)).getError().toString());
        ((EditText) screen.findViewById(R.id.txtupiid)).setText("sunita@upi");
        screen.findViewById(R.id.loginbtn1).performClick();
        // The two fields' messages differ in case, "Id" against "ID", and each assertion matches
        // its own field exactly.
        assertEquals("Enter Valid UPI ID", ((EditText) screen.findViewById(R.id.txtupiid1)).getError().toString());
    }
}
