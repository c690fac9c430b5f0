/*
 * Shows one booking held as the application's current booking. onCreate picks the layout: a
 * confirmed booking fills the details layout through populateBookingView, and any other status, or
 * no booking, switches to a message layout with the booking's reference number. When the intent
 * carries the confirmation flag, a status line and two buttons are shown that open the main screen
 * or the trip search and finish this one. The print menu item calls takeScreenshot, which hides
 * the amount rows and the status line, draws the details view into a bitmap and saves it as a PNG
 * through saveBitmap. It then offers the PNG to a viewer through the FileProvider and restores the
 * views.
 */
package com.ixdadex.busapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.ixdadex.busapp.helpers.BookingDetailsPrintHelper;
import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.ixdadex.busapp.rest.models.BookingStatus;
import com.ixdadex.busapp.rest.models.TicketRep;
import com.ixdadex.busapp.tasks.AuthHttpCallAsyncTask;
import com.ixdadex.busapp.utilities.FontCache;
import com.ixdadex.busapp.widgets.AlertDialogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

import retrofit2.Call;

public class BookingDetailsActivity extends BaseLocaleAppCompactActivity {
    public static final String INTENT_KEY_BOOKING_ID = "BOOKING_ID";
    /**
     * Boolean extra: when true, onCreate shows the confirmation block, and the up button finishes
     * this screen instead of acting as back.
     */
    public static final String INTENT_KEY_SHOW_CONFIRMATION = "INTENT_KEY_SHOW_CONFIRMATION";
    public static final String INTENT_KEY_SHOW_GO_MAIN_PAGE_BTN = "INTENT_KEY_SHOW_GO_MAIN_PAGE_BTN";
    /** The FileProvider declared in the manifest, through which screenshots and exports are shared. */
    public static final String FILE_PROVIDER_AUTHORITY = "com.ixdadex.busapp.seinnansoe.fileprovider";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception raised while building the screen is printed and shown in an error dialog
        // with its message, leaving whatever layout had been set up to that point.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_booking_details);

            Toolbar myToolbar = findViewById(R.id.app_bar);
            // The app name becomes the toolbar subtitle, shown in a smaller size by wrapping it in
            // the HTML small tag.
            myToolbar.setSubtitle(Html.fromHtml("<small>" + getString(R.string.app_name) + "</small>"));
            setSupportActionBar(myToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            MainApplication application = ((MainApplication) getApplication());
            // The booking is read from application-wide state, not from the intent, so the caller
            // must store it before starting this screen.
            BookingInfoRep bookingInfoRep = application.getCurrentBooking();

            // A booking still in PROCESSING is fetched again by id, off the main thread; a status
            // that changed on the server since it was stored is shown by recreating this screen.
            if (BookingStatus.PROCESSING == bookingInfoRep.bookingStatus) {
                Call<BookingInfoRep> bookingCall = application.getRestApi().getBookingById(bookingInfoRep.id);
                AuthHttpCallAsyncTask<BookingInfoRep> authHttpCallAsyncTask = new AuthHttpCallAsyncTask<BookingInfoRep>(BookingDetailsActivity.this, application, bookingCall);
                authHttpCallAsyncTask.setHandler(new AuthHttpCallAsyncTask.Handler<BookingInfoRep>() {

                    @Override
                    public void onError(Exception err) {
                        AlertDialogHelper.showErrorDialog(BookingDetailsActivity.this, "Booking Detail Error", err.getMessage());
                        return;
                    }

                    @Override
                    public void onSuccess(BookingInfoRep result) {
                        // Only a status that has left PROCESSING is stored and triggers a rebuild;
                        // a booking still processing leaves the screen as it is, and no further
                        // request is made.
                        if (result.bookingStatus != BookingStatus.PROCESSING) {
                            application.setCurrentBooking(result);
                            // recreate runs onCreate again, which reads the booking just stored;
                            // its status is no longer PROCESSING, so no second request is sent.
                            recreate();
                        }
                    }
                });

                authHttpCallAsyncTask.execute();
            }

            if (getIntent().getBooleanExtra(INTENT_KEY_SHOW_CONFIRMATION, false)) {
                TextView statusMessage = findViewById(R.id.statusMessage);
                statusMessage.setVisibility(View.VISIBLE);
                statusMessage.setText("The booking is confirmed.");
                findViewById(R.id.go_main_menu).setVisibility(View.VISIBLE);
                Button goMainMenuButton = findViewById(R.id.go_main_menu_btn);
                goMainMenuButton.setTypeface(FontCache.getMyanmarTypeface(BookingDetailsActivity.this, Typeface.NORMAL));
                goMainMenuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookingDetailsActivity.this.startMainActivity();
                    }
                });
                Button goAnotherTripButton = findViewById(R.id.go_another_trip_btn);
                goAnotherTripButton.setTypeface(FontCache.getMyanmarTypeface(BookingDetailsActivity.this, Typeface.NORMAL));
                goAnotherTripButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookingDetailsActivity.this.startTripSearchActivity();
                    }
                });
            }

            // Only CONFIRMED fills the details layout; every other case replaces the whole content
            // view, so the toolbar must be looked up and set again from the message layout.
            if (bookingInfoRep != null && bookingInfoRep.bookingStatus == BookingStatus.CONFIRMED) {
                populateBookingView(bookingInfoRep);
            } else {
                // Replacing the content view discards the details layout, including any
                // confirmation views made visible above.
                setContentView(R.layout.activity_message);
                setSupportActionBar(findViewById(R.id.app_bar));
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                TextView messageTextView = findViewById(R.id.messageTextView);
                if (bookingInfoRep != null) {
                    messageTextView.setText(getResources().getString(R.string.label_booking_unconfirmed_warning) + " " + bookingInfoRep.bookingReferenceNumber);
                } else {
                    messageTextView.setText(getResources().getString(R.string.label_booking_unconfirmed_warning) + "N/A");
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            AlertDialogHelper.showErrorDialog(BookingDetailsActivity.this, "Booking Detail Error", ex.getMessage());
            return;
        }
    }

    /**
     * The confirmation is finished, so back from the opened screen does not return to it.
     */
    private void startMainActivity() {
        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        startActivity(mainActivityIntent);
        finish();
    }

    /**
     * Like startMainActivity, it finishes this screen after starting the next one, so back does
     * not return here.
     */
    private void startTripSearchActivity() {
        Intent tripSearchIntent = new Intent(this, SearchTripActivity.class);
        startActivity(tripSearchIntent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_booking_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without doing anything.
            return true;
        } else if (id == R.id.action_print) {
            takeScreenshot();
            return true;
        } else if (id == android.R.id.home) {
            // From the confirmation flow, up only finishes this screen; otherwise it behaves as
            // the system back.
            if (getIntent().getBooleanExtra(INTENT_KEY_SHOW_CONFIRMATION, false)) {
                finish();
                return true;
            } else {
                onBackPressed();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills each field of the details layout from a confirmed booking. Myanmar or English names
     * are chosen by the application's language setting, and Myanmar names go through
     * getCorrectedMyanmarEncoding before display. Views whose condition fails keep the text from
     * the layout.
     */
    private void populateBookingView(BookingInfoRep bookingInfoRep) {
        MainApplication application = ((MainApplication) getApplication());
        boolean isSetMyanmarLanguage = application.isSetMyanmarLanguage();
        // Month names stay English whatever the app language; the pattern gives the short month,
        // two-digit day, then 12-hour time with AM or PM.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, h:mm a", Locale.ENGLISH);

        final ImageView qrCodeImageView = findViewById(R.id.qrCodeImageView);

        try {
            // The QR code encodes the booking reference number at the requested 600 by 300 size;
            // if encoding fails, the image stays empty and the other fields are still filled.
            Bitmap bitmap = BookingDetailsPrintHelper.encodeAsBitmap(bookingInfoRep.bookingReferenceNumber, BarcodeFormat.QR_CODE, 600, 300);
            qrCodeImageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        final TextView bookingRefNumberView = findViewById(R.id.bookingRefNumber);
        bookingRefNumberView.setText("Booking Ref# " + bookingInfoRep.bookingReferenceNumber);

        final TextView bookingStatusView = findViewById(R.id.bookingStatus);
        // String.valueOf shows the enum constant's name.
        bookingStatusView.setText("" + String.valueOf(bookingInfoRep.bookingStatus));

        TextView travellerView = findViewById(R.id.traveller);
        travellerView.setTypeface(FontCache.getMyanmarTypeface(BookingDetailsActivity.this, Typeface.NORMAL));
        travellerView.setText(bookingInfoRep.primaryTraveller.name);

        // The traveller's name is shown a second time in this view with the Zawgyi typeface, next
        // to the copy in the Myanmar typeface.
        TextView travellerViewZG = findViewById(R.id.travellerZawgyi);
        travellerViewZG.setTypeface(FontCache.getZawgyiTypeface(BookingDetailsActivity.this, Typeface.NORMAL));
        travellerViewZG.setText(bookingInfoRep.primaryTraveller.name);

        TextView contactNumberView = findViewById(R.id.contactNumber);
        contactNumberView.setText(bookingInfoRep.primaryTraveller.primaryPhone);

        TextView bookingRouteView = findViewById(R.id.bookingRoute);
        bookingRouteView.setTypeface(FontCache.getMyanmarTypeface(BookingDetailsActivity.this, Typeface.NORMAL));
        // The route name is set only when there is a trip and, in Myanmar mode, a Myanmar route
        // name exists; in English mode the English name is used whenever there is a trip.
        if (bookingInfoRep.tripRep != null && (!isSetMyanmarLanguage || bookingInfoRep.tripRep.routeRep.routeNameMM != null)) {
            bookingRouteView.setText(isSetMyanmarLanguage ? application.getCorrectedMyanmarEncoding(bookingInfoRep.tripRep.routeRep.routeNameMM) : bookingInfoRep.tripRep.routeRep.routeNameEN);
        }

        TextView bookingSourceView = findViewById(R.id.bookingSource);
        bookingSourceView.setTypeface(FontCache.getMyanmarTypeface(BookingDetailsActivity.this, Typeface.NORMAL));
        // The check is on the sub-route, but only the Myanmar name is read from it; in English
        // mode the name comes from the trip's source.
        if (bookingInfoRep.subRouteRep != null && bookingInfoRep.subRouteRep.source != null) {
            bookingSourceView.setText(isSetMyanmarLanguage ? application.getCorrectedMyanmarEncoding(bookingInfoRep.subRouteRep.source.nameMM) : bookingInfoRep.tripRep.source.nameEN);
        }

        TextView bookingDestinationView = findViewById(R.id.bookingDestination);
        bookingDestinationView.setTypeface(FontCache.getMyanmarTypeface(BookingDetailsActivity.this, Typeface.NORMAL));
        if (bookingInfoRep.subRouteRep != null && bookingInfoRep.subRouteRep.destination != null) {
            bookingDestinationView.setText(isSetMyanmarLanguage ? application.getCorrectedMyanmarEncoding(bookingInfoRep.subRouteRep.destination.nameMM) : bookingInfoRep.tripRep.destination.nameEN);
        }

        TextView departureGate = findViewById(R.id.departureGate);
        // Without a departure gate, the fixed text "Not available" is shown.
        if (bookingInfoRep.tripRep.departureGate != null) {
            departureGate.setText(bookingInfoRep.tripRep.departureGate.nameEN);
        } else {
            departureGate.setText("Not available");
        }

        TextView departureTime = findViewById(R.id.departureTime);
        departureTime.setTypeface(FontCache.getMyanmarTypeface(BookingDetailsActivity.this, Typeface.NORMAL));
        // When the sub-route leaves at the same time as the whole trip, one time is shown.
        // Otherwise there are two lines: the sub-route departure with the boarding place, then the
        // main departure with the route's first part.
        if (bookingInfoRep.tripRep.scheduleRep.departureDateTime.equals(bookingInfoRep.tripRep.scheduleRep.subRouteDepartureDateTime)) {
            departureTime.setText(dateFormat.format(bookingInfoRep.tripRep.scheduleRep.subRouteDepartureDateTime.getTime()));
        } else {
            String mainRouteSource = isSetMyanmarLanguage ? application.getCorrectedMyanmarEncoding(bookingInfoRep.tripRep.routeRep.routeNameMM) : bookingInfoRep.tripRep.routeRep.routeNameEN;
            // The route name is split on hyphens and the first part is taken as the main origin;
            // for example, "Yangon - Mandalay" gives "Yangon " before trimming.
            String[] mainRouteSourceParts = mainRouteSource.split("-");
            mainRouteSource = mainRouteSourceParts[0];
            String mainRouteDestination = isSetMyanmarLanguage ? application.getCorrectedMyanmarEncoding(bookingInfoRep.subRouteRep.source.nameMM) : bookingInfoRep.tripRep.source.nameEN;
            // Trimming and then removing every space gives "Yangon" from "Yangon "; an inner space
            // is removed as well, so "New Town" becomes "NewTown".
            mainRouteSource = mainRouteSource.trim().replace(" ", "");
            mainRouteDestination = mainRouteDestination.trim().replace(" ", "");
            String departureTimeStr1 = dateFormat.format(bookingInfoRep.tripRep.scheduleRep.subRouteDepartureDateTime.getTime()) + " (" + mainRouteDestination + ")";
            String departureTimeStr2 = dateFormat.format(bookingInfoRep.tripRep.scheduleRep.departureDateTime.getTime()) + " (" + mainRouteSource + ")";
            String departureTimeStr = departureTimeStr1 + "\n" + departureTimeStr2;
            departureTime.setText(departureTimeStr);
        }

        TextView checkInTime = findViewById(R.id.checkInTime);
        checkInTime.setTypeface(FontCache.getMyanmarTypeface(BookingDetailsActivity.this, Typeface.NORMAL));
        checkInTime.setText(dateFormat.format(bookingInfoRep.tripRep.checkInTime.getTime()));

        TextView arrivalTime = findViewById(R.id.arrivalTime);
        arrivalTime.setTypeface(FontCache.getMyanmarTypeface(BookingDetailsActivity.this, Typeface.NORMAL));
        arrivalTime.setText(dateFormat.format(bookingInfoRep.tripRep.scheduleRep.arrivalDateTime.getTime()));

        // The pattern groups thousands with commas and shows no fraction digits, so 125000 is
        // shown as "125,000 MMK".
        DecimalFormat df = new DecimalFormat("###,###");
        TextView totalAmountView = findViewById(R.id.totalAmount);
        totalAmountView.setText(df.format(bookingInfoRep.totalAmount.amount) + " MMK");

        TextView netAmountView = findViewById(R.id.netAmount);
        netAmountView.setText(df.format(bookingInfoRep.totalNetAmount.amount) + " MMK");

        TextView commissionAmountView = findViewById(R.id.commissionAmount);
        commissionAmountView.setText(df.format(bookingInfoRep.totalAgentCommissionAmount.amount) + " MMK");

        TextView numberOfPassengersView = findViewById(R.id.numberOfPassengers);
        numberOfPassengersView.setText("" + bookingInfoRep.numberOfTicket);

        // The booking's bus number is used if set; while it is null or empty, each ticket in turn
        // offers its own, so the first non-empty ticket bus number wins.
        String busNo = bookingInfoRep.busNo;
        StringBuilder seatDescriptions = new StringBuilder();
        // Without a ticket list, the seat view keeps its layout text and the bus number stays the
        // booking's own.
        if (bookingInfoRep.ticketRepList != null) {
            TextView seatDescriptionView = findViewById(R.id.seatDescription);
            for (TicketRep ticket : bookingInfoRep.ticketRepList) {
                if (busNo == null || busNo.isEmpty()) {
                    busNo = ticket.busNo;
                }

                // A newline is added only before the second and later entries, so two tickets give
                // two lines of "seatNo (seatType)" with no trailing newline.
                if (!seatDescriptions.toString().isEmpty()) {
                    seatDescriptions.append("\n");
                }
                seatDescriptions.append(ticket.seatTemplate.seatNo + " (" + ticket.seatTemplate.seatType + ")");
            }
            seatDescriptionView.setText(seatDescriptions.toString());
        }

        TextView specialRequest = findViewById(R.id.specialRequest);
        specialRequest.setTypeface(FontCache.getMyanmarTypeface(BookingDetailsActivity.this, Typeface.NORMAL));

        TextView specialRequestZG = findViewById(R.id.specialRequestZawgyi);
        specialRequestZG.setTypeface(FontCache.getZawgyiTypeface(BookingDetailsActivity.this, Typeface.NORMAL));

        // Without a special request, the Myanmar-typeface view shows "Not Available" and the
        // Zawgyi copy is hidden.
        if (bookingInfoRep.specialRequest != null) {
            specialRequest.setText(bookingInfoRep.specialRequest);
            specialRequestZG.setText(bookingInfoRep.specialRequest);
        } else {
            specialRequest.setText("Not Available");
            specialRequestZG.setVisibility(View.GONE);
        }

        TextView busNoView = findViewById(R.id.busNo);
        busNoView.setText(busNo);

        // Date-only pattern: short English month, two-digit day and four-digit year.
        final SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        TextView bookedDateTextView = findViewById(R.id.bookedDateTextView);
        bookedDateTextView.setTypeface(FontCache.getMyanmarTypeface(BookingDetailsActivity.this, Typeface.NORMAL));
        bookedDateTextView.setText(dateOnlyFormat.format(bookingInfoRep.bookingDate));
    }

    /**
     * Prepares the details view for export by hiding the status message and the service and net
     * amount rows and showing the operator name. It then captures the view, offers the image, and
     * resets those views to their normal screen state.
     */
    public void takeScreenshot() {
        TextView statusMessage = findViewById(R.id.statusMessage);
        statusMessage.setVisibility(View.GONE);

        TextView operatorName = findViewById(R.id.operatorName);
        operatorName.setVisibility(View.VISIBLE);

        View serviceAmountWrapper = findViewById(R.id.serviceAmountWrapper);
        serviceAmountWrapper.setVisibility(View.GONE);
        View netAmountWrapper = findViewById(R.id.netAmountWrapper);
        netAmountWrapper.setVisibility(View.GONE);

        View view = findViewById(R.id.bookingDetailsWrapper);

        // The bitmap takes the view's current laid-out width and height, so the view must already
        // be measured and laid out.
        Bitmap screen = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(screen);
        view.draw(canvas);

        File imagePath = saveBitmap(screen);
        // saveBitmap returns null when writing fails; then no chooser opens, but the views are
        // still restored below.
        if (imagePath != null) {
            // The file lies in the images folder under the cache directory, which the provider
            // must expose for getUriForFile to return a URI.
            Uri imageUri = FileProvider.getUriForFile(
                    this,
                    FILE_PROVIDER_AUTHORITY,
                    imagePath);

            if (imageUri != null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The read grant lets whichever app the user picks open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The MIME type comes from the resolver; for a FileProvider URI it is derived from
                // the .png extension.
                intent.setDataAndType(imageUri, getContentResolver().getType(imageUri));
                intent.putExtra(Intent.EXTRA_STREAM,
                        imageUri);
                startActivity(Intent.createChooser(intent, "Choose an app"));
            }
        }
        statusMessage.setVisibility(View.VISIBLE);
        operatorName.setVisibility(View.GONE);

        serviceAmountWrapper.setVisibility(View.VISIBLE);
        netAmountWrapper.setVisibility(View.VISIBLE);
    }

    public Bitmap getFullScreenBitmap(View v){
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        Log.e(getClass().toString(), "Width: " + v.getMeasuredWidth() +
                ", Height: " + v.getMeasuredHeight());
        Bitmap b =  Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return b;

    }

    /**
     * Writes the bitmap as a PNG into an images folder under the cache directory, under a random
     * UUID name, so each capture is a new file. It returns that file, or null after logging an
     * IOException.
     */
    private File saveBitmap(Bitmap screen) {
        try {
            String targetFileName = UUID.randomUUID().toString() + ".png";
            File targetFolder = new File(getCacheDir(), "images");
            // mkdirs creates the folder on first use; when it already exists, the call does
            // nothing and writing goes on.
            targetFolder.mkdirs();
            FileOutputStream outputStream = new FileOutputStream(targetFolder + "/" + targetFileName);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            screen.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();

            return new File(targetFolder, targetFileName);
        } catch (IOException e) {
            Log.e(this.getClass().getCanonicalName(), e.getMessage());
            return null;
        }
    }
}
