/*
 * Shows the logged-in agent's outstanding bookings for one date, filtered by booking date or
 * departure date, and lets the agent settle them in one payment. onResume and the date chooser
 * both call downloadOutstandingBookingsAsOf, which clears the list, fetches the first page,
 * records the filter and date in lastLoadingConfig and passes the result to populateContent.
 * Tapping the load-more row calls loadMoreBookings, which reuses that config and takes its offset
 * from the bookings already shown. The pay button creates a settlement session from the same
 * config and opens its payment page in a custom tab bound in onCreate. The export menu item shares
 * the loaded rows as a spreadsheet file.
 */
package com.ixdadex.busapp;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdadex.busapp.api.agentsettlement.dtos.SettleByType;
import com.ixdadex.busapp.api.agentsettlement.dtos.SettlementSessionCreateRequestDTO;
import com.ixdadex.busapp.api.agentsettlement.dtos.SettlementSessionDTO;
import com.ixdadex.busapp.helpers.BookingExcelExportHelper;
import com.ixdadex.busapp.rest.models.BookingInfoListRep;
import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.ixdadex.busapp.rest.models.CreditSummaryRep;
import com.ixdadex.busapp.tasks.AuthHttpCallAsyncTask;
import com.ixdadex.busapp.tasks.HttpCallAsyncTask;
import com.ixdadex.busapp.widgets.AlertDialogHelper;
import com.ixdadex.busapp.widgets.BookingInfoViewAdapter;
import com.ixdadex.busapp.widgets.ListSelectorDialog;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Headers;

import retrofit2.Call;

public class OutstandingBookingsActivity extends BaseLocaleAppCompactActivity {
    private static final String SORT_BY_BOOKING_DATE = "bookingdate";
    private static final String SORT_BY_DEPARTURE_DATE = "departuredate";
    /**
     * Filter and date used by the next reload; onCreate sets the defaults, the date chooser
     * replaces them, and onResume reloads with whatever they hold.
     */
    private DateFilterType currrentDateFilterType = DateFilterType.BOOKING_DATE;
    private String currentOrderBy = SORT_BY_BOOKING_DATE;
    /**
     * Produces the yyyy-MM-dd strings sent as the date parameter of both bookings endpoints; being
     * static, it is shared by every instance of this activity.
     */
    private static SimpleDateFormat standardDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private Date selectedDate = null;
    private BookingInfoViewAdapter bookingInfoViewAdapter;
    /**
     * Page size for the first load and for each load-more request; the offset does not step by
     * this value but by the number of bookings already in the adapter.
     */
    private int ITEMS_PER_PAGE = 10;
    /**
     * Set when the Custom Tabs service connects; the session stays null until then and is passed
     * to the tab builder as it stands.
     */
    private CustomTabsClient mClient;
    private CustomTabsServiceConnection mCustomTabsServiceConnection;
    private CustomTabsSession mCustomTabsSession;
    private static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";

    /**
     * Filter and date of the latest first-page request; loadMoreBookings pages with it, the pay
     * button settles by it, and its identity tells a late page whether the list was reloaded
     * since. Null until the first download starts.
     */
    private LastLoadingConfig lastLoadingConfig = null;

    /**
     * Sets the content view and rebuilds the toolbar with an Up button; it also swaps in the
     * message layout on load errors, after which the list, header and pay button views no longer
     * exist.
     */
    private void initActivityLayout(int layoutId) {
        setContentView(layoutId);
        Toolbar toolbar = findViewById(R.id.app_bar);
        toolbar.setSubtitle(Html.fromHtml("<small>" + getString(R.string.app_name) + "</small>"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityLayout(R.layout.activity_outstanding_bookings);
        MainApplication mainApplication = (MainApplication) getApplication();

        // On connect, warms up the browser and opens a session so the payment page opens faster;
        // on disconnect only the client is cleared, so the old session stays in place.
        mCustomTabsServiceConnection = new CustomTabsServiceConnection() {
                    @Override
                    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient client) {
                        //Pre-warming
                        mClient = client;
                        mClient.warmup(0L);

                        //Initialize a session as soon as possible.
                        mCustomTabsSession = mClient.newSession(null);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        mClient = null;
                    }
                };

        // This binding is released by unbindService in onDestroy.
        CustomTabsClient.bindCustomTabsService(OutstandingBookingsActivity.this, CUSTOM_TAB_PACKAGE_NAME, mCustomTabsServiceConnection);


        // The adapter starts empty; its content list holds bookings mixed with marker rows such as
        // the load-more row and the progress row.
        bookingInfoViewAdapter = new BookingInfoViewAdapter(mainApplication, this, new ArrayList<>());
        RecyclerView myBookingListView = findViewById(R.id.myBookingListView);

        myBookingListView.setAdapter(bookingInfoViewAdapter);
        myBookingListView.setLayoutManager(new LinearLayoutManager(this));

        bookingInfoViewAdapter.setOnItemClickListener(new BookingInfoViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item type decides the action: a booking opens its details, the load-more
                // marker fetches the next page, and any other row does nothing.
                Object item = bookingInfoViewAdapter.getContentList().get(position);
                if (item instanceof BookingInfoRep) {
                    BookingInfoRep bookingInfoRep = (BookingInfoRep) item;
                    MainApplication mainApplication = ((MainApplication)OutstandingBookingsActivity.this.getApplication());
                    // The booking goes on the application object as well as by id in the intent,
                    // for the details screen to use.
                    mainApplication.setCurrentBooking(bookingInfoRep);
                    Intent detailIntent = new Intent(OutstandingBookingsActivity.this, BookingDetailsActivity.class);
                    detailIntent.putExtra(BookingDetailsActivity.INTENT_KEY_BOOKING_ID, bookingInfoRep.id);
                    OutstandingBookingsActivity.this.startActivity(detailIntent);
                } else if (item instanceof BookingInfoViewAdapter.LoadMoreItem) {
                    // The progress row is shown before the request; the page handler hides it when
                    // the page arrives.
                    bookingInfoViewAdapter.showProgress();
                    OutstandingBookingsActivity.this.loadMoreBookings();
                }
            }
        });


        // The header line doubles as the button that opens the filter and date chooser.
        TextView moreInfoTextView = findViewById(R.id.infoMessageTextView);
        moreInfoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleDateChangeRequest();
            }
        });

        // Defaults to booking date as of now; no load happens here, since onResume runs next and
        // performs the first download.
        this.currrentDateFilterType = DateFilterType.BOOKING_DATE;
        this.selectedDate = Calendar.getInstance().getTime();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Reloads from page 0 on every resume, so returning from booking details or the payment
        // tab shows fresh totals and drops any loaded pages; after a failed load the message
        // layout stays, since it has no list to reload.
        if (findViewById(R.id.infoMessageTextView) != null) {
            downloadOutstandingBookingsAsOf(this.currrentDateFilterType, this.selectedDate);
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        unbindService(mCustomTabsServiceConnection);
    }

    /**
     * Restarts the list for a filter and date: shows a loading header, clears rows, requests
     * offset 0 with ITEMS_PER_PAGE rows, and on success fills the header, list and balance. For
     * booking date the header reads "Loading... | Booking Date By" followed by the date in MMM dd
     * form, then the count replaces "Loading...".
     */
    private void downloadOutstandingBookingsAsOf(DateFilterType filterType, Date dateAsOf){

        String dateFilterLabel = filterType == DateFilterType.BOOKING_DATE ? "Booking Date By" : "Departure Date By";
        String dateAsOfText = new SimpleDateFormat("MMM dd", Locale.ENGLISH).format(dateAsOf);

        final TextView infoTextView = findViewById(R.id.infoMessageTextView);
        infoTextView.setText("Loading... | " + dateFilterLabel + " " + dateAsOfText);
        final View balanceInfoWrapper = findViewById(R.id.balanceInfoWrapper);
        balanceInfoWrapper.setVisibility(View.GONE);

        // Old rows are dropped before the request, so a slow response never shows or exports
        // bookings from the previous filter.
        bookingInfoViewAdapter.updateContentList(new ArrayList<>());

        bookingInfoViewAdapter.showProgress();

        final MainApplication mainApplication = (MainApplication) this.getApplication();
        String agentId = mainApplication.getLastLoggedInUserInfo().getId();


        // The filter picks the endpoint; both take the agent id, the formatted date, offset 0 and
        // the page size.
        Call<BookingInfoListRep> httpCall = filterType == DateFilterType.BOOKING_DATE ?
                mainApplication.getRestApi().getOutstandingBookingsByAgentAndBookingDate(agentId, standardDateFormatter.format(dateAsOf), 0, this.ITEMS_PER_PAGE, null ) : mainApplication.getRestApi().getOutstandingBookingsByAgentAndDepartureDate(agentId, standardDateFormatter.format(dateAsOf), 0 , this.ITEMS_PER_PAGE, null );

        // A fresh object for each load, so the identity check in loadMoreBookings can discard
        // pages asked for under an earlier load.
        this.lastLoadingConfig = new LastLoadingConfig();
        this.lastLoadingConfig.dateFilterType = filterType;
        this.lastLoadingConfig.date = dateAsOf;

        AuthHttpCallAsyncTask<BookingInfoListRep> outstandingBookingsLoader = new AuthHttpCallAsyncTask<>(OutstandingBookingsActivity.this,
                mainApplication, httpCall);
        outstandingBookingsLoader.setHandler(new AuthHttpCallAsyncTask.Handler<BookingInfoListRep>() {
            @Override
            public void onSuccess(BookingInfoListRep result) {
                bookingInfoViewAdapter.hideProgress();
                // totalRowCount counts every matching booking across all pages, not only this
                // page.
                int count = result.totalRowCount;
                getApplicationContext().getResources().getDrawable(R.drawable.icon_list);
                infoTextView.setText(count + " Outstanding | " + dateFilterLabel + " " + dateAsOfText);
                balanceInfoWrapper.setVisibility(View.VISIBLE);
                mainApplication.setOutStandingBookingList(result);
                populateContent(result);
                // The load-more row is added while fewer rows are shown than exist. Example: 23
                // total with 10 shown shows it; pages bring 20, then 23, and at 23 it is not
                // added.
                if(result.totalRowCount > bookingInfoViewAdapter.getBookingsCount()){
                    bookingInfoViewAdapter.showLoadMore();
                }
            }

            @Override
            public void onError(Exception exception) {
                // The message layout replaces the whole list screen; onResume then finds no header
                // view and stops reloading.
                initActivityLayout(R.layout.activity_message);
                TextView messageTextView = OutstandingBookingsActivity.this.findViewById(R.id.messageTextView);
                if (exception != null) {
                    messageTextView.setText(exception.getMessage());
                    AlertDialogHelper.showErrorDialog(OutstandingBookingsActivity.this , "Outstanding Booking Error", exception.getMessage());
                } else {
                    messageTextView.setText("Null exception");
                }
            }
        });
        outstandingBookingsLoader.execute();

    }

    /**
     * Fetches the next page for lastLoadingConfig, using the bookings already shown as the offset;
     * 10 shown gives offset 10, limit 10. It needs lastLoadingConfig set, which the first download
     * does before the load-more row can appear.
     */
    private void loadMoreBookings() {
        final MainApplication mainApplication = (MainApplication) this.getApplication();
        String agentId = mainApplication.getLastLoggedInUserInfo().getId();
        int bookingListOffset = bookingInfoViewAdapter.getBookingsCount();
        // Captured so the response can be matched against the config current when it arrives.
        final LastLoadingConfig requestedConfig = this.lastLoadingConfig;
        Call<BookingInfoListRep> httpCall = this.lastLoadingConfig.dateFilterType == DateFilterType.BOOKING_DATE ?
                mainApplication.getRestApi().getOutstandingBookingsByAgentAndBookingDate(agentId, standardDateFormatter.format(this.lastLoadingConfig.date), bookingListOffset, this.ITEMS_PER_PAGE, null ) : mainApplication.getRestApi().getOutstandingBookingsByAgentAndDepartureDate(agentId, standardDateFormatter.format(this.lastLoadingConfig.date), bookingListOffset , this.ITEMS_PER_PAGE, null );

        AuthHttpCallAsyncTask<BookingInfoListRep> bookingListLoader = new AuthHttpCallAsyncTask<>(OutstandingBookingsActivity.this,
                mainApplication, httpCall);
        bookingListLoader.setHandler(new AuthHttpCallAsyncTask.Handler<BookingInfoListRep>() {
            @Override
            public void onSuccess(BookingInfoListRep result) {
                // A page asked for before the list was loaded again belongs to the old list.
                if (requestedConfig != lastLoadingConfig) {
                    return;
                }
                bookingInfoViewAdapter.hideProgress();
                // Adds to the existing rows instead of replacing them, unlike the first page.
                bookingInfoViewAdapter.appendContentList(result.bookingInfoRepList);
                if(result.totalRowCount > bookingInfoViewAdapter.getBookingsCount()){
                    bookingInfoViewAdapter.showLoadMore();
                }
            }

            @Override
            public void onError(Exception exception) {
                // Same error handling as the first page: the list screen is replaced by the
                // message layout.
                initActivityLayout(R.layout.activity_message);
                TextView messageTextView = OutstandingBookingsActivity.this.findViewById(R.id.messageTextView);
                if (exception != null) {
                    messageTextView.setText(exception.getMessage());
                    AlertDialogHelper.showErrorDialog(OutstandingBookingsActivity.this , "Outstanding Booking Error", exception.getMessage());
                } else {
                    messageTextView.setText("Null exception");
                }
            }
        });
        bookingListLoader.execute();
    }


    /**
     * Fills the list, due amount and available credit from a first-page result and binds the pay
     * button to it. Available credit is deposit plus credit limit minus used: 500,000 deposit,
     * 200,000 limit and 150,000 used give 550,000, formatted by ###,### as "550,000".
     */
    private void populateContent(BookingInfoListRep outstandingBookingsRep) {

        final MainApplication mainApplication = (MainApplication) getApplication();
        DecimalFormat decimalFormat = new DecimalFormat("###,###");

        // An empty result keeps the header as a message with the balance and leaves the balance
        // wrapper and pay button hidden.
        if (outstandingBookingsRep.bookingInfoRepList.size() > 0) {
            bookingInfoViewAdapter.updateContentList(outstandingBookingsRep.bookingInfoRepList );
            TextView dueAmountTextView = findViewById(R.id.outstanding_amount_text);
            TextView availAmountTextView = findViewById(R.id.available_amount_text);
            CreditSummaryRep creditSummaryRep = outstandingBookingsRep.depositAccountRep;
            double availableCredit = creditSummaryRep.depositAmount.amount + creditSummaryRep.creditLimit.amount - creditSummaryRep.usedAmount.amount;
            dueAmountTextView.setText("Due: " + decimalFormat.format(outstandingBookingsRep.totalAmount));
            availAmountTextView.setText("You have " + decimalFormat.format(availableCredit) + " available.");

            // Captured per result, so the button pays the total from the load that bound it.
            final double amountToPay = outstandingBookingsRep.totalAmount;
            Button payNowButton = findViewById(R.id.pay_now_button);
            payNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Indeterminate, non-cancelable dialog kept until the session request succeeds
                    // or fails.
                    ProgressDialog progressDialog = ProgressDialog.show(OutstandingBookingsActivity.this, "Payment", "Initiating...", true);

                    SettlementSessionCreateRequestDTO settlementSessionCreateRequestDTO = new SettlementSessionCreateRequestDTO();
                    settlementSessionCreateRequestDTO.operatorId = Long.parseLong(mainApplication.getOperatorId());
                    // The ids come from the result's id list, not from the rows loaded into the
                    // adapter.
                    settlementSessionCreateRequestDTO.bookingIds = outstandingBookingsRep.bookingInfoIdList;
                    settlementSessionCreateRequestDTO.totalAmount = amountToPay;
                    // Settle type and date are read from lastLoadingConfig when the button is
                    // tapped.
                    settlementSessionCreateRequestDTO.settleByType = lastLoadingConfig.dateFilterType.equals(DateFilterType.BOOKING_DATE) ? SettleByType.BOOKING_DATE : SettleByType.DEPARTURE_DATE;
                    // Converts the Date to a calendar day in the device's default time zone, so
                    // settleByDate is the day shown in the header.
                    settlementSessionCreateRequestDTO.settleByDate = lastLoadingConfig.date.toInstant()
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate();
                    settlementSessionCreateRequestDTO.accessToken = mainApplication.getAccessToken();

                    // Goes through the plain HttpCallAsyncTask rather than the authenticated one;
                    // the access token travels in the request body instead.
                    Call<SettlementSessionDTO> httpCall = mainApplication.getAgentSettlementApi().createSettlementSession(settlementSessionCreateRequestDTO);
                    HttpCallAsyncTask<SettlementSessionDTO> settlementSessionCreateTask = new HttpCallAsyncTask<>(OutstandingBookingsActivity.this, httpCall);
                    settlementSessionCreateTask.setHandler(new HttpCallAsyncTask.Handler<SettlementSessionDTO>() {
                        @Override
                        public void onSuccess(SettlementSessionDTO result, Headers headers) {
                            progressDialog.dismiss();

                            Toast.makeText(OutstandingBookingsActivity.this, "Session ID: " + result.id.toString(), Toast.LENGTH_LONG).show();


                            // The payment page URL is the configured base URL followed by
                            // /settlementSessions/, the new session id and /paymentSelection.
                            String paymentSelectionUrl = OutstandingBookingsActivity.this.getString(R.string.settlement_frontend_base_url) + "/settlementSessions/" + result.id.toString() + "/paymentSelection";

                            //Use custom tabs
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(mCustomTabsSession)
                                .setToolbarColor(ContextCompat.getColor(OutstandingBookingsActivity.this, R.color.app_color_primary))
                                .setShowTitle(false)
                                .build();
                            customTabsIntent.launchUrl(OutstandingBookingsActivity.this, Uri.parse(paymentSelectionUrl));

                        }

                        @Override
                        public void onError(Exception exception) {
                            progressDialog.dismiss();
                            exception.printStackTrace();
                            AlertDialogHelper.showErrorDialog(OutstandingBookingsActivity.this, "Payment Error", exception.getMessage());
                        }
                    });
                    settlementSessionCreateTask.execute();
                }
            });
        } else {
            // Without a deposit account the shown balance stays 0.
            double availableBalance = 0;
            CreditSummaryRep depositAccountRep = outstandingBookingsRep.depositAccountRep;
            if(depositAccountRep != null){
                availableBalance = depositAccountRep.depositAmount.amount + depositAccountRep.creditLimit.amount - depositAccountRep.usedAmount.amount;
            }
            final TextView infoTextView = findViewById(R.id.infoMessageTextView);
            infoTextView.setText("No outstanding bookings. \nAvail(MMK): " + decimalFormat.format(availableBalance));
            View balanceInfoWrapper = findViewById(R.id.balanceInfoWrapper);
            balanceInfoWrapper.setVisibility(View.GONE);
        }

    }




    /**
     * Filter modes; handleDateChangeRequest turns the selected key back into a constant with
     * valueOf, which throws IllegalArgumentException for any string that is not exactly a
     * constant's name.
     */
    enum DateFilterType {
        BOOKING_DATE, DEPARTURE_DATE
    }

    /**
     * Two steps: a list dialog picks the filter, then a date picker picks the date; the list
     * reloads only when the date is confirmed.
     */
    private void handleDateChangeRequest() {

        HashMap<DateFilterType, String> selectorItems = new HashMap<>();
        selectorItems.put(DateFilterType.BOOKING_DATE, "Booking Date");
        selectorItems.put(DateFilterType.DEPARTURE_DATE, "Departure Date");

        ListSelectorDialog listSelectorDialog = new ListSelectorDialog(OutstandingBookingsActivity.this, "Settle Outstanding Bookings By");
        listSelectorDialog.show(selectorItems, new ListSelectorDialog.ListSelectorDialogListener() {
            @Override
            public void selectedItem(String key, String value) {
                DateFilterType dateFilterType = DateFilterType.valueOf(key);

                // The picker opens on the last selected date, or today if none.
                Calendar currentCal = Calendar.getInstance();
                if (selectedDate != null) {
                    currentCal.setTime(selectedDate);
                }

                DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {


                    }
                };

                final DatePickerDialog datePickerDialog = new DatePickerDialog(OutstandingBookingsActivity.this, dateSetListener, currentCal.get(Calendar.YEAR), currentCal.get(Calendar.MONTH),
                        currentCal.get(Calendar.DAY_OF_MONTH));

                // Booking dates are capped at today; departure dates may lie in the future.
                if (dateFilterType == DateFilterType.BOOKING_DATE) {
                    datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTime().getTime());
                }


                // The date is read from the picker in this replacement positive button rather than
                // through the OnDateSetListener.
                datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Select", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == DialogInterface.BUTTON_POSITIVE) {
                            int year = datePickerDialog.getDatePicker().getYear();
                            int month = datePickerDialog.getDatePicker().getMonth();
                            int day = datePickerDialog.getDatePicker().getDayOfMonth();
                            // set changes only year, month and day, so the time of day from
                            // currentCal is kept.
                            currentCal.set(year, month, day);

                            selectedDate = currentCal.getTime();
                            // The filter is committed together with the date, so cancelling the
                            // picker leaves the previous filter in place.
                            currrentDateFilterType = dateFilterType;
                            downloadOutstandingBookingsAsOf(currrentDateFilterType, selectedDate);
                        }
                    }
                });

                datePickerDialog.show();
            }

            @Override
            public void selectorCanceled() {
            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_common_export, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.action_export) {
            exportAndSendViaIntent();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Exports only the bookings loaded so far, skipping marker rows, and uses the current header
     * text as the share subject.
     */
    private void exportAndSendViaIntent() {
        List<BookingInfoRep> bookingsForExport = new ArrayList<>();
        for(Object item : bookingInfoViewAdapter.getContentList()){
            if(item instanceof BookingInfoRep){
                bookingsForExport.add((BookingInfoRep) item);
            }
        }
        TextView headerTextView = findViewById(R.id.infoMessageTextView);
        String mailSubjet = getResources().getString(R.string.app_name) + " - " + headerTextView.getText().toString();
        try {
            File outputFile = BookingExcelExportHelper.exportToExcelFile(bookingsForExport, "data-export.xls");
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("application/vnd.ms-excel");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, mailSubjet);
            // A FileProvider URI with a read grant lets the receiving app open the file without
            // any storage permission.
            sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, BookingDetailsActivity.FILE_PROVIDER_AUTHORITY, outputFile));
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(sendIntent);
        } catch (IOException e) {
            // Export failures only show a toast; nothing is shared.
            Toast.makeText(OutstandingBookingsActivity.this, "Error Occurred", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }


    /**
     * Holds the filter and date of one first-page load; fields are set right after creation and
     * not changed later.
     */
    static class LastLoadingConfig {
        public DateFilterType dateFilterType;
        public Date date;
    }


}
