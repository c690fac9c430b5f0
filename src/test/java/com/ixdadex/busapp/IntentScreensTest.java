/*
 * Tests screens opened by an Intent that carries an id. Each test builds the activity from that
 * intent and lets the base class's wait helper poll until the asynchronous load or toast appears.
 * It then compares the shown text with the booking or invoice created after sign-in. The last test
 * swaps in a recording WebView shadow to inspect the form that the payment screen posts.
 */
package com.ixdadex.busapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.ixdadex.busapp.rest.models.InvoiceRep;
import com.ixdadex.busapp.rest.models.PaymentInfoRep;
import com.ixdadex.busapp.rest.models.PaymentType;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;

/** Screens that other apps or pages start by intent. */
public class IntentScreensTest extends AppTest {

    @Test
    public void bookingConfirmationShowsTheFetchedBooking() throws Exception {
        signedIn();
        BookingInfoRep booked = confirmedBookings(1).get(0);
        Intent intent = new Intent(app(), BookingConfirmationActivity.class)
                .putExtra(BookingConfirmationActivity.INTENT_KEY_BOOKING_ID, booked.id);
        BookingConfirmationActivity activity = Robolectric.buildActivity(BookingConfirmationActivity.class, intent).setup().get();
        // The activity fetches the booking by id, and a non-null current booking on the app object
        // signals that the views were filled.
        waitUntil(() -> app().getCurrentBooking() != null);

        // Expected times are the trip's own schedule formatted with this pattern in the JVM's
        // default locale and zone, not fixed strings.
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, h:mm a");
        assertEquals(booked.bookingReferenceNumber, BookingFlowTest.text(activity, R.id.bookingRefNumber));
        assertEquals("CONFIRMED", BookingFlowTest.text(activity, R.id.bookingStatus));
        assertEquals("Traveller 1", BookingFlowTest.text(activity, R.id.traveller));
        assertEquals("Yangon - Mandalay", BookingFlowTest.text(activity, R.id.bookingRoute));
        assertEquals(format.format(booked.tripRep.scheduleRep.departureDateTime), BookingFlowTest.text(activity, R.id.departureTime));
        assertEquals(format.format(booked.tripRep.scheduleRep.arrivalDateTime), BookingFlowTest.text(activity, R.id.arrivalTime));
    }

    @Test
    public void invoicePaymentIsConfirmedOnceAndThenRefused() throws Exception {
        signedIn();
        List<BookingInfoRep> booked = confirmedBookings(2);
        InvoiceRep invoice = new InvoiceRep();
        invoice.bookingIdList = List.of(booked.get(0).id, booked.get(1).id);
        invoice.paymentInfoRep = new PaymentInfoRep();
        invoice.paymentInfoRep.paymentType = PaymentType.CB_DD;
        // The invoice is created synchronously through the REST client, so its server-assigned id
        // exists before the screen is built.
        invoice = app().getRestApi().generateInvoice(invoice).execute().body();

        Intent intent = new Intent(app(), PaymentInfoActivity.class)
                .putExtra(PaymentInfoActivity.INTENT_KEY_INVOICE_ID, invoice.invoiceId)
                .putExtra(PaymentInfoActivity.INTENT_KEY_PAYMENT_TRANSACTION_ID, "TX-42");
        PaymentInfoActivity activity = Robolectric.buildActivity(PaymentInfoActivity.class, intent).setup().get();
        activity.findViewById(R.id.submitPayment).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Your booking"));
        // The first submit for the invoice and transaction succeeds and reports payment id 1.
        assertEquals("Your booking is confirmed. Payment ID : 1", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.submitPayment).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Error"));
        // A second submit for the now-paid invoice is refused, with "Error: " followed by that
        // string resource's text.
        assertEquals("Error: " + activity.getString(R.string.TK_BS_00010), ShadowToast.getTextOfLatestToast());
    }

    /** Records what a WebView is asked to post. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * These fields hold the last URL and body handed to postUrl and stay null until the
         * activity posts.
         */
        String postedUrl;
        String postedData;

        /**
         * Overriding postUrl only records its arguments instead of loading anything, and each call
         * replaces the previous values.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            // The body is read as US-ASCII, matching the form-encoded text that the assertions
            // search.
            postedData = new String(postData, StandardCharsets.US_ASCII);
        }
    }

    @Test
    @Config(shadows = PostRecordingWebView.class)
    public void cbPayFormCarriesTheInvoiceIdPaddedToTwentyDigits() {
        Intent intent = new Intent(app(), WebViewActivity.class).putExtra(WebViewActivity.INTENT_KEY_INVOICE_ID, "123");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        PostRecordingWebView webView = Shadow.extract(activity.findViewById(R.id.webView));

        assertEquals("https://online.cbbank.com.mm/CBPay/servletcontroller", webView.postedUrl);
        // The id "123" is left-padded with zeros to twenty characters in both fields. The
        // surrounding ampersands make the match cover whole parameters rather than prefixes.
        assertTrue(webView.postedData.contains("&REQUEST[1].REFERENCEID=00000000000000000123&"));
        assertTrue(webView.postedData.contains("&REQUEST[1].INVOICENO=00000000000000000123&"));
    }
}
