/*
 * Binds the partial_booking_summary layout. The static inflate and bind methods look up the route,
 * date, subtotal and traveller-name views once and keep them in final fields, so callers read the
 * fields instead of calling findViewById. Both inflate overloads end in bind, which either returns
 * a complete binding or throws.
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

public final class PartialBookingSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView bookingRoute;

  @NonNull
  public final CustomFontTextView dateInfo;

  @NonNull
  public final CustomFontTextView subtotal;

  @NonNull
  public final TextView travellerName;

  private PartialBookingSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView bookingRoute, @NonNull CustomFontTextView dateInfo,
      @NonNull CustomFontTextView subtotal, @NonNull TextView travellerName) {
    this.rootView = rootView;
    this.bookingRoute = bookingRoute;
    this.dateInfo = dateInfo;
    this.subtotal = subtotal;
    this.travellerName = travellerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialBookingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialBookingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent only supplies layout params, and the addView
    // below does the attaching when asked. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.partial_booking_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialBookingSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order, and id always holds the last ID tried, so after a break it names
    // the first view that was not found.
    missingId: {
      id = R.id.booking_route;
      CustomFontTextView bookingRoute = rootView.findViewById(id);
      if (bookingRoute == null) {
        break missingId;
      }

      id = R.id.date_info;
      CustomFontTextView dateInfo = rootView.findViewById(id);
      if (dateInfo == null) {
        break missingId;
      }

      id = R.id.subtotal;
      CustomFontTextView subtotal = rootView.findViewById(id);
      if (subtotal == null) {
        break missingId;
      }

      id = R.id.traveller_name;
      TextView travellerName = rootView.findViewById(id);
      if (travellerName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of any other type throws
      // ClassCastException.
      return new PartialBookingSummaryBinding((LinearLayout) rootView, bookingRoute, dateInfo,
          subtotal, travellerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by its full resource name, such as one ending in id/subtotal,
    // inside a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
