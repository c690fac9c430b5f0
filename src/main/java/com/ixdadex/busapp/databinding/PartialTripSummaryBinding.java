/*
 * Binds the partial_trip_summary layout and keeps its route, bus number, date, subtotal and
 * unit-price views, plus the LinearLayout root, in final fields. inflate creates the view tree and
 * hands it to bind. bind checks each required view in turn and either builds the binding or
 * throws, naming the first view that is absent.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;
import com.ixdadex.busapp.widgets.CustomFontTextView;

public final class PartialTripSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView bookingRoute;

  @NonNull
  public final TextView busNo;

  @NonNull
  public final CustomFontTextView dateInfo;

  /**
   * subtotal is a plain TextView here, while route, date and unit price use CustomFontTextView.
   */
  @NonNull
  public final TextView subtotal;

  @NonNull
  public final CustomFontTextView unitPrice;

  private PartialTripSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView bookingRoute, @NonNull TextView busNo,
      @NonNull CustomFontTextView dateInfo, @NonNull TextView subtotal,
      @NonNull CustomFontTextView unitPrice) {
    this.rootView = rootView;
    this.bookingRoute = bookingRoute;
    this.busNo = busNo;
    this.dateInfo = dateInfo;
    this.subtotal = subtotal;
    this.unitPrice = unitPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialTripSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialTripSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.partial_trip_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialTripSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order booking_route, bus_no, date_info, subtotal, unit_price. If two
    // views are missing, the earlier one is reported, for example bus_no before unit_price.
    missingId: {
      id = R.id.booking_route;
      CustomFontTextView bookingRoute = rootView.findViewById(id);
      if (bookingRoute == null) {
        break missingId;
      }

      id = R.id.bus_no;
      TextView busNo = rootView.findViewById(id);
      if (busNo == null) {
        break missingId;
      }

      id = R.id.date_info;
      CustomFontTextView dateInfo = rootView.findViewById(id);
      if (dateInfo == null) {
        break missingId;
      }

      id = R.id.subtotal;
      TextView subtotal = rootView.findViewById(id);
      if (subtotal == null) {
        break missingId;
      }

      id = R.id.unit_price;
      CustomFontTextView unitPrice = rootView.findViewById(id);
      if (unitPrice == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a LinearLayout.
      return new PartialTripSummaryBinding((LinearLayout) rootView, bookingRoute, busNo, dateInfo,
          subtotal, unitPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
