/*
 * Fills the trip summary text views of an activity's layout from one bookable option and the
 * chosen seats, taking each string from a ViewHelper method. The activity's content view must
 * already contain the five ids used here; otherwise findViewById returns null and setText throws.
 */
package com.ixdadex.busapp.presenters;

import android.app.Activity;
import android.widget.TextView;

import com.ixdadex.busapp.R;
import com.ixdadex.busapp.rest.models.BookableOptionRep;
import com.ixdadex.busapp.utilities.ViewHelper;

import java.util.ArrayList;

public class TripSummaryPresenter {
    public void show(Activity activity, BookableOptionRep bookableOptionRep,
                     ArrayList<String> selectedSeats){

        TextView dateInfoTextView = activity.findViewById(
                R.id.date_info);
        dateInfoTextView.setText(ViewHelper.getDateInfo(activity, bookableOptionRep));

        TextView bookingRouteTextView = activity.findViewById(R.id.booking_route);
        bookingRouteTextView.setText(ViewHelper.getRouteInfo(activity, bookableOptionRep));

        TextView busNumberTextView = activity.findViewById(R.id.bus_no);
        // Only this line uses selectedSeats; the other four depend on the bookable option alone.
        busNumberTextView.setText(ViewHelper.getBusNoAndSeatNumber(bookableOptionRep, selectedSeats));

        TextView subTotalTextView = activity.findViewById(R.id.subtotal);
        subTotalTextView.setText(ViewHelper.getPriceInfo(bookableOptionRep));

        TextView unitPriceTv = activity.findViewById(R.id.unit_price);
        unitPriceTv.setText(ViewHelper.getUnitPriceInfo(bookableOptionRep));
    }
}
