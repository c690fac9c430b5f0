/*
 * Walks through the booking screens in the order an agent uses them. Each helper builds on the
 * previous one: searchForm, results, seatMap, travellerForm, paymentScreen and confirmedBooking
 * each start the next activity from the intent the last one recorded, and then wait on the main
 * looper for its server reply. pick chooses from list dialogs by their shown text, seat finds seat
 * buttons by label, and text reads a TextView. The stub server is reset before each test, so the
 * seat numbers, prices and account balances asserted below follow from the seed in the class
 * comment.
 */
package com.ixdadex.busapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.ixdadex.busapp.components.CustomPaymentMethodItem;
import com.ixdadex.busapp.dtos.BusSearchCriteria;
import com.ixdadex.busapp.dtos.User;
import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.ixdadex.busapp.rest.models.BookingStatus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import busstub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Trip search to booking details, as an agent books. The seed: Yangon (1) to Mandalay (4) leaves
 * daily at 08:00 and 20:00, 25,000 MMK a national ticket, 10 % agent commission; Taunggyi has no
 * trips.
 */
public class BookingFlowTest extends AppTest {
    /** Clicks the item with this text in the dialog on screen. */
    static void pick(String item) {
        // Only the most recent alert dialog is searched, so the click that opens the list must
        // come right before this call.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter adapter = dialog.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are compared through toString of each adapter item, which is the shown text
            // for lists of plain strings.
            if (item.equals(adapter.getItem(i).toString())) {
                // The first item whose text matches is clicked, and the helper returns at once.
                shadowOf(dialog).clickOnItem(i);
                return;
            }
        }
        // Failing instead of returning quietly names the label that the list did not offer.
        throw new AssertionError(item + " is not offered");
    }

    static SearchTripActivity searchForm() {
        SearchTripActivity search = Robolectric.buildActivity(SearchTripActivity.class).setup().get();
        // Waiting until the search button can be found lets callers click the form without racing
        // its setup on the looper.
        waitUntil(() -> search.findViewById(R.id.searchButton) != null);
        return search;
    }

    static TripResultsActivity results(String destination, int seats) {
        SearchTripActivity search = searchForm();
        // The source is left at the form's default, so only the destination and seat count are
        // chosen; for the Yangon agent a Mandalay search runs from location 1 to 4.
        search.findViewById(R.id.destinationBoard).performClick();
        pick(destination);
        search.findViewById(R.id.numberOfSeats).performClick();
        // The seat-count list shows plain numbers, so the count is picked by its string form.
        pick(String.valueOf(seats));
        search.findViewById(R.id.searchButton).performClick();
        TripResultsActivity results = next(search, TripResultsActivity.class);
        // The progress wrapper is hidden once the reply is handled, and the empty and failing
        // searches below wait on the same condition.
        waitUntil(() -> results.findViewById(R.id.progressBarWrapper).getVisibility() == View.GONE);
        return results;
    }

    static SeatAssignmentActivity seatMap(String destination, int seats) {
        TripResultsActivity results = results(destination, seats);
        // Row 0 is the earliest departure, as the results test shows, so this opens the seat map
        // of the 08:00 trip.
        shadowOf((ListView) results.findViewById(R.id.tripResultsListView)).performItemClick(0);
        SeatAssignmentActivity seatMap = next(results, SeatAssignmentActivity.class);
        // The seat map counts as loaded once its continue button can be found.
        waitUntil(() -> seatMap.findViewById(R.id.continue_button) != null);
        return seatMap;
    }

    /**
     * Scans the seat table row by row and returns the first button whose label equals seatNo, or
     * null when no seat shows that label; the cast needs every cell of the table to be a Button.
     */
    static Button seat(SeatAssignmentActivity seatMap, String seatNo) {
        TableLayout table = seatMap.findViewById(R.id.seatsTableLayout);
        for (int r = 0; r < table.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) table.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                Button button = (Button) row.getChildAt(c);
                if (seatNo.equals(button.getText().toString())) {
                    return button;
                }
            }
        }
        return null;
    }

    static TravellerInfoActivity travellerForm(String destination, String... seatNos) {
        // The search asks for as many seats as there are labels, so the picks exactly fill the
        // allowed count.
        SeatAssignmentActivity seatMap = seatMap(destination, seatNos.length);
        for (String seatNo : seatNos) {
            seat(seatMap, seatNo).performClick();
        }
        seatMap.findViewById(R.id.continue_button).performClick();
        // The next screen starts only after continuing has reserved the seats on the server, so
        // the helper waits for the started intent.
        waitUntil(() -> shadowOf(seatMap).peekNextStartedActivity() != null);
        return next(seatMap, TravellerInfoActivity.class);
    }

    static void fillTraveller(TravellerInfoActivity form, String name, String phone, String groupType) {
        ((EditText) form.findViewById(R.id.primaryTravellerNameEditText)).setText(name);
        ((EditText) form.findViewById(R.id.phoneEditText)).setText(phone);
        // A null group type leaves the current choice as it is, so a test can change only the name
        // and phone.
        if (groupType != null) {
            form.findViewById(R.id.travellerGroupTypeBoard).performClick();
            pick(groupType);
        }
    }

    static PaymentMethodActivity paymentScreen(String destination, String... seatNos) {
        TravellerInfoActivity form = travellerForm(destination, seatNos);
        // One seat is booked as a Male group and several as Mixed; the details test later reads
        // back the fixed name and phone.
        fillTraveller(form, "Aung Aung", "09123456", seatNos.length == 1 ? "Male" : "Mixed");
        form.findViewById(R.id.submitReservation).performClick();
        // Submitting creates the booking on the server before the payment screen starts, so the
        // helper waits for that start.
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        PaymentMethodActivity payment = next(form, PaymentMethodActivity.class);
        // The payment screen counts as ready once its pay-later button can be found.
        waitUntil(() -> payment.findViewById(R.id.paylater) != null);
        return payment;
    }

    static void payLater(PaymentMethodActivity payment) {
        payment.findViewById(R.id.paylater).performClick();
        // Paying from the account asks for confirmation first, and confirmDialog presses its
        // positive button.
        confirmDialog();
    }

    /** A confirmed booking of two seats, opened as the payment screen opens it. */
    static BookingDetailsActivity confirmedBooking() {
        // Two seats at 25,000 give a 50,000 total, 10 % commission of 5,000, and 45,000 net; the
        // details test asserts these numbers.
        PaymentMethodActivity payment = paymentScreen("Mandalay", "A1", "A2");
        payLater(payment);
        // The details screen starts only after the payment reply, hence the wait before next.
        waitUntil(() -> shadowOf(payment).peekNextStartedActivity() != null);
        return next(payment, BookingDetailsActivity.class);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Trip search

    @Test
    public void searchStoresTheCriteriaAndOpensTheResults() throws Exception {
        // After signing in, the app holds the agent with location 1, which the search form uses as
        // its source.
        signedIn();
        TripResultsActivity results = results("Mandalay", 2);

        // The search stores its criteria on the application object, and this test reads them back
        // from there.
        BusSearchCriteria criteria = app().getCurrentBusSearchCriteria();
        assertEquals("1", criteria.getFromLocationId());
        assertEquals("4", criteria.getToLocationId());
        assertEquals(2, criteria.getNumPersons());
        // No traveller type was picked, so the search defaults to a national traveller, not a
        // foreigner.
        assertFalse(criteria.isForeigner());
        // The results title joins the source and destination names with a dash.
        assertEquals("Yangon - Mandalay", results.getTitle().toString());
    }

    @Test
    public void sourceIsTheAgentsLocationAndChoosingTheDestinationAsSourceSwapsThem() throws Exception {
        signedIn();
        SearchTripActivity search = searchForm();
        // The source starts at the agent's location, and the destination at another place, Bago in
        // this seed.
        assertEquals("Yangon", text(search, R.id.sourceName));
        assertEquals("Bago", text(search, R.id.destinationName));

        search.findViewById(R.id.sourceBoard).performClick();
        // Picking the current destination as the source swaps the two places instead of letting
        // both be Bago.
        pick("Bago");
        assertEquals("Bago", text(search, R.id.sourceName));
        assertEquals("Yangon", text(search, R.id.destinationName));

        search.findViewById(R.id.travellerType).performClick();
        // The label is read from resources so that the pick matches the localized text.
        pick(search.getString(R.string.label_traveller_foreigner));
        search.findViewById(R.id.searchButton).performClick();
        // Bago is location 2, so after the swap the search runs from 2 to 1 for a foreigner.
        assertEquals("2", app().getCurrentBusSearchCriteria().getFromLocationId());
        assertEquals("1", app().getCurrentBusSearchCriteria().getToLocationId());
        assertTrue(app().getCurrentBusSearchCriteria().isForeigner());
    }

    @Test
    public void theMenuChangesThePasswordOrLogsOut() throws Exception {
        signedIn();
        SearchTripActivity search = searchForm();
        // Change password starts its screen and leaves the search open for the next menu item.
        shadowOf(search).clickMenuItem(R.id.action_change_password);
        next(search, ChangePasswordActivity.class);
        // Log out drops the token, finishes the search screen and starts the entry screen.
        shadowOf(search).clickMenuItem(R.id.action_logout);
        assertFalse(app().hasAccessToken());
        assertTrue(search.isFinishing());
        next(search, EntryActivity.class);
    }

    // Trip results

    @Test
    public void resultsListTheTripsByDepartureWithTheirPrices() throws Exception {
        signedIn();
        TripResultsActivity results = results("Mandalay", 2);
        ListView list = results.findViewById(R.id.tripResultsListView);
        // The route has two departures a day, which give two rows.
        assertEquals(2, list.getAdapter().getCount());

        Map<?, ?> first = (Map<?, ?>) list.getAdapter().getItem(0);
        Map<?, ?> second = (Map<?, ?>) list.getAdapter().getItem(1);
        // Rows are sorted by departure and shown in 12-hour form: 08:00 comes first as 8:00 AM and
        // 20:00 second as 8:00 PM.
        assertTrue(first.get("name").toString().startsWith("8:00 AM"));
        assertTrue(second.get("name").toString().startsWith("8:00 PM"));
        // The unit price is multiplied by the seat count, so 25,000 x 2 gives 50,000, grouped with
        // commas and with the currency shown in capitals.
        assertEquals("25,000 x 2 ticket", first.get("per_ticket"));
        assertEquals("50,000", first.get("price_amount"));
        assertEquals("MMK", first.get("price_currency"));
        assertTrue(first.get("departure_descr").toString().contains("Bus No# YGN-1234"));
        // The status message area stays hidden when trips are found.
        assertEquals(View.GONE, results.findViewById(R.id.statusMessageLayout).getVisibility());

        // Clicking the second row starts the seat map for the 20:00 trip.
        shadowOf(list).performItemClick(1);
        Intent seatMap = shadowOf(results).getNextStartedActivity();
        // The seat map receives the ticket count and a trip id, which here begins with 1-1-.
        assertEquals(2, seatMap.getIntExtra(SeatAssignmentActivity.INTENT_NUMBER_OF_TICKETS, 0));
        assertTrue(seatMap.getStringExtra(SeatAssignmentActivity.INTENT_TRIP_ID).startsWith("1-1-"));
    }

    @Test
    public void noTripShowsTheNoTripLabel() throws Exception {
        signedIn();
        // The seed has no trips to this destination, so the status message shows in place of the
        // list.
        TripResultsActivity results = results("Taunggyi", 1);
        assertEquals(View.VISIBLE, results.findViewById(R.id.statusMessageLayout).getVisibility());
        assertEquals(results.getString(R.string.label_no_trip_found), text(results, R.id.statusMessage));
    }

    @Test
    public void changingTheDateReloadsAndAServerFailureShowsItsMessage() throws Exception {
        signedIn();
        TripResultsActivity results = results("Mandalay", 1);
        // The server stops only after the first results have loaded, so the reload for the new
        // date is the request that fails.
        StubServer.stop();
        try {
            results.findViewById(R.id.dateMonthDay).performClick();
            // Tapping the date opens a date dialog, and confirming it triggers the reload.
            confirmDialog();
            waitUntil(() -> results.findViewById(R.id.progressBarWrapper).getVisibility() == View.GONE);
        } finally {
            StubServer.start();
        }
        // A failed reload shows the connection error text, and the list has no adapter instead of
        // keeping the earlier rows.
        assertEquals("Internet Connection Error", text(results, R.id.statusMessage));
        assertNull(((ListView) results.findViewById(R.id.tripResultsListView)).getAdapter());
    }

    // Seats

    @Test
    public void continueReservesExactlyTheTicketCount() throws Exception {
        signedIn();
        SeatAssignmentActivity seatMap = seatMap("Mandalay", 2);
        Button continueButton = seatMap.findViewById(R.id.continue_button);
        // One seat of the two picked keeps continue disabled.
        seat(seatMap, "A1").performClick();
        assertFalse(continueButton.isEnabled());
        seat(seatMap, "A2").performClick();
        // A third pick past the count is ignored: the counter stays at 2/2 with A1 and A2 chosen.
        seat(seatMap, "B1").performClick();
        assertEquals("Selected: 2/2", text(seatMap, R.id.seat_selection_info));
        assertTrue(continueButton.isEnabled());
        // Tapping a chosen seat again frees it, so continue is disabled until another seat fills
        // the count.
        seat(seatMap, "A2").performClick();
        assertFalse(continueButton.isEnabled());
        // B1 now takes the freed place, which leaves A1 and B1 chosen.
        seat(seatMap, "B1").performClick();

        continueButton.performClick();
        waitUntil(() -> shadowOf(seatMap).peekNextStartedActivity() != null);
        Intent traveller = shadowOf(seatMap).getNextStartedActivity();
        // The traveller screen receives the server's reservation id and the chosen seat numbers.
        assertNotNull(traveller.getStringExtra(TravellerInfoActivity.SEATS_RESERVATION_ID));
        ArrayList<String> seats = traveller.getStringArrayListExtra(TravellerInfoActivity.INTENT_KEY_SEAT_NUMBERS);
        // The order of seats in the extra is not fixed, so the list is sorted before comparing.
        assertEquals(Arrays.asList("A1", "B1"), seats.stream().sorted().toList());
    }

    @Test
    public void heldAndBookedSeatsCannotBeChosen() throws Exception {
        signedIn();
        // A1 and A2 end up in a submitted booking, and B1 and B2 in a reservation that is never
        // submitted, giving one booked pair and one held pair.
        paymentScreen("Mandalay", "A1", "A2");
        travellerForm("Mandalay", "B1", "B2");

        SeatAssignmentActivity seatMap = seatMap("Mandalay", 2);
        // Taken seats no longer show their numbers: the button labelled with the first escaped
        // string is the one this test calls booked, and the held seats carry the second.
        Button booked = seat(seatMap, "\uD83D\uDC6A");
        assertNotNull(booked);
        assertNull(seat(seatMap, "A1"));
        assertNull(seat(seatMap, "B1"));
        // Tapping a held seat selects nothing and opens a dialog about the hold.
        seat(seatMap, "\uD83D\uDD58").performClick();
        assertEquals("Selected: 0/2", text(seatMap, R.id.seat_selection_info));
        assertEquals("Temporarily Hold", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    // Traveller

    @Test
    public void travellerDetailsBookTheSeatsAndOpenPayment() throws Exception {
        signedIn();
        // The device label is put in brackets in front of the note, giving the special request
        // "[K1] window seats".
        app().setDeviceLabel("K1");
        TravellerInfoActivity form = travellerForm("Mandalay", "A1", "A2");
        fillTraveller(form, "Aung Aung", "09123456", "Mixed");
        ((EditText) form.findViewById(R.id.noteEditText)).setText("window seats");
        form.findViewById(R.id.submitReservation).performClick();
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);

        // Only the A prefix is checked, because the test does not fix the order of the seats A1
        // and A2.
        assertTrue(text(form, R.id.bus_no).startsWith("Bus No. YGN-1234 | Seat Number: A"));
        assertEquals("25,000 x 2 ticket(s)", text(form, R.id.unit_price));
        BookingInfoRep booking = app().getCurrentBooking();
        // A booking that has just been submitted is still processing until it is paid.
        assertEquals(BookingStatus.PROCESSING, booking.bookingStatus);
        assertEquals("[K1] window seats", booking.specialRequest);
        // The total is 25,000 x 2 = 50,000; the third argument is the allowed difference in the
        // double comparison.
        assertEquals(50000, booking.totalAmount.amount, 0);
        Intent payment = shadowOf(form).getNextStartedActivity();
        // The payment screen opens with the id of the booking just created.
        assertEquals(booking.id, payment.getStringExtra(PaymentMethodActivity.INTENT_KEY_BOOKING_ID));
    }

    @Test
    public void submitNeedsANameAPhoneAndAGroupType() throws Exception {
        signedIn();
        TravellerInfoActivity form = travellerForm("Mandalay", "A1");
        Button submit = form.findViewById(R.id.submitReservation);
        // A name and a phone are not enough: without a group type, submit stays disabled.
        fillTraveller(form, "Aung Aung", "09123456", null);
        assertFalse(submit.isEnabled());

        form.findViewById(R.id.travellerGroupTypeBoard).performClick();
        // A single seat offers two group types, Male and Female; these tests pick Mixed only when
        // there are several seats.
        assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
        pick("Female");
        assertTrue(submit.isEnabled());
        // The limits traced here: a 2-character name and a 70-character one disable submit, so
        // does a 5-digit phone, and so does a 50-digit phone, while 49 digits with a 4-letter name
        // enable it.
        fillTraveller(form, "Au", "09123456", null);
        assertFalse(submit.isEnabled());
        fillTraveller(form, "A".repeat(70), "09123456", null);
        assertFalse(submit.isEnabled());
        fillTraveller(form, "A".repeat(69), "09123", null);
        assertFalse(submit.isEnabled());
        fillTraveller(form, "Aung", "0".repeat(50), null);
        assertFalse(submit.isEnabled());
        fillTraveller(form, "Aung", "0".repeat(49), null);
        assertTrue(submit.isEnabled());
    }

    @Test
    public void backAndUpAskBeforeLeavingTheTravellerForm() throws Exception {
        signedIn();
        TravellerInfoActivity form = travellerForm("Mandalay", "A1");
        // Up asks for confirmation first, and the negative button keeps the form open.
        shadowOf(form).clickMenuItem(android.R.id.home);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(form.isFinishing());
        // Back asks the same question, and confirming it finishes the form.
        form.onBackPressed();
        assertFalse(form.isFinishing());
        confirmDialog();
        assertTrue(form.isFinishing());
    }

    // Pay from account

    @Test
    public void payLaterPaysFromTheAccountAndOpensTheConfirmation() throws Exception {
        signedIn();
        PaymentMethodActivity payment = paymentScreen("Mandalay", "A1", "A2");
        Spinner methods = payment.findViewById(R.id.payment_methods);
        // The first spinner item pays from the account, and its label carries the amount
        // available.
        CustomPaymentMethodItem account = (CustomPaymentMethodItem) methods.getAdapter().getItem(0);
        // 500,000 deposit + 1,000,000 credit - nothing used
        assertEquals(payment.getString(R.string.label_pay_from_account, "1,500,000"), account.getText());
        // The total is shown with two spaces before the currency.
        assertEquals("50,000  MMK", text(payment, R.id.total_amount_payment));

        payLater(payment);
        waitUntil(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Intent details = shadowOf(payment).getNextStartedActivity();
        assertEquals(BookingDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen is told to show the confirmation message.
        assertTrue(details.getBooleanExtra(BookingDetailsActivity.INTENT_KEY_SHOW_CONFIRMATION, false));

        PaymentMethodActivity again = paymentScreen("Mandalay", "B1");
        CustomPaymentMethodItem after = (CustomPaymentMethodItem) ((Spinner) again.findViewById(R.id.payment_methods)).getAdapter().getItem(0);
        // Deposit plus credit of 1,500,000, less the 45,000 net of the first booking, leaves
        // 1,455,000, so the net amount is charged and not the 50,000 total.
        assertEquals(again.getString(R.string.label_pay_from_account, "1,455,000"), after.getText());
    }

    @Test
    public void aRefusedPaymentShowsItsMessageOnTheButton() throws Exception {
        // the second agent has 50,000 deposit and no credit: three tickets come to 67,500 net
        app().setLastLoggedInUserInfo(new User("102", "mdyagent", "mdypass2", "4"));
        // The agent's location is 4, so the search runs toward Yangon; three seats at 25,000 come
        // to 75,000, and less 7,500 commission this is 67,500.
        PaymentMethodActivity payment = paymentScreen("Yangon", "A1", "A2", "A3");
        Button payLater = payment.findViewById(R.id.paylater);
        payLater(payment);
        // The button is disabled while the payment runs, so waiting until it is enabled again
        // waits for the refusal.
        waitUntil(payLater::isEnabled);

        // The refusal's localized message replaces the button label, and no screen is started.
        assertEquals(payment.getString(R.string.PS_BS_00001), payLater.getText().toString());
        assertNull(shadowOf(payment).peekNextStartedActivity());
    }

    // Booking details

    @Test
    public void detailsShowTheConfirmedBooking() throws Exception {
        signedIn();
        BookingDetailsActivity details = confirmedBooking();

        // The details screen shows the paid booking of two seats: its status, reference,
        // traveller, seats with their type, bus, gate, and the three amounts.
        assertEquals("The booking is confirmed.", text(details, R.id.statusMessage));
        assertEquals("CONFIRMED", text(details, R.id.bookingStatus));
        assertTrue(text(details, R.id.bookingRefNumber).startsWith("Booking Ref# TK"));
        assertEquals("Aung Aung", text(details, R.id.traveller));
        assertEquals("09123456", text(details, R.id.contactNumber));
        // Each seat is on its own line, with its seat type in brackets.
        assertEquals("A1 (VIP)\nA2 (VIP)", text(details, R.id.seatDescription));
        assertEquals("YGN-1234", text(details, R.id.busNo));
        assertEquals("Aung Mingalar Gate 1", text(details, R.id.departureGate));
        assertEquals("2", text(details, R.id.numberOfPassengers));
        assertEquals("50,000 MMK", text(details, R.id.totalAmount));
        // 10 % of 50,000 gives 5,000 commission, which leaves 45,000 net.
        assertEquals("5,000 MMK", text(details, R.id.commissionAmount));
        assertEquals("45,000 MMK", text(details, R.id.netAmount));
        // A QR code bitmap is drawn into the image view.
        assertNotNull(((BitmapDrawable) ((ImageView) details.findViewById(R.id.qrCodeImageView)).getDrawable()).getBitmap());

        // The first click's intent is taken by next before the second click, so each button's
        // target is checked on its own.
        details.findViewById(R.id.go_main_menu_btn).performClick();
        next(details, MainActivity.class);
        details.findViewById(R.id.go_another_trip_btn).performClick();
        next(details, SearchTripActivity.class);
    }

    @Test
    public void printSharesAPictureOfTheDetails() throws Exception {
        signedIn();
        BookingDetailsActivity details = confirmedBooking();
        // Print draws the details as a PNG image and offers it through a share chooser that wraps
        // the actual intent.
        shadowOf(details).clickMenuItem(R.id.action_print);

        Intent chooser = shadowOf(details).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getData();
        // The image comes from the app's FileProvider, so the content resolver can open it and
        // read a non-empty file.
        assertEquals("com.ixdadex.busapp.seinnansoe.fileprovider", image.getAuthority());
        assertEquals("image/png", share.getType());
        try (InputStream png = details.getContentResolver().openInputStream(image)) {
            assertTrue(png.readAllBytes().length > 0);
        }
        // The net amount row is visible after printing.
        assertEquals(View.VISIBLE, details.findViewById(R.id.netAmountWrapper).getVisibility());
    }

    @Test
    public void aBookingNotConfirmedShowsTheWarningWithItsReference() throws Exception {
        signedIn();
        // Stopping at the payment screen leaves the current booking submitted but not paid.
        paymentScreen("Mandalay", "A1");
        BookingInfoRep booking = app().getCurrentBooking();
        // The details screen is built with no intent and shows the current booking held by the
        // application.
        BookingDetailsActivity details = Robolectric.buildActivity(BookingDetailsActivity.class).setup().get();

        // An unconfirmed booking shows the warning text, then a space and its reference number.
        assertEquals(details.getString(R.string.label_booking_unconfirmed_warning) + " " + booking.bookingReferenceNumber,
                text(details, R.id.messageTextView));
    }

    @Test
    public void aProcessingBookingIsFetchedAgainWithoutHoldingUpTheScreen() throws Exception {
        signedIn();
        // The booking is confirmed on the server but marked processing here, so the screen starts
        // from an out-of-date status.
        BookingInfoRep booking = confirmedBookings(1).get(0);
        booking.bookingStatus = BookingStatus.PROCESSING;
        app().setCurrentBooking(booking);
        // Only create runs at first, so the warning is checked before the screen fetches the
        // booking again.
        ActivityController<BookingDetailsActivity> details = Robolectric.buildActivity(BookingDetailsActivity.class).create();
        assertEquals(details.get().getString(R.string.label_booking_unconfirmed_warning) + " " + booking.bookingReferenceNumber,
                text(details.get(), R.id.messageTextView));

        // The remaining lifecycle steps start the new fetch; the warning is already on screen
        // while the fresh booking loads on a background thread.
        details.start().postCreate(null).resume().visible();
        waitUntil(() -> details.get().findViewById(R.id.bookingRefNumber) != null);
        assertEquals("Booking Ref# " + booking.bookingReferenceNumber, text(details.get(), R.id.bookingRefNumber));
        // The confirmed booking that was fetched again replaces the current booking on the
        // application.
        assertEquals(BookingStatus.CONFIRMED, app().getCurrentBooking().bookingStatus);
    }

    @Test
    public void upLeavesTheConfirmation() throws Exception {
        signedIn();
        BookingDetailsActivity details = confirmedBooking();
        // Up on the confirmation finishes the screen without asking first.
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
    }
}
