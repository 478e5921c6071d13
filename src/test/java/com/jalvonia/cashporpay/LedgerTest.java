/*
 * Checks the installment ledger for a loan that the lender service answers with twelve weekly
 * rows. In the passbook list (loanlistactivity), tapping a stored loan opens a screen whose list
 * fills with those rows. Main6Activity shows the same loan with Hindi labels and a bottom bar.
 * Main7Activity, given a loan id the service refuses, shows a toast and no list.
 * ProfileAndLoansTest.store writes the loan to the local clientsdetail table first.
 */
package com.jalvonia.cashporpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvonia.cashporpay.ui.myprofile;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LedgerTest extends AppTestBase {
    private static final String LOAN = "LN202500000000000117";

    /** Waits for the ledger's twelve weekly installments to be listed. */
    private static ListView ledger(Activity screen) {
        ListView list = screen.findViewById(R.id.listViewNames);
        // The adapter is set only after the service replies, so waiting for a count of 12 covers
        // both the background call and the main-thread update.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 12);
        return list;
    }

    @Test
    public void passbookListsTheStoredLoansAndALoansLedgerAsNumberedRows() throws Exception {
        ProfileAndLoansTest.store("CL0001", "2000", LOAN);
        ListView loans = open(loanlistactivity.class, "1").findViewById(R.id.listViewNames);
        // performItemClick needs a row view; getView builds one for position 0 without laying out
        // the list.
        loans.performItemClick(loans.getAdapter().getView(0, null, loans), 0, 0);
        Intent started = nextStarted();
        // The tapped loan's id is handed on as a one-element Screen1Data list.
        assertEquals(list(LOAN), started.getExtras().getCharSequenceArrayList("Screen1Data"));

        ListView rows = ledger(open(started));
        Name1 first = (Name1) rows.getAdapter().getItem(0);
        // Row names join the installment number and its due date with "-:"; the eleventh row falls
        // ten weeks after the first.
        assertEquals("1-:2025-06-09", first.getName());
        assertEquals("1000", first.getStatus());
        assertEquals("1000", first.getStatus2());
        assertEquals("11000", first.getStatus3());
        Name1 eleventh = (Name1) rows.getAdapter().getItem(10);
        assertEquals("11-:2025-08-18", eleventh.getName());
        assertEquals("0", eleventh.getStatus2());
        assertEquals("2000", eleventh.getStatus3());
    }

    @Test
    public void ledgerWithDuesShowsTheLoanAndItsBottomBarOpensTheScreens() {
        signedIn("2");
        // The language reaches this screen both in the intent and in the preferences, "2" in each.
        Main6Activity screen = open(Main6Activity.class,
                new Intent().putExtra("Languagetype", list("2")).putExtra("Screen1Data", list(LOAN)));
        Name first = (Name) ledger(screen).getAdapter().getItem(0);
        // Each row's text joins labels and values with blank lines (\r\n\r\n), so these checks
        // depend on the exact separators.
        assertTrue(first.getName().startsWith("कुल देय राशि :\r\n\r\n1000\r\n\r\nसाप्ताहिक भुगतान की तारीख\r\n\r\n2025-06-09"));
        assertTrue(first.getStatus().endsWith("बकाया राशि\r\n\r\n11000"));

        BottomNavigationView bar = screen.findViewById(R.id.bottom_navigation);
        int[] items = {R.id.action_applyloan, R.id.action_loansummary, R.id.action_profile, R.id.action_home};
        Class<?>[] screens = {Main3Activity.class, Main4Activity.class, myprofile.class, ClientNavigation.class};
        // items[i] must start screens[i]; unlike DashboardTest, only the language extra is checked
        // and the started screens are not opened.
        for (int i = 0; i < items.length; i++) {
            bar.setSelectedItemId(items[i]);
            Intent started = nextStarted();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(list("2"), started.getExtras().getCharSequenceArrayList("Languagetype"));
        }
    }

    @Test
    public void aLoanTheServiceRefusesShowsNetworkNotFoundAndNoRows() {
        // A loan id the lender service does not know; the screen is expected to handle the refusal
        // like a failed connection.
        Main7Activity screen = open(Main7Activity.class,
                new Intent().putExtra("Languagetype", list("1")).putExtra("Screen1Data", list("LN000000000000000000")));
        // waitForReply takes the latest dialog, so it must run after open has shown the progress
        // dialog.
        waitForReply();
        assertTrue(ShadowToast.showedToast("Network Not Found"));
        // A null adapter means the list was never filled.
        assertNull(((ListView) screen.findViewById(R.id.listViewNames)).getAdapter());
    }
}
