/*
 * Exercises the outstanding bookings screen against the stub server: the header and totals,
 * paging, the booking-date and departure-date filters, paying through a settlement session,
 * keeping an error message across a lifecycle cycle, export, and paying by invoice. Most tests
 * seed bookings, open the screen, wait until its loading message is replaced and then read the
 * displayed text. The expected amounts follow from the seed figures in the class comment.
 */
package com.ixdadex.busapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixdadex.busapp.rest.models.BookingInfoRep;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import busstub.StubServer;

import jxl.Sheet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Each seed booking made by confirmedBookings is one Yangon to Mandalay seat: 25,000 MMK, 22,500
 * net; the agent has 500,000 deposit and 1,000,000 credit.
 */
public class OutstandingBookingsTest extends AppTest {

    private static OutstandingBookingsActivity outstanding() {
        OutstandingBookingsActivity activity = Robolectric.buildActivity(OutstandingBookingsActivity.class).setup().get();
        // The info message starts with Loading while the request runs; the wait ends on the result
        // text, whether that is a count or an empty message.
        waitUntil(() -> !BookingFlowTest.text(activity, R.id.infoMessageTextView).startsWith("Loading"));
        return activity;
    }

    private static String today() {
        // Formats a date the way the screen's header does, as in Jan 01, so that the default
        // filter's date can be compared.
        return new SimpleDateFormat("MMM dd", Locale.ENGLISH).format(new Date());
    }

    @Test
    public void listsTheOutstandingBookingsAsOfTodayWithTheTotals() throws Exception {
        signedIn();
        confirmedBookings(12);
        OutstandingBookingsActivity activity = outstanding();

        assertEquals("12 Outstanding | Booking Date By " + today(), BookingFlowTest.text(activity, R.id.infoMessageTextView));
        // Twelve bookings at 22,500 net each make 270,000 due; deposit plus credit, 1,500,000,
        // less that sum leaves 1,230,000 available.
        assertEquals("Due: 270,000", BookingFlowTest.text(activity, R.id.outstanding_amount_text));
        assertEquals("You have 1,230,000 available.", BookingFlowTest.text(activity, R.id.available_amount_text));
        assertEquals(10, MyBookingsTest.shownIds(activity).size());
        // Only ten rows are shown, but the app keeps the ids of all twelve outstanding bookings.
        assertEquals(12, app().getOutStandingBookingList().bookingInfoIdList.size());

        // Row 10 is the load-more row after the first page.
        MyBookingsTest.tapRow(activity, 10);
        waitUntil(() -> MyBookingsTest.shownIds(activity).size() == 12);
        assertEquals(12, MyBookingsTest.shownIds(activity).stream().distinct().count());
        assertFalse(MyBookingsTest.offersLoadMore(activity));
    }

    @Test
    public void payNowOpensThePaymentSelectionOfANewSettlementSession() throws Exception {
        signedIn();
        confirmedBookings(2);
        OutstandingBookingsActivity activity = outstanding();
        activity.findViewById(R.id.pay_now_button).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        // The session id segment is checked as 36 characters of lowercase hex and dashes, the
        // shape of a UUID.
        assertTrue(tab.getDataString().matches(activity.getString(R.string.settlement_frontend_base_url)
                + "/settlementSessions/[0-9a-f-]{36}/paymentSelection"));
    }

    @Test
    public void theDateFilterChoosesDepartureDateAndShowsTheBalanceWhenNoneIsDue() throws Exception {
        signedIn();
        confirmedBookings(2);
        OutstandingBookingsActivity activity = outstanding();

        activity.findViewById(R.id.infoMessageTextView).performClick();
        BookingFlowTest.pick("Departure Date");
        DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select", picker.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The picker's positive button reads Select; confirmDialog accepts the picker with the
        // date left as shown.
        confirmDialog();
        // both bookings depart after today
        waitUntil(() -> BookingFlowTest.text(activity, R.id.infoMessageTextView).startsWith("No outstanding"));
        // With nothing due, the message shows the balance instead: 1,500,000 less two bookings of
        // 22,500 each, 45,000 in all, gives 1,455,000, and the balance wrapper is hidden.
        assertEquals("No outstanding bookings. \nAvail(MMK): 1,455,000", BookingFlowTest.text(activity, R.id.infoMessageTextView));
        assertEquals(View.GONE, activity.findViewById(R.id.balanceInfoWrapper).getVisibility());

        activity.findViewById(R.id.infoMessageTextView).performClick();
        BookingFlowTest.pick("Departure Date");
        DatePickerDialog later = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        // DatePicker months start at 0, so this is 1 January 2099; both bookings depart before
        // that date, and the header lists them By Jan 01.
        later.getDatePicker().updateDate(2099, 0, 1);
        confirmDialog();
        waitUntil(() -> BookingFlowTest.text(activity, R.id.infoMessageTextView).startsWith("2 Outstanding | Departure Date By Jan 01"));
    }

    @Test
    public void aFailedLoadKeepsItsMessageWhenTheScreenResumes() throws Exception {
        signedIn();
        ActivityController<OutstandingBookingsActivity> controller = Robolectric.buildActivity(OutstandingBookingsActivity.class);
        // Stopping the stub makes the first load fail; the finally block restarts it so that later
        // tests have a server even if the wait fails.
        StubServer.stop();
        try {
            controller.setup();
            waitUntil(() -> controller.get().findViewById(R.id.messageTextView) != null);
        } finally {
            StubServer.start();
        }
        String message = BookingFlowTest.text(controller.get(), R.id.messageTextView);

        // Pausing, stopping and resuming must leave in place the error text that the failed load
        // showed.
        controller.pause().stop().restart().start().resume();
        assertEquals(message, BookingFlowTest.text(controller.get(), R.id.messageTextView));
    }

    @Test
    public void exportSharesTheLoadedBookings() throws Exception {
        signedIn();
        List<BookingInfoRep> booked = confirmedBookings(2);
        OutstandingBookingsActivity activity = outstanding();
        shadowOf(activity).clickMenuItem(R.id.action_export);

        Sheet sheet = MyBookingsTest.exportedSheet(activity);
        assertEquals(3, sheet.getRows());
        // Here the first data row holds the first booking made, booked.get(0), whereas the My
        // Bookings export starts with the newest booking.
        assertEquals(booked.get(0).bookingReferenceNumber, sheet.getCell(0, 1).getContents());
    }

    // Settlement by invoice

    @Test
    public void settlementByInvoiceOpensTheReviewPageWithAToken() throws Exception {
        signedIn();
        confirmedBookings(3);
        outstanding();
        Intent intent = new Intent(app(), PaymentMethodSettlementActivity.class)
                .putExtra(PaymentMethodSettlementActivity.INTENT_KEY_SETTLEMENT_AMOUNT, 67500.0);
        PaymentMethodSettlementActivity settlement = Robolectric.buildActivity(PaymentMethodSettlementActivity.class, intent).setup().get();
        assertEquals("To settle, pay amount: MMK 67,500", BookingFlowTest.text(settlement, R.id.paymentInfoMessage));

        settlement.findViewById(R.id.debit2).performClick();
        waitUntil(() -> shadowOf(settlement).peekNextStartedActivity() != null);
        Uri review = shadowOf(settlement).getNextStartedActivity().getData();
        // The query is cut off at ? so that the base URL and path are compared alone; the booking
        // count and a non-empty token are then read as parameters.
        assertEquals(settlement.getString(R.string.settlement_api_base_url) + "reviewsettlement", review.toString().split("\\?")[0]);
        assertEquals("3", review.getQueryParameter("num-bookings"));
        assertFalse(review.getQueryParameter("token").isEmpty());
    }
}
