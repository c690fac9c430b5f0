/*
 * Screen that shows one booking. It reads the booking id from its launching intent and fetches the
 * booking through an authenticated REST call. It then fills the reference, status, traveller,
 * route and time views, and stores the booking as the application's current booking. Errors from
 * the call surface as an error dialog titled Booking Confirmation.
 */
package com.ixdadex.busapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.ixdadex.busapp.tasks.AuthHttpCallAsyncTask;
import com.ixdadex.busapp.widgets.AlertDialogHelper;

import java.text.SimpleDateFormat;

import retrofit2.Call;

public class BookingConfirmationActivity extends BaseLocaleAppCompactActivity {

    /**
     * Intent extra name under which callers pass the booking id as a string.
     */
    public static final String INTENT_KEY_BOOKING_ID = "BOOKING_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_confirmation);

        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        // Non-null only because the toolbar was installed as the action bar on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = this.getIntent();
        // Null when the extra is absent; the value is passed as-is to getBookingById.
        String bookingId = intent.getStringExtra(INTENT_KEY_BOOKING_ID);

        final MainApplication mainApplication = (MainApplication) this.getApplication();
        Call<BookingInfoRep> call = mainApplication.getRestApi().getBookingById(bookingId);
        AuthHttpCallAsyncTask<BookingInfoRep> task = new AuthHttpCallAsyncTask<>(this, mainApplication, call);

        task.setHandler(new AuthHttpCallAsyncTask.Handler<BookingInfoRep>() {

            @Override
            public void onSuccess(BookingInfoRep entity) {
                // The views are filled before the booking is stored on the application.
                populateBookingView(entity);
                mainApplication.setCurrentBooking(entity);
            }

            @Override
            public void onError(Exception ex) {
                AlertDialogHelper.showErrorDialog(BookingConfirmationActivity.this, "Booking Confirmation", ex.getMessage());
            }
        });

        task.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_booking_confirmation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void populateBookingView(BookingInfoRep booking) {
        // Produces text such as "Mar 05, 2:30 PM"; the month name and AM/PM text follow the
        // default locale set by the base class.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, h:mm a");

        TextView referenceView = findViewById(R.id.bookingRefNumber);
        referenceView.setText(booking.bookingReferenceNumber);

        TextView statusView = findViewById(R.id.bookingStatus);
        // Concatenating an empty string turns the status, whatever its type, into text through
        // String.valueOf.
        statusView.setText(booking.bookingStatus + "");

        TextView travellerView = findViewById(R.id.traveller);
        travellerView.setText(booking.primaryTraveller.name);

        TextView routeView = findViewById(R.id.bookingRoute);
        // The nested fields are read without null checks, so the booking must carry a trip with a
        // route and a schedule.
        routeView.setText(booking.tripRep.routeRep.routeNameEN);

        TextView departureGateView = findViewById(R.id.departureGate);

        TextView departureView = findViewById(R.id.departureTime);
        departureView.setText(sdf.format(booking.tripRep.scheduleRep.departureDateTime.getTime()));

        TextView arrivalView = findViewById(R.id.arrivalTime);
        arrivalView.setText(sdf.format(booking.tripRep.scheduleRep.arrivalDateTime.getTime()));
    }
}
