/*
 * Builds the main menu of three buttons. Each button starts one other screen with an explicit
 * intent and no extras, and this screen is not finished. Before it becomes the action bar, the
 * toolbar takes the app name as a small subtitle.
 */
package com.ixdadex.busapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.widget.Toolbar;

import com.ixdadex.busapp.widgets.FlatLabelButton;

/**
 * Main menu of a signed-in agent: trip search, the agent's bookings and the outstanding bookings
 * to settle.
 */
public class MainActivity extends BaseLocaleAppCompactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.app_bar);
        // The name is wrapped in a small tag and parsed as HTML, so the subtitle is drawn at a
        // reduced size under the title.
        toolbar.setSubtitle(Html.fromHtml("<small>" + getString(R.string.app_name) + "</small>"));
        setSupportActionBar(toolbar);

        FlatLabelButton searchBusButton = findViewById(R.id.searchBusButton);
        // None of the listeners finishes this activity, so Back from trip search, the agent's
        // bookings or the outstanding bookings returns to this menu.
        searchBusButton.setOnClickListener(v -> startActivity(new Intent(this, SearchTripActivity.class)));

        FlatLabelButton myBookingsButton = findViewById(R.id.viewMyBookingsButton);
        myBookingsButton.setOnClickListener(v -> startActivity(new Intent(this, MyBookingsActivity.class)));

        FlatLabelButton outstandingButton = findViewById(R.id.viewOutstandingInvoicesButton);
        outstandingButton.setOnClickListener(v -> startActivity(new Intent(this, OutstandingBookingsActivity.class)));
    }
}
