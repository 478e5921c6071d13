/*
 * Submits amounts on Main3Activity. An accepted amount is recorded in the lender service's
 * applications list and leads to the dashboard. A refused one shows the service's reason, and an
 * empty one is stopped on the screen with an error in the stored language.
 */
package com.jalvonia.cashporpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.List;

import org.junit.Test;

public class LoanApplicationTest extends AppTestBase {

    /**
     * Fills in the amount and presses submit; callers then check the dialog, the field error or
     * what the service recorded.
     */
    private Main3Activity apply(String language, String amount) {
        Main3Activity screen = open(Main3Activity.class, language);
        ((EditText) screen.findViewById(R.id.txtamount)).setText(amount);
        screen.findViewById(R.id.btnsubmit).performClick();
        return screen;
    }

    @Test
    public void anAmountIsSubmittedAndTheDialogOpensTheDashboard() {
        signedIn("1");
        apply("1", "15000");
        assertEquals("Loan application submitted", dialogMessage());
        assertEquals(List.of("CL0001,15000"), lender.applications);
        pressDialogButton();
        assertEquals(ClientNavigation.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aRefusedAmountShowsTheServicesReason() {
        signedIn("2");
        // The service refuses 0, so nothing is recorded and its own English reason is shown even
        // though Hindi is stored.
        apply("2", "0");
        assertEquals("Enter a whole amount above 0", dialogMessage());
        assertTrue(lender.applications.isEmpty());
    }

    @Test
    public void anEmptyAmountShowsTheErrorInTheStoredLanguage() {
        signedIn("1");
        EditText amount = apply("1", "").findViewById(R.id.txtamount);
        assertEquals("Enter Valid Amount", amount.getError().toString());
        // The error language follows the stored preference, which is changed here between the two
        // submissions.
        signedIn("2");
        amount = apply("2", "").findViewById(R.id.txtamount);
        assertEquals("सही राशि दर्ज करें", amount.getError().toString());
    }
}
