package com.ixdadex.busapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.util.EncodingUtils;

/**
 * Posts a payment form to a bank page inside a WebView, then opens the bookings screen once the
 * confirmation page has loaded.
 */
public class WebViewActivity extends BaseLocaleAppCompactActivity {

	public static final String INTENT_KEY_BOOKING_ID = "BOOKING_ID";
	public static final String INTENT_KEY_INVOICE_ID = "INVOICE_ID";

	/** Set once the confirmation page has asked for my bookings, so it opens only once. */
	private boolean myBookingsOpening = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);

		// Toolbar with navigation bar
		Toolbar toolbar = findViewById(R.id.app_bar);
		setSupportActionBar(toolbar);

		final MainApplication mainApplication = (MainApplication)getApplication();

		String invoiceId = getIntent().getStringExtra(INTENT_KEY_INVOICE_ID);
		// Pads the invoice id to 20 characters with leading zeros, so "123" becomes seventeen
		// zeros followed by 123. A null id stays null.
		final String referenceId = StringUtils.leftPad(invoiceId, 20, '0');

		WebView webView = findViewById(R.id.webView);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				// Open my bookings shortly after the payment confirmation page loads
				if (!myBookingsOpening && url.contains("confirmation") && url.contains("ixdadex")) {
					myBookingsOpening = true;
					final Intent intent = new Intent(WebViewActivity.this, MyBookingsActivity.class);
					// The 4000 ms delay leaves the confirmation page visible for a moment. This
					// activity is not finished, so it stays in the back stack.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!isDestroyed()) {
								startActivity(intent);
							}
						}
					}, 4000);
				}
				super.onPageFinished(view, url);
			}
		});
		webView.setWebChromeClient(new WebChromeClient());
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);

		// The padded id is sent both as REFERENCEID and as INVOICENO.
		String data = "REQUEST[1].MERCHANTID=YOUR_MERCHANT_ID" +
				"&REQUEST[1].REFERENCEID=" + referenceId +
				"&REQUEST[1].INVOICENO=" + referenceId +
				"&REQUEST[1].CURRENCY=MMK" +
				"&REQUEST[1].AMOUNT=15000" +
				"&REQUEST[1].ITEMNAME=Booking" +
				"&REQUEST[1].ITEMDESC=Description";

		webView.postUrl("https://online.cbbank.com.mm/CBPay/servletcontroller", EncodingUtils.getBytes(data, "UTF-8"));
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_web_view, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
