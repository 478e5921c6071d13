/*
 * Robolectric tests that launch Splashscreen for a signed-in client and check three things: that
 * it moves on to ClientNavigation, which toast it shows, and which loan rows are left in the local
 * database. A stale row is seeded before each launch. The tests then check whether the sync
 * replaced that row or, when the service is down or does not know the client, left it in place.
 */
package com.jalvonia.cashporpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SyncTest extends AppTestBase {

    /** Loan id and principal outstanding of each loan the loan screens list. */
    static List<String> storedLoans() {
        List<String> loans = new ArrayList<>();
        // The cursor is closed by try-with-resources, and its columns are found by name, so their
        // position in the table does not matter.
        try (Cursor c = new DatabaseHelper(app()).getclientsloandetail("clientsdetail")) {
            while (c.moveToNext()) {
                // A stored row with id LN201900000000000001 and principal outstanding 700 becomes
                // "LN201900000000000001 700".
                loans.add(c.getString(c.getColumnIndex("clientloanid")) + " " + c.getString(c.getColumnIndex("principaloutstanding")));
            }
        }
        return loans;
    }

    @Test
    public void onStartTheClientsLoansReplaceTheStoredRowsThenTheDashboardOpens() {
        signedIn("1");
        ProfileAndLoansTest.store("CL0001", "700", "LN201900000000000001");
        Robolectric.buildActivity(Splashscreen.class).setup();
        assertEquals(ClientNavigation.class.getName(), nextStarted().getComponent().getClassName());
        // The seeded loan is gone and only the service's loan remains, so the sync replaced the
        // rows rather than adding to them.
        assertEquals(List.of("LN202500000000000117 2000"), storedLoans());
        assertTrue(ShadowToast.showedToast("Sync Done Successfully"));
    }

    @Test
    public void withTheServiceDownTheDashboardOpensWithTheRowsAlreadyStored() {
        signedIn("1");
        ProfileAndLoansTest.store("CL0001", "700", "LN201900000000000001");
        lender.stop();
        Robolectric.buildActivity(Splashscreen.class).setup();
        assertEquals(ClientNavigation.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("Network Not Found"));
        // No further activity was started after the dashboard.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(ShadowToast.showedToast("Sync Done Successfully"));
        // The seeded row survives unchanged because the failed sync did not touch the table.
        assertEquals(List.of("LN201900000000000001 700"), storedLoans());
    }

    @Test
    public void aClientTheServiceDoesNotKnowKeepsTheStoredRows() {
        signedIn("1");
        // The client id is switched to one the test expects the service not to know, and the
        // seeded row uses the same id.
        prefs().edit().putString("clientid", "CL0404").commit();
        ProfileAndLoansTest.store("CL0404", "700", "LN201900000000000001");
        Robolectric.buildActivity(Splashscreen.class).setup();
        assertEquals(ClientNavigation.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(List.of("LN201900000000000001 700"), storedLoans());
    }
}
