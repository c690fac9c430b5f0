/*
 * Shows the signed-in user's confirmed bookings in a recycler list, fetched from the REST API ten
 * rows at a time. The first page replaces the list and adds a load-more row when the server
 * reports more rows; tapping that row fetches the next page from the current end and appends it.
 * The chosen sort order is kept in a field so later pages follow it, and changing it reloads from
 * the start. A tapped booking is stored in MainApplication and opened in the detail screen, and
 * the menu exports the loaded bookings to a spreadsheet shared through another app.
 */
package com.ixdadex.busapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdadex.busapp.helpers.BookingExcelExportHelper;
import com.ixdadex.busapp.rest.models.BookingInfoListRep;
import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.ixdadex.busapp.tasks.AuthHttpCallAsyncTask;
import com.ixdadex.busapp.widgets.BookingInfoViewAdapter;
import com.ixdadex.busapp.widgets.ListSelectorDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class MyBookingsActivity extends BaseLocaleAppCompactActivity {
    /**
     * Page size for every fetch; the next page's offset grows by the number of bookings already in
     * the list.
     */
    private static final int NUMBER_OF_ROWS_PER_FETCH = 10;
    private static final int INITIAL_OFFSET = 0;

    /**
     * Values sent to the API as the order-by argument; booking date is the order used until the
     * user picks another.
     */
    private static final String SORT_BY_DEPARTURE_DATE = "departuredate";
    private static final String SORT_BY_BOOKING_DATE = "bookingdate";

    private BookingInfoViewAdapter bookingInfoViewAdapter;
    /**
     * Used by every fetch, so pages loaded after a sort change keep the same order as the first
     * page.
     */
    private String currentOrderBy = SORT_BY_BOOKING_DATE;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bookings);
        Toolbar toolbar = findViewById(R.id.app_bar);

        toolbar.setSubtitle(Html.fromHtml("<small>"+getString(R.string.app_name)+"</small>"));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final MainApplication mainApplication = (MainApplication) getApplication();
        // Starts empty; the first download fills it.
        bookingInfoViewAdapter = new BookingInfoViewAdapter(mainApplication, this, new ArrayList<>());
        RecyclerView bookingListView = findViewById(R.id.myBookingListView);
        bookingListView.setAdapter(bookingInfoViewAdapter);
        bookingListView.setLayoutManager(
                new LinearLayoutManager(this)
        );

        bookingInfoViewAdapter.setOnItemClickListener(new BookingInfoViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter's list mixes bookings with a trailing helper row, so the item's type
                // decides the action.
                Object item = bookingInfoViewAdapter.getContentList().get(position);
                if (item instanceof BookingInfoViewAdapter.LoadMoreItem) {
                    bookingInfoViewAdapter.showProgress();
                    // size() - 1 leaves out the one trailing helper row, so the offset equals the
                    // bookings shown; for example, 10 bookings plus that row give offset 10, the
                    // start of the second page.
                    downloadMoreBookings(bookingInfoViewAdapter.getContentList().size() - 1, currentOrderBy);
                } else if (item instanceof BookingInfoRep) {
                    BookingInfoRep booking = (BookingInfoRep) item;

                    ((MainApplication) getApplication()).setCurrentBooking(booking);
                    startActivity(
                            new Intent(MyBookingsActivity.this, BookingDetailsActivity.class)
                                    .putExtra(BookingDetailsActivity.INTENT_KEY_BOOKING_ID, booking.id)
                    );
                }
            }

        });
        downloadInitialBookings(currentOrderBy);
    }

    /**
     * Loads page one at offset 0 and replaces whatever the list held, which is how a sort change
     * restarts paging.
     */
    private void downloadInitialBookings(final String anOrderBy) {
        final View progressBarWrapper = findViewById(R.id.progressBarWrapper);
        progressBarWrapper.setVisibility(View.VISIBLE);
        MainApplication mainApplication = (MainApplication) getApplication();
        // Only bookings with status CONFIRMED are requested.
        Call<BookingInfoListRep> aCall = mainApplication.getRestApi().getBookingsByCurrentUser(
                "CONFIRMED",
                null,
                INITIAL_OFFSET,
                NUMBER_OF_ROWS_PER_FETCH,
                anOrderBy
        );
        AuthHttpCallAsyncTask<BookingInfoListRep> task = new AuthHttpCallAsyncTask<>(this, mainApplication, aCall);
        task.setHandler(new AuthHttpCallAsyncTask.AbstractDefaultHandler<BookingInfoListRep>(this) {
            @Override public void onSuccess(BookingInfoListRep aBookingInfoList) {
                progressBarWrapper.setVisibility(View.GONE);
                bookingInfoViewAdapter.updateContentList(aBookingInfoList.bookingInfoRepList);
                // Adds the load-more row only while the server reports more rows than the list
                // holds; for example, a total of 25 after the first 10 adds it, while a total of 8
                // does not.
                if (aBookingInfoList.totalRowCount > bookingInfoViewAdapter.getContentList().size()) {
                    bookingInfoViewAdapter.showLoadMore();
                }
            }

            @Override public void onError(Exception e) {
                super.onError(e);
                // Hidden on failure too, otherwise the overlay would stay over the list after an
                // error.
                progressBarWrapper.setVisibility(View.GONE);
            }
        });

        task.execute();
    }

    private void downloadMoreBookings(int anOffset, String anOrderBy) {
        MainApplication mainApplication = (MainApplication) getApplication();
        Call<BookingInfoListRep> aCall = mainApplication.getRestApi().getBookingsByCurrentUser(
                "CONFIRMED",
                null,
                anOffset,
                NUMBER_OF_ROWS_PER_FETCH,
                anOrderBy
        );
        AuthHttpCallAsyncTask<BookingInfoListRep> task = new AuthHttpCallAsyncTask<>(this, mainApplication, aCall);
        task.setHandler(new AuthHttpCallAsyncTask.AbstractDefaultHandler<BookingInfoListRep>(this) {
            @Override public void onSuccess(BookingInfoListRep aBookingInfoList) {
                // Appends so earlier pages stay. The same total check then decides whether another
                // load-more row is needed, so none is added once all rows are loaded, for example
                // 25 of 25.
                bookingInfoViewAdapter.appendContentList(aBookingInfoList.bookingInfoRepList);
                if (aBookingInfoList.totalRowCount > bookingInfoViewAdapter.getContentList().size()) {
                    bookingInfoViewAdapter.showLoadMore();
                }
            }

            @Override public void onError(Exception e) {
                super.onError(e);
                // The load-more row comes back in place of the progress row, so the page can be
                // asked for again.
                bookingInfoViewAdapter.hideProgress();
                bookingInfoViewAdapter.showLoadMore();
            }
        });

        task.execute();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_my_bookings, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.action_sort) {
            ListSelectorDialog lsd = new ListSelectorDialog(this,"Order the list");
            String[] itemDescriptions ={"By Departure Date","By Booking Date"};
            String[] itemValues = {SORT_BY_DEPARTURE_DATE,SORT_BY_BOOKING_DATE};
            lsd.show(itemDescriptions, itemValues, new ListSelectorDialog.ListSelectorDialogListener() {
                @Override
                public void selectedItem(String itemValue, String itemDescription) {
                    // Stored before reloading so that later load-more taps request pages in the
                    // new order.
                    currentOrderBy = itemValue;
                    downloadInitialBookings(currentOrderBy);
                }

                @Override
                public void selectorCanceled() {

                }
            });

            return true;
        } else if (id == R.id.action_export) {
            exportAndSendViaIntent();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void exportAndSendViaIntent() {
        List<?> rawContentList = bookingInfoViewAdapter.getContentList();
        List<BookingInfoRep> bookingList = new ArrayList<BookingInfoRep>();
        // Keeps only booking rows and drops load-more or progress rows, so the export covers only
        // pages already loaded, not every booking on the server.
        for(Object oneRawObj : rawContentList) {
            if (oneRawObj instanceof BookingInfoRep) {
                bookingList.add((BookingInfoRep) oneRawObj);
            }
        }

        // The subject ends with today's date as yyyy-MM-dd in an English locale, so the digits
        // stay the same whatever the device language.
        String shareSubject =
                this.getResources().getString(R.string.app_name)
                        + " - Bookings Exported on " +
                        ((new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)).format(Calendar.getInstance().getTime()));

        try {
            File excelFile = BookingExcelExportHelper.exportToExcelFile(bookingList, "data-export.xls");

            Intent share = new Intent(Intent.ACTION_SEND);

            share.setType("application/vnd.ms-excel");
            share.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
            // The file is exposed through the FileProvider authority named by the detail screen,
            // and the read-grant flag lets the receiving app open that URI.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, BookingDetailsActivity.FILE_PROVIDER_AUTHORITY, excelFile));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(share);
        }catch(IOException anIOException) {
            Toast.makeText(this, "Error Occurred", Toast.LENGTH_LONG).show();
            anIOException.printStackTrace();
        }
    }
}
