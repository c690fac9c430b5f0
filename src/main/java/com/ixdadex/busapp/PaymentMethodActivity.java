/*
 * Shows a payment screen for one booking, first as a progress layout while it fetches the
 * logged-in agent's account and then, on success, as the payment layout. The payment layout has a
 * booking summary taken from MainApplication's current booking, a disabled method spinner whose
 * first entry shows the agent's available balance, and a pay-later button. Pay-later asks for
 * confirmation and then posts a credit payment for the booking id from the launching intent. When
 * that payment succeeds, BookingDetailsActivity is opened with confirmation flags. If the agent
 * fetch fails, the screen becomes a message layout with the error text, and both back and toolbar
 * home go through a yes/no dialog before finishing.
 */
package com.ixdadex.busapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import com.ixdadex.busapp.components.CustomPaymentMethodItem;
import com.ixdadex.busapp.components.CustomSpinnerAdapter;
import com.ixdadex.busapp.rest.models.AgentRep;
import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.ixdadex.busapp.rest.models.CreditPaymentInfoRep;
import com.ixdadex.busapp.tasks.AuthHttpCallAsyncTask;
import com.ixdadex.busapp.utilities.MyanmarFontConverter;
import com.ixdadex.busapp.widgets.AlertDialogHelper;
import com.ixdadex.busapp.widgets.CustomFontTextView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import retrofit2.Call;

public class PaymentMethodActivity extends BaseLocaleAppCompactActivity {

    /**
     * Intent key for the booking id, which is read in onCreate and reused as the key when that id
     * is passed on to BookingDetailsActivity.
     */
    public static final String INTENT_KEY_BOOKING_ID = "BOOKING_ID";
    /**
     * Read with a default of 0 when the caller leaves it out.
     */
    public static final String INTENT_KEY_BOOKING_AMOUNT = "BOOKING_AMOUNT";
    /**
     * The seat list is only used as display text in the booking summary.
     */
    public static final String INTENT_KEY_SEAT_NUMBERS = "INTENT_KEY_SEAT_NUMBERS";
    /**
     * Package of Chrome, used for custom tabs.
     */
    private static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";

    private CustomTabsClient mClient;
    private CustomTabsServiceConnection mCustomTabsServiceConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress layout stands in until the agent call answers, so the spinner, summary
        // views and pay-later button only exist after onSuccess swaps in the payment layout.
        setContentView(R.layout.activity_progress);

        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();

        String bookingId = intent.getStringExtra(INTENT_KEY_BOOKING_ID);
        double bookingAmount = intent.getDoubleExtra
                (INTENT_KEY_BOOKING_AMOUNT, 0);
        // If the extra is absent this is null, and string concatenation in the summary then prints
        // the word null for the seats.
        final ArrayList<String> listOfSeats = intent.getStringArrayListExtra(INTENT_KEY_SEAT_NUMBERS);

        MainApplication mainApplication = (MainApplication) getApplication();
        // Looks the agent up by the id of the last logged-in user, so a logged-in user record must
        // already be held by MainApplication.
        Call<AgentRep> call = mainApplication.getRestApi().getAgentByID(mainApplication.getLastLoggedInUserInfo().getId());
        AuthHttpCallAsyncTask<AgentRep> authHttpCallAsyncTask =
                new AuthHttpCallAsyncTask<AgentRep>
                        (this, mainApplication, call);

        // The handler has to be attached before execute is called, because it is the only place
        // the result of the agent call is handled.
        authHttpCallAsyncTask.setHandler(new AuthHttpCallAsyncTask
                .Handler<AgentRep>() {

            @Override
            public void onSuccess(AgentRep result) {

                // Replacing the content view discards the progress views, so the toolbar is found
                // and installed again from the new layout.
                setContentView(R.layout.activity_payment_method);
                Toolbar toolbar = findViewById(R.id.app_bar);
                toolbar.setSubtitle(Html.fromHtml
                        ("<small>" + getString(R.string.app_name) + "</small>"));
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The summary reads MainApplication's current booking rather than the intent, and
                // only the seat list comes from the caller.
                displayBookingSummary(listOfSeats);



                // Available balance is deposit plus credit limit minus used amount; for example
                // 100,000 + 50,000 - 30,000 gives 120,000.
                double amountBalance = result.depositAmount.amount + result.creditLimit.amount - result.usedAmount.amount;
                // The pattern groups thousands and shows no fraction digits, so 120000 prints as
                // 120,000 and fractions are rounded away.
                DecimalFormat moneyFormatter = new DecimalFormat("###,###");

                Spinner spin = findViewById(R.id.payment_methods);

                //Payment methods selected amount
                ArrayList<CustomPaymentMethodItem> paymentMethodItems = new ArrayList<>();
                // The first entry's label is a string resource filled with the formatted balance,
                // so it reflects the account value fetched just now.
                paymentMethodItems.add(new CustomPaymentMethodItem(getString(R.string.label_pay_from_account,
                        moneyFormatter.format(amountBalance)), R.drawable.icon_vector_pay_money_card));
                paymentMethodItems.add(new CustomPaymentMethodItem("CB Pay", R.drawable.logo_cb_pay));
                paymentMethodItems.add(new CustomPaymentMethodItem("KBZ Pay", R.drawable.icon_kbz_pay));

                CustomSpinnerAdapter myAdapter = new CustomSpinnerAdapter(getBaseContext(), paymentMethodItems);

                spin.setSelection(0, false);
                spin.setAdapter(myAdapter);
                // Disabled, so the spinner keeps showing its first entry and the empty listener
                // never has a choice to act on.
                spin.setEnabled(false);
                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Pay Later
                final Button btnPayLater = findViewById(R.id.paylater);

                btnPayLater.setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                // Disabling the button stops a second confirmation dialog from
                                // being opened, and it is turned back on by the no button or by a
                                // payment error.
                                btnPayLater.setEnabled(false);

                                LayoutInflater inflater = getLayoutInflater();
                                // Inflated with no parent because the dialog supplies its own
                                // container through setView.
                                View contents = inflater.inflate(R.layout.dialog_confirm_pay_later, null);
                                CustomFontTextView message =
                                        contents.findViewById(R.id.message);

                                message.setText(R.string.label_confirm_pay_from_account);
                                // The dialog is built as not cancelable, so it closes only through
                                // yes or no, and each of those paths decides the button's enabled
                                // state.
                                new AlertDialog.Builder(PaymentMethodActivity.this)
                                        .setTitle("Confirm Payment.")
                                        .setView(contents)
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                CreditPaymentInfoRep creditPaymentInfoRep =
                                                        new CreditPaymentInfoRep();
                                                // The booking id captured from the intent is the
                                                // only field filled in before the credit payment is
                                                // requested.
                                                creditPaymentInfoRep.bookingId = bookingId;

                                                MainApplication mainApplication =
                                                        (MainApplication) getApplication();
                                                Call<CreditPaymentInfoRep> call =
                                                        mainApplication.getRestApi()
                                                                .assignCreditPayment(creditPaymentInfoRep);

                                                // The progress dialog stays up until one of the two
                                                // callbacks below dismisses it.
                                                final ProgressDialog progressDialog =
                                                        ProgressDialog.show(PaymentMethodActivity.this,
                                                                "Payment", "Making pay later payment. Please wait...");

                                                AuthHttpCallAsyncTask<CreditPaymentInfoRep>
                                                        authHttpCallAsyncTask = new AuthHttpCallAsyncTask<CreditPaymentInfoRep>
                                                        (PaymentMethodActivity.this, mainApplication, call);

                                                authHttpCallAsyncTask.setHandler(new AuthHttpCallAsyncTask
                                                        .Handler<CreditPaymentInfoRep>() {

                                                    @Override
                                                    public void onSuccess(CreditPaymentInfoRep creditPaymentInfoRep) {
                                                        progressDialog.dismiss();

                                                        // Opens the details screen for the same booking id
                                                        // with confirmation and go-to-main-page flags, and
                                                        // this activity itself is not finished here.
                                                        Intent intent = new Intent(PaymentMethodActivity.this, BookingDetailsActivity.class);
                                                        intent.putExtra(INTENT_KEY_BOOKING_ID, bookingId);
                                                        intent.putExtra(BookingDetailsActivity.INTENT_KEY_SHOW_CONFIRMATION, true);
                                                        intent.putExtra(BookingDetailsActivity.INTENT_KEY_SHOW_GO_MAIN_PAGE_BTN, true);
                                                        startActivity(intent);
                                                    }

                                                    @Override
                                                    public void onError(Exception error) {
                                                        progressDialog.dismiss();
                                                        AlertDialogHelper.showErrorDialog(PaymentMethodActivity.this,
                                                                "Pay By Deposit Error", error.getMessage());

                                                        // On failure the button's label becomes the error
                                                        // message, and the button is re-enabled so the user
                                                        // can try again.
                                                        btnPayLater.setText(error.getMessage());
                                                        btnPayLater.setEnabled(true);
                                                    }
                                                });
                                                authHttpCallAsyncTask.execute();
                                            }
                                        })
                                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                btnPayLater.setEnabled(true);
                                            }
                                        }).setCancelable(false)
                                        .show();
                            }
                        }
                );
            }

            @Override
            public void onError(Exception error) {
                // The message layout replaces the progress layout, so the toolbar is set up again
                // for it.
                setContentView(R.layout.activity_message);
                Toolbar toolbar = findViewById(R.id.app_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                TextView messageTextView = findViewById(R.id.messageTextView);
                // Falls back to fixed text when no exception object is given.
                if (error != null) {
                    messageTextView.setText(error.getMessage());
                } else {
                    messageTextView.setText("Null exception");
                }
            }
        });

        // Starts the agent call, and every screen change in this activity flows from its two
        // callbacks.
        authHttpCallAsyncTask.execute();
    }

    /**
     * Builds the summary from MainApplication's current booking, choosing Myanmar or English place
     * names from the app's language setting and formatting the departure as month-day and 12-hour
     * time in English.
     */
    private void displayBookingSummary(ArrayList<String> listOfSeats) {

        SimpleDateFormat departureDateFormat =
                new SimpleDateFormat("MMM dd", java.util.Locale.ENGLISH);
        DateFormat timeFormat =
                new SimpleDateFormat("h:mm a", java.util.Locale.ENGLISH);

        MainApplication mainApplication = (MainApplication) getApplication();
        BookingInfoRep tempBookingInfoRep = mainApplication.getCurrentBooking();
        String source;
        String destination;

        boolean isSetMyanmarLanguage = mainApplication.isSetMyanmarLanguage();
        if (isSetMyanmarLanguage) {
            // Myanmar names are passed through the application's encoding correction before
            // display.
            source = mainApplication.getCorrectedMyanmarEncoding(tempBookingInfoRep.subRouteRep.source.nameMM);
            destination = mainApplication.getCorrectedMyanmarEncoding(tempBookingInfoRep.subRouteRep.destination.nameMM);
        } else {
            source = tempBookingInfoRep.subRouteRep.source.nameEN;
            destination = tempBookingInfoRep.subRouteRep.destination.nameEN;
        }

        String bookingDate = departureDateFormat.format
                (tempBookingInfoRep.tripRep.scheduleRep.subRouteDepartureDateTime);
        String departureTime = timeFormat.format
                (tempBookingInfoRep.tripRep.scheduleRep.subRouteDepartureDateTime);
        double totalAmount = tempBookingInfoRep.totalAmount.amount;

        DecimalFormat currencyFormat = new DecimalFormat("###,###");

        TextView dateView = findViewById(R.id.date_info);
        dateView.setText(bookingDate + ", " + departureTime);

        TextView booking_route = findViewById(R.id.booking_route);
        booking_route.setText(source + "-" + destination);

        // The traveller name is converted to Myanmar Unicode, and the seat list is appended via
        // its toString, for example [A1, A2].
        String strTraveller = "Traveller: "
                + MyanmarFontConverter.toMyanmarUnicode(tempBookingInfoRep.primaryTraveller.name)
                + " | Seat Numbers: " + listOfSeats;

        TextView traveller_name = findViewById(R.id.traveller_name);
        traveller_name.setText(strTraveller);

        TextView subtotal_text = findViewById(R.id.subtotal);
        TextView sub_total_text = findViewById(R.id.sub_total);
        String formattedString;
        // The same text fills both subtotal views, so 67500 becomes 67,500 followed by two spaces
        // and MMK.
        formattedString = currencyFormat
                .format(tempBookingInfoRep.totalAmount.amount) + "  MMK";

        subtotal_text.setText(formattedString);
        sub_total_text.setText(formattedString);

        TextView total = findViewById(R.id.total_amount_payment);
        // Adding 0.00 leaves the amount unchanged, so the total shows the same figure as the
        // subtotal.
        total.setText(currencyFormat
                .format(mainApplication.getCurrentBooking().totalAmount.amount
                        + 0.00) + "  MMK");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up button is routed to the same confirmation as the back key instead of
        // leaving at once.
        if (id == android.R.id.home) {
            confirmDismissCurrentSelection();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        confirmDismissCurrentSelection();
    }

    /**
     * Yes finishes the activity, while no has a null listener and only closes the dialog.
     */
    private void confirmDismissCurrentSelection() {
        new AlertDialog.Builder(this)
                .setTitle("Dismiss the current selection?")
                .setMessage("Your current selection will be dismissed.")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton(android.R.string.no, null).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCustomTabsServiceConnection == null) return;
        unbindService(mCustomTabsServiceConnection);
        mClient = null;
        super.onDestroy();
    }

}
