/*
 * Checks ClientNavigation, the home screen opened after signedIn stored a client. Its nine tiles,
 * three drawer entries and four bottom bar items must each start the expected screen with the
 * stored language and client id as one-element list extras. It also checks that Hindi labels
 * appear when "2" is stored, that back closes an open drawer before finishing, and that three
 * static screens show their titles. Each started intent is taken with nextStarted and then opened,
 * so the started screen's own setup runs too.
 */
package com.jalvonia.cashporpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.jalvonia.cashporpay.ui.myprofile;

import org.junit.Test;

public class DashboardTest extends AppTestBase {

    /**
     * nextStarted removes the intent it returns, so each tap's intent is checked once, in order.
     * Opening it afterwards makes the started screen run its setup with these extras, so a screen
     * that fails on them fails the test.
     */
    private void assertOpens(Class<? extends Activity> screen, String language) throws Exception {
        Intent started = nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(list(language), started.getExtras().getCharSequenceArrayList("Languagetype"));
        assertEquals(list("CL0001"), started.getExtras().getCharSequenceArrayList("clientdata"));
        open(started);
    }

    @Test
    public void everyTileAndMenuEntryOpensItsScreenWithTheStoredExtras() throws Exception {
        signedIn("1");
        // The intent carries no extras, so the language and client id checked below are not copied
        // from it.
        ClientNavigation home = open(ClientNavigation.class, new Intent());
        // Tiles and screens pair by index: tiles[i] must open screens[i], so both arrays need the
        // same length and order.
        int[] tiles = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6, R.id.image7,
                R.id.image8, R.id.image9};
        Class<?>[] screens = {myprofile.class, Main4Activity.class, Main3Activity.class, Main5Activity.class,
                Main8Activity.class, loanlistactivity.class, About.class, upiregisteration.class, paymentreceipt.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertOpens(screens[i].asSubclass(Activity.class), "1");
        }

        NavigationView drawer = home.findViewById(R.id.nav_view);
        // performIdentifierAction runs the menu item's action as a tap would, without opening the
        // drawer first.
        drawer.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        assertOpens(myprofile.class, "1");
        drawer.getMenu().performIdentifierAction(R.id.nav_loansummary, 0);
        assertOpens(Main4Activity.class, "1");
        drawer.getMenu().performIdentifierAction(R.id.nav_applyloan, 0);
        assertOpens(Main3Activity.class, "1");

        BottomNavigationView bar = home.findViewById(R.id.bottom_navigation);
        bar.setSelectedItemId(R.id.action_applyloan);
        assertOpens(Main3Activity.class, "1");
        bar.setSelectedItemId(R.id.action_loansummary);
        assertOpens(Main4Activity.class, "1");
        bar.setSelectedItemId(R.id.action_profile);
        assertOpens(myprofile.class, "1");
        // Selecting home starts ClientNavigation again, which assertOpens checks like any other
        // item.
        bar.setSelectedItemId(R.id.action_home);
        assertOpens(ClientNavigation.class, "1");

        // The tenth tile starts an ACTION_VIEW intent rather than one of the app's screens, so
        // only its action is checked.
        home.findViewById(R.id.image10).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        // Only runs the up-navigation handler; the test passes as long as it does not throw.
        home.onSupportNavigateUp();
    }

    @Test
    public void hindiLabelsWhenTheStoredLanguageIsHindi() {
        // "2" is the stored Languagetype that selects Hindi.
        signedIn("2");
        ClientNavigation home = open(ClientNavigation.class, new Intent());
        assertEquals("प्रोफ़ाइल", ((TextView) home.findViewById(R.id.txtprofile)).getText().toString());
        assertEquals("भुगतान", ((TextView) home.findViewById(R.id.txtpayment)).getText().toString());
        assertEquals("रसीद", ((TextView) home.findViewById(R.id.txtpaymentreceipt)).getText().toString());
    }

    @Test
    public void backFirstClosesAnOpenDrawer() {
        signedIn("1");
        ClientNavigation home = open(ClientNavigation.class, new Intent());
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(Gravity.START, false);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        home.onBackPressed();
        // Back starts a closing slide, and idling the main looper for a second lets its frames and
        // posted work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the closing slide's last step, which drawing would run
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // The first back only closed the drawer; the second, with nothing open, finishes the
        // screen.
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void staticScreensShowTheirTitles() {
        assertEquals("Complaint", title(open(Main5Activity.class, "1")));
        assertEquals("About", title(open(About.class, "1")));
        assertEquals("Payment Receipt", title(open(paymentreceipt.class, "1")));
    }

    /**
     * Reads the title as the text of the content frame's first child, so each of these layouts
     * must put a TextView first.
     */
    private static String title(Activity screen) {
        return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }
}
