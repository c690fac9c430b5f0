/*
 * Confirms payment for an invoice and transaction passed in through intent extras. The submit
 * button sends a PaymentInfoRep with a fixed payment type and info type to the confirmPayment
 * endpoint through the authenticated async task, then reports the payment id or the error as a
 * toast. Both the Up button and Back go through a yes/no dialog, and the activity finishes only on
 * yes.
 */
package com.ixdadex.busapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ixdadex.busapp.rest.models.PaymentInfoRep;
import com.ixdadex.busapp.rest.models.PaymentInfoType;
import com.ixdadex.busapp.rest.models.PaymentType;
import com.ixdadex.busapp.tasks.AuthHttpCallAsyncTask;

import retrofit2.Call;

public class PaymentInfoActivity extends BaseLocaleAppCompactActivity {

    /**
     * Intent extra keys callers use to pass ids into this screen.
     */
    public static final String INTENT_KEY_BOOKING_ID="BOOKING_ID";
    public static final String INTENT_KEY_INVOICE_ID="INVOICE_ID";
    public static final String INTENT_KEY_PAYMENT_TRANSACTION_ID="INTENT_KEY_PAYMENT_TRANSACTION_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_info);
        Toolbar toolbar = findViewById(R.id.app_bar);
        toolbar.setSubtitle(Html.fromHtml("<small>" + getString(R.string.app_name) + "</small>") );
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.getIntent().getStringExtra(PaymentInfoActivity.INTENT_KEY_BOOKING_ID);
        // Read once in onCreate and captured by the click handler; a missing extra gives null,
        // which is sent as it stands.
        final String invoiceId = this.getIntent().getStringExtra(PaymentInfoActivity.INTENT_KEY_INVOICE_ID);
        final String paymentTransactionId = this.getIntent().getStringExtra(PaymentInfoActivity.INTENT_KEY_PAYMENT_TRANSACTION_ID);
        Button submitPayment = findViewById(R.id.submitPayment);
        submitPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(PaymentInfoActivity.this, "Invoice ID : " + invoiceId, Toast.LENGTH_LONG).show();

                // Each tap builds and sends a new request, so repeated taps send repeated
                // confirmations.
                PaymentInfoRep paymentInfoRep = new PaymentInfoRep();

                paymentInfoRep.invoiceId = invoiceId;
                paymentInfoRep.transactionId = paymentTransactionId;
                paymentInfoRep.paymentType = PaymentType.CB_DD;
                paymentInfoRep.paymentInfoType = PaymentInfoType.PAY_NOW;

                final MainApplication mainApplication = (MainApplication) PaymentInfoActivity.this.getApplication();
                Call<PaymentInfoRep> httpCall = mainApplication.getRestApi().confirmPayment(paymentInfoRep);
                // The authenticated task adds the login handling of AuthHttpCallAsyncTask around
                // this call.
                AuthHttpCallAsyncTask<PaymentInfoRep> paymentConfirmationTask = new AuthHttpCallAsyncTask<>(PaymentInfoActivity.this, mainApplication, httpCall);
                paymentConfirmationTask.setHandler(new AuthHttpCallAsyncTask.Handler<PaymentInfoRep>() {
                    @Override
                    public void onSuccess(PaymentInfoRep result) {
                        // Success only shows a toast; the screen stays open.
                        Toast.makeText(PaymentInfoActivity.this, "Your booking is confirmed. Payment ID : " + result.paymentInfoId, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(Exception exception) {
                        Toast.makeText(PaymentInfoActivity.this, "Error: " + exception.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
                paymentConfirmationTask.execute();

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_payment_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }
        // Up is routed through the confirmation dialog instead of navigating back at once.
        if ( id == android.R.id.home) {
            this.confirmDismissCurrentSelection();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }




    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back only opens the dialog and leaving depends on
        // the yes button.
        this.confirmDismissCurrentSelection();
    }


    /**
     * Yes finishes the activity; No has no listener and just closes the dialog.
     */
    private void confirmDismissCurrentSelection(){
        new AlertDialog.Builder(this)
                .setTitle("Dismiss the current selection?")
                .setMessage("Your current selection will be dismissed.")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PaymentInfoActivity.this.finish();
                    }

                })
                .setNegativeButton(android.R.string.no, null).show();
    }



}
