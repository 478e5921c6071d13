/*
 * Pays an installment from start to finish. paymentScreen stores a client, a UPI id and a loan,
 * opens the installment list (Main8Activity) and taps the loan to open Clientpayment, which
 * fetches the amount due. pay then picks the UPI id, submits, and opens the detail screen the app
 * starts. Tests check that screen's status image and texts, what the UPI gateway and lender
 * service objects recorded, and whether the loan stays due. A gateway that refuses the request, or
 * is stopped, leads to "Payment Not Initiated".
 */
package com.jalvonia.cashporpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.UpiGateway;

public class PaymentTest extends AppTestBase {
    private static final String LOAN = "LN202500000000000117";

    /** From the installment list, taps the loan and waits for the amount due. */
    private Clientpayment paymentScreen(String language) throws Exception {
        // The preferences and the clientsdetail row are written before the list opens, because its
        // adapter is already filled when open returns.
        signedIn(language);
        prefs().edit().putString("upiid", "sunita@upi").commit();
        ProfileAndLoansTest.store("CL0001", "2000", LOAN);
        ListView loans = open(Main8Activity.class, language).findViewById(R.id.listViewNames);
        loans.performItemClick(loans.getAdapter().getView(0, null, loans), 0, 0);
        Intent started = nextStarted();
        assertEquals(list(LOAN), started.getExtras().getCharSequenceArrayList("Screen1Data"));
        Clientpayment screen = (Clientpayment) open(started);
        // The amount due is fetched in the background behind a progress dialog; waiting for that
        // dialog to close keeps the amount field from being read before it is filled.
        waitForReply();
        return screen;
    }

    /** Chooses the first UPI id, submits and opens the detail screen once the gateway answered. */
    private static Activity pay(Clientpayment screen) throws Exception {
        // R.id.rb is the first UPI id option, labelled with the id stored in the preferences.
        RadioButton upi = screen.findViewById(R.id.rb);
        assertEquals("sunita@upi", upi.getText().toString());
        upi.performClick();
        screen.findViewById(R.id.btnsubmit).performClick();
        // Submitting starts the detail screen, and open runs its setup, which calls the gateway
        // behind a new progress dialog; that is why waitForReply is needed a second time.
        Activity detail = open(nextStarted());
        waitForReply();
        return detail;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int image(Activity screen) {
        // getCreatedFromResId gives the drawable resource the status background was inflated from,
        // so success and failure images can be compared by resource id.
        return shadowOf(((ImageView) screen.findViewById(R.id.lblstatus)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void anInstallmentPaidThroughTheGatewayCountsOnTheLoan() throws Exception {
        Clientpayment screen = paymentScreen("1");
        assertEquals("2000", text(screen, R.id.txtamount));
        Activity detail = pay(screen);
        assertEquals(R.drawable.paymentsuccessfull, image(detail));
        assertTrue(text(detail, R.id.txttransactionstatus).startsWith("Transaction Initiated"));
        assertEquals("Data Send to Nimbus", text(detail, R.id.txttransactioncashporstatus));
        // The lender service records a line of "CA" plus the loan id, then the amount, then
        // further fields after another comma.
        assertTrue(lender.transactions.get(0).startsWith("CA" + LOAN + ",2000,"));

        // Launching again with a client stored makes the app sync from the lender service;
        // afterwards no loan is expected to remain stored.
        Robolectric.buildActivity(Splashscreen.class).setup();
        // Waiting for the next started screen lets the sync finish before the stored loans are
        // read.
        nextStarted();
        assertEquals(List.of(), SyncTest.storedLoans());
    }

    @Test
    public void inHindiTheResultShowsInHindi() throws Exception {
        Activity detail = pay(paymentScreen("2"));
        assertEquals(R.drawable.paymentsuccessfull, image(detail));
        assertTrue(text(detail, R.id.txttransactionstatus).startsWith("लेन-देन आरंभ हुआ"));
        assertEquals("डेटा को निम्बस भेज दिया गया है", text(detail, R.id.txttransactioncashporstatus));
    }

    @Test
    public void aRefusedCollectRequestShowsNotInitiatedAndLeavesTheLoanDue() throws Exception {
        // The gateway is replaced before paymentScreen runs, with the same merchant id but a
        // different hash key, and the app's URL is pointed at it; the app's hashed requests then
        // fail with "Hash mismatch".
        gateway.stop();
        gateway = new UpiGateway("MERCHANT_ID_PLACEHOLDER", "another merchant's key", 0);
        globaldata.strurlpaymentgateway = gateway.url();
        Activity detail = pay(paymentScreen("1"));
        assertEquals(R.drawable.transactionfail, image(detail));
        assertEquals("Payment Not Initiated", text(detail, R.id.txttransactionstatus));
        assertTrue(gateway.requests.get(0).contains("Hash mismatch"));

        // A fresh payment screen fetches the amount again; it is still 2000, so the refused
        // request left the loan due.
        assertEquals("2000", text(paymentScreen("1"), R.id.txtamount));
    }

    @Test
    public void aGatewayThatCannotBeReachedShowsNotInitiatedAndIsReported() throws Exception {
        Clientpayment screen = paymentScreen("1");
        // The gateway is stopped after the amount was fetched, so only the payment request finds
        // no gateway.
        gateway.stop();
        Activity detail = pay(screen);
        assertEquals(R.drawable.transactionfail, image(detail));
        assertEquals("Payment Not Initiated", text(detail, R.id.txttransactionstatus));
        assertEquals("Data Send to Nimbus", text(detail, R.id.txttransactioncashporstatus));
        // With no gateway answer, the transaction is reported with only the loan id and amount. In
        // the successful case, more fields follow the amount.
        assertEquals(List.of("CA" + LOAN + ",2000"), lender.transactions);
    }

    @Test
    public void withoutAChosenUpiIdOrWithANonDigitAmountNothingIsPosted() throws Exception {
        Clientpayment screen = paymentScreen("1");
        // With no UPI id chosen, submitting only shows a toast.
        screen.findViewById(R.id.btnsubmit).performClick();
        assertTrue(ShadowToast.showedToast("UPIID चुनें"));

        screen.findViewById(R.id.rb).performClick();
        EditText amount = screen.findViewById(R.id.txtamount);
        // "20O0" contains the letter O, so it is not all digits and the field shows an error.
        amount.setText("20O0");
        screen.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Enter Valid Amount", amount.getError().toString());
        // The error text is chosen from the stored preference at each press, so changing the
        // preference switches the next error to Hindi without reopening the screen.
        prefs().edit().putString("Languagetype", "2").commit();
        screen.findViewById(R.id.btnsubmit).performClick();
        assertEquals("सही राशि दर्ज करें", amount.getError().toString());
        // None of the three presses started a screen or reached the gateway.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(gateway.requests.isEmpty());
    }
}
