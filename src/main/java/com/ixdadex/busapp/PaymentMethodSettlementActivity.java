/*
 * Settles a list of outstanding bookings through a browser payment page. onCreate binds a custom
 * tabs service, which warms up the browser and opens a session. It also shows the amount from the
 * intent and makes the direct-debit view call createSettlementInvoice. That method makes an
 * authenticated call to create an invoice for the outstanding booking ids, sends the invoice's
 * amount, ids and merchant details to the payment API for a token, and opens a custom tab on the
 * settlement review page. One progress dialog covers both calls and is dismissed on each outcome.
 */
package com.ixdadex.busapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;

import com.ixdadex.busapp.rest.models.BookingInfoListRep;
import com.ixdadex.busapp.rest.models.CreditSummaryRep;
import com.ixdadex.busapp.rest.models.InvoiceRep;
import com.ixdadex.busapp.rest.models.PaymentInfoRep;
import com.ixdadex.busapp.rest.models.PaymentType;
import com.ixdadex.busapp.rest.models.TokenGenerateRep;
import com.ixdadex.busapp.rest.models.TokenRep;
import com.ixdadex.busapp.tasks.AuthHttpCallAsyncTask;
import com.ixdadex.busapp.tasks.HttpCallAsyncTask;
import com.ixdadex.busapp.widgets.AlertDialogHelper;
import com.ixdadex.busapp.widgets.CustomFontTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import okhttp3.Headers;

import retrofit2.Call;

public class PaymentMethodSettlementActivity extends BaseLocaleAppCompactActivity {

    /**
     * Uses the same key string as PaymentMethodActivity's booking amount key.
     */
    public static final String INTENT_KEY_SETTLEMENT_AMOUNT = "BOOKING_AMOUNT";

    /**
     * Package of Chrome, used for custom tabs.
     */
    private static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";

    private CustomTabsClient mClient;
    private CustomTabsServiceConnection mCustomTabsServiceConnection;
    /**
     * Created in the service callback, so it stays null until the browser service has connected.
     */
    private CustomTabsSession mCustomTabsSession;

    private CustomFontTextView directDebitView = null;


    /**
     * The connection is stored in its field so onDestroy can unbind it; on connect the client
     * warms up and opens a session, and on disconnect only the client reference is cleared.
     */
    private void warmUpChromCustomTab() {
        CustomTabsClient.bindCustomTabsService(this,
                CUSTOM_TAB_PACKAGE_NAME,
                mCustomTabsServiceConnection = new CustomTabsServiceConnection() {
                    @Override
                    public void onCustomTabsServiceConnected(ComponentName componentName,
                                                             CustomTabsClient customTabsClient) {
                        //Warm up gives a hint to the browser that certain URLs may be launched
                        //soon, so that the browser can prepare for it.
                        mClient = customTabsClient;
                        mClient.warmup(0L);
                        mCustomTabsSession = mClient.newSession(null);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName componentName) {
                        mClient = null;
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method_settlement);
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Binding early gives the browser time to warm up before the invoice and token calls
        // finish.
        warmUpChromCustomTab();

        Intent intent = getIntent();
        double bookingAmount = intent.getDoubleExtra
                (INTENT_KEY_SETTLEMENT_AMOUNT, 0);

        MainApplication mainApplication = (MainApplication) getApplication();
        // The outstanding booking list must already be held by MainApplication before this screen
        // starts.
        BookingInfoListRep bookings = mainApplication.getOutStandingBookingList();
        CreditSummaryRep depositAccountRep = bookings.depositAccountRep;

        DecimalFormat moneyFormatter = new DecimalFormat("###,###");

        TextView paymentInfoMessageView = findViewById(R.id.paymentInfoMessage);
        // An amount of 67500 shows as To settle, pay amount: MMK 67,500.
        paymentInfoMessageView.setText(new StringBuilder().append("To settle, pay amount: MMK ")
                .append(moneyFormatter.format(bookingAmount)).toString());

        directDebitView = findViewById(R.id.debit2);
        directDebitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = getIntent().getExtras();
                // getInt returns 0 when the amountToPay extra is missing.
                int totalToPay = bundle.getInt("amountToPay");
                createSettlementInvoice(bookings, totalToPay);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    /**
     * The token request is started only inside the invoice success callback, because it needs the
     * invoice id, number, net amount and merchant details that the server returns.
     */
    public void createSettlementInvoice(final BookingInfoListRep bookingInfoListRep, int totalToPay) {

        // The final true makes the dialog indeterminate, and its message is replaced once the
        // invoice exists.
        final ProgressDialog progressDialog = ProgressDialog.show(PaymentMethodSettlementActivity.this,
                "Payment", "Initiating...", true);

        InvoiceRep invoiceRep = new InvoiceRep();
        invoiceRep.bookingIdList = bookingInfoListRep.bookingInfoIdList;
		invoiceRep.paymentInfoRep = new PaymentInfoRep();
		// The payment type is set to the same value here and in the token request.
		invoiceRep.paymentInfoRep.paymentType = PaymentType.CB_DD;
        Toast.makeText(PaymentMethodSettlementActivity.this, "Going to generate invoice. Bookings : " +
                invoiceRep.bookingIdList.size(), Toast.LENGTH_LONG).show();

        final MainApplication mainApplication = (MainApplication) getApplication();
        Call<InvoiceRep> authCall = mainApplication.getRestApi().generateInvoice(invoiceRep);

        AuthHttpCallAsyncTask<InvoiceRep> authHttpCallAsyncTask =
                new AuthHttpCallAsyncTask<>(PaymentMethodSettlementActivity.this,
                        mainApplication, authCall);

        authHttpCallAsyncTask.setHandler(new AuthHttpCallAsyncTask
                .Handler<InvoiceRep>() {

            @Override
            public void onSuccess(InvoiceRep invoiceRep) {


                // The same dialog is reused, so the user sees one continuous progress step across
                // both calls.
                progressDialog.setMessage("Connecting to payment portal...");
                TokenGenerateRep tokenRep = new TokenGenerateRep();

                tokenRep.setAccessToken(mainApplication.getAccessToken());
                // Built from the double's decimal string, so 67500.1 stays 67500.1 and does not
                // carry the double's binary error.
                tokenRep.setAmount(BigDecimal.valueOf(invoiceRep.totalNetAmount.amount));
                tokenRep.setInvoiceId(invoiceRep.invoiceId);
                tokenRep.setInvoiceNumber(invoiceRep.invoiceRefNumber);
                tokenRep.setMerchantId(invoiceRep.paymentInfoRep.merchantId);
                tokenRep.setMerchantKey(invoiceRep.paymentInfoRep.merchantKey);
                tokenRep.setPaymentUrl(invoiceRep.paymentInfoRep.paymentUrl);
                tokenRep.setOperatorId(mainApplication.getOperatorId());

				tokenRep.setPaymentType(PaymentType.CB_DD.toString());
				// The invoice type comes from the server's invoice, not from this screen.
				tokenRep.setInvoiceType(invoiceRep.invoiceType.toString());

				Call<TokenRep> tokenCall = mainApplication.getPaymentApi().generateToken(tokenRep);
				// The payment API is called through the plain task, not the authenticated one, and
				// the access token is carried inside the request body instead.
				HttpCallAsyncTask<TokenRep> task = new HttpCallAsyncTask<>(PaymentMethodSettlementActivity.this, tokenCall);
				task.setHandler(new HttpCallAsyncTask.Handler<TokenRep>() {
					@Override
					public void onSuccess(TokenRep rep, Headers headers) {
						progressDialog.dismiss();
						final String paymentTransactionToken = rep.getToken();
						// The settlement base URL is joined directly to the path, so with 3
						// bookings it ends in reviewsettlement?num-bookings=3&token= followed by
						// the token.
						final String paymentGatewayUrl = mainApplication.getSettlementApiBaseUrl() + "reviewsettlement?num-bookings=" + bookingInfoListRep.bookingInfoRepList.size() + "&token=" + paymentTransactionToken;

						// The tab uses the warmed-up session, with the app's primary color and no
						// page title.
						CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(mCustomTabsSession)
								.setToolbarColor(ContextCompat.getColor(PaymentMethodSettlementActivity.this, R.color.app_color_primary))
								.setShowTitle(false)
								.build();
						customTabsIntent.launchUrl(PaymentMethodSettlementActivity.this, Uri.parse(paymentGatewayUrl));
					}

					@Override
					public void onError(Exception error) {
						progressDialog.dismiss();
						// The error is printed to standard output and its stack trace is logged
						// before the dialog is shown.
						System.out.println(error);
						error.printStackTrace();
						AlertDialogHelper.showErrorDialog(PaymentMethodSettlementActivity.this,
								"Payment Error", error.getMessage());
					}
				});
				task.execute();


			}

			@Override
			public void onError(Exception error) {
				// Invoice failure ends the flow here, and no token request is made.
				progressDialog.dismiss();
				AlertDialogHelper.showErrorDialog(PaymentMethodSettlementActivity.this,
						"Generate Invoice Error ", error.getMessage());

			}
		});
		authHttpCallAsyncTask.execute();
	}


	@Override
	protected void onDestroy() {
		// With a stored connection, the service is unbound and the client and session references
		// are cleared before the superclass runs.
		if (mCustomTabsServiceConnection == null) return;
		unbindService(mCustomTabsServiceConnection);
		mClient = null;
		mCustomTabsSession = null;
		super.onDestroy();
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
}
