/*
 * Writes rows to the local clientsdetail table through DatabaseHelper and checks what reads them:
 * myprofile shows the client's row, Main4Activity lists its loans, and three client-detail queries
 * read a 23-field row. LedgerTest and PaymentTest also use store to set up a loan before opening
 * their screens.
 */
package com.jalvonia.cashporpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvonia.cashporpay.ui.myprofile;

import org.junit.Test;

public class ProfileAndLoansTest extends AppTestBase {

    /** A clientsdetail row as Splashscreen stores it: field i holds "f<i>" unless given. */
    static void store(String clientid, String outstanding, String loanid) {
        // Builds 32 fields with "f<i>" filler so a screen's text shows which field it read; for
        // example, "f4" as the join date means field 4.
        String[] f = new String[32];
        for (int i = 0; i < f.length; i++) {
            f[i] = "f" + i;
        }
        f[0] = clientid;
        f[1] = "name of " + clientid;
        f[12] = outstanding;
        f[31] = loanid;
        // Values are joined with commas, so a value that itself contains a comma would shift every
        // later field.
        new DatabaseHelper(app()).addNamewithtablemultiplearguement("clientsdetail", String.join(",", f));
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheClientsStoredRowInEitherLanguage() {
        store("CL0001", "2000", "LN202500000000000117");
        // A second client's row is stored so the profile has to pick the row whose client id
        // matches the "CL0001" extra.
        store("CL0002", "900", "LN202600000000000207");
        for (String language : new String[] {"1", "2"}) {
            myprofile profile = open(myprofile.class, language);
            assertEquals("name of CL0001", text(profile, R.id.txtclientname));
            assertEquals("f4", text(profile, R.id.txtjoindate));
            assertEquals("f14", text(profile, R.id.txtclienage));
            assertEquals("f18", text(profile, R.id.txtppi));
            assertEquals("f19", text(profile, R.id.txthousingindex));
            assertEquals("f30", text(profile, R.id.txtcmmobileno));
        }
    }

    @Test
    public void theClientDetailQueriesReadTheRowsOfTheTwentyThreeFieldLayout() {
        // This layout has 23 fields and is stored through a separate insert method, with "g<i>" as
        // filler.
        String[] f = new String[23];
        for (int i = 0; i < f.length; i++) {
            f[i] = "g" + i;
        }
        f[0] = "CL0001";
        DatabaseHelper db = new DatabaseHelper(app());
        db.addNamewithtablemultiplearguementClientsdetail("clientsdetail", String.join(",", f));
        try (Cursor c = db.getaccessmentdetailclient("clientsdetail", "CL0001")) {
            assertTrue(c.moveToFirst());
            // In this layout the relegion column holds field 1 and loancycle holds field 4.
            assertEquals("g1", c.getString(c.getColumnIndex("relegion")));
            assertEquals("g4", c.getString(c.getColumnIndex("loancycle")));
        }
        try (Cursor c = db.getclientloanproposaldetailclient("clientsdetail", "CL0001")) {
            assertTrue(c.moveToFirst());
            assertEquals("g17", c.getString(c.getColumnIndex("savingaccountnumber")));
            assertEquals("g18", c.getString(c.getColumnIndex("branchbc")));
        }
        // getcountclient is given "g6", the value of field 6, and the one matching row gives a
        // count of 1.
        try (Cursor c = db.getcountclient("clientsdetail", "g6")) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
    }

    @Test
    public void loanSummaryListsEveryLoanWithPrincipalOutstanding() {
        store("CL0001", "2000", "LN202500000000000117");
        // The loan with 0 outstanding is expected to be left out, so three stored loans give two
        // rows.
        store("CL0001", "0", "LN202200000000000042");
        store("CL0001", "350", "LN202600000000000207");
        ListView list = open(Main4Activity.class, "1").findViewById(R.id.listViewNames);
        assertEquals(2, list.getAdapter().getCount());
        Name first = (Name) list.getAdapter().getItem(0);
        // The first row carries the first stored loan's outstanding 2000 and field 11 of its row.
        assertTrue(first.getName().contains("मूलधन बकाया :\r\n\r\n2000"));
        assertTrue(first.getStatus().contains("f11"));
    }
}
