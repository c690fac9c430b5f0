/*
 * Gives typed access to the three text views of the item_booking layout, labelled description,
 * operator and schedule. Inflating goes through bind, which looks up each view by ID in a fixed
 * order. bind fails on the first one missing and otherwise returns an instance whose final fields
 * stay tied to that one view tree. An adapter can inflate a row once and keep the returned object
 * to refill its texts later.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;
import com.ixdadex.busapp.widgets.CustomFontTextView;

public final class ItemBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView listviewItemBookingDescription;

  @NonNull
  public final CustomFontTextView listviewItemBookingOperator;

  @NonNull
  public final CustomFontTextView listviewItemBookingSchedule;

  private ItemBookingBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView listviewItemBookingDescription,
      @NonNull CustomFontTextView listviewItemBookingOperator,
      @NonNull CustomFontTextView listviewItemBookingSchedule) {
    this.rootView = rootView;
    this.listviewItemBookingDescription = listviewItemBookingDescription;
    this.listviewItemBookingOperator = listviewItemBookingOperator;
    this.listviewItemBookingSchedule = listviewItemBookingSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row. No parent is available, so layout params from the XML root are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching it keeps the returned view as the row itself,
    // which is the view bind expects to search.
    View root = inflater.inflate(R.layout.item_booking, parent, false);
    // A true flag with a null parent fails inside addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the constructor call to the error path, and id then still holds the ID
    // whose lookup returned null.
    missingId: {
      id = R.id.listview_item_booking_description;
      CustomFontTextView listviewItemBookingDescription = rootView.findViewById(id);
      if (listviewItemBookingDescription == null) {
        break missingId;
      }

      id = R.id.listview_item_booking_operator;
      CustomFontTextView listviewItemBookingOperator = rootView.findViewById(id);
      if (listviewItemBookingOperator == null) {
        break missingId;
      }

      id = R.id.listview_item_booking_schedule;
      CustomFontTextView listviewItemBookingSchedule = rootView.findViewById(id);
      if (listviewItemBookingSchedule == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ItemBookingBinding((LinearLayout) rootView, listviewItemBookingDescription,
          listviewItemBookingOperator, listviewItemBookingSchedule);
    }
    // Only the first missing ID is reported, because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
