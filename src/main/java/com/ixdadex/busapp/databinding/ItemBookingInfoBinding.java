/*
 * Binds the five CustomFontTextView children of the item_booking_info layout, which carry date and
 * time, two numbered info lines, a note and a traveller. The inflate overloads inflate the layout
 * and delegate to bind. bind can also wrap a view tree created elsewhere. bind resolves the
 * children in the order the fields are declared and stops at the first absent ID. That ID is
 * reported through a NullPointerException naming its resource. Instances are immutable references
 * into one view tree.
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

public final class ItemBookingInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the LinearLayout root the children
   * were found under.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView bookingDateTimeInfo;

  @NonNull
  public final CustomFontTextView bookingInfoLine2;

  @NonNull
  public final CustomFontTextView bookingInfoLine4;

  @NonNull
  public final CustomFontTextView bookingInfoNote;

  @NonNull
  public final CustomFontTextView bookingTraveller;

  private ItemBookingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView bookingDateTimeInfo,
      @NonNull CustomFontTextView bookingInfoLine2, @NonNull CustomFontTextView bookingInfoLine4,
      @NonNull CustomFontTextView bookingInfoNote,
      @NonNull CustomFontTextView bookingTraveller) {
    this.rootView = rootView;
    this.bookingDateTimeInfo = bookingDateTimeInfo;
    this.bookingInfoLine2 = bookingInfoLine2;
    this.bookingInfoLine4 = bookingInfoLine4;
    this.bookingInfoNote = bookingInfoNote;
    this.bookingTraveller = bookingTraveller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container. The returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root rather than the
    // parent, and attaching is handled separately below.
    View root = inflater.inflate(R.layout.item_booking_info, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every view is required. Reaching the constructor means all five lookups returned non-null.
    // Example: if booking_info_note is missing, the three lookups before it succeed, id holds
    // booking_info_note, and control jumps to the exception below.
    missingId: {
      id = R.id.booking_date_time_info;
      CustomFontTextView bookingDateTimeInfo = rootView.findViewById(id);
      if (bookingDateTimeInfo == null) {
        break missingId;
      }

      id = R.id.booking_info_line2;
      CustomFontTextView bookingInfoLine2 = rootView.findViewById(id);
      if (bookingInfoLine2 == null) {
        break missingId;
      }

      id = R.id.booking_info_line4;
      CustomFontTextView bookingInfoLine4 = rootView.findViewById(id);
      if (bookingInfoLine4 == null) {
        break missingId;
      }

      id = R.id.booking_info_note;
      CustomFontTextView bookingInfoNote = rootView.findViewById(id);
      if (bookingInfoNote == null) {
        break missingId;
      }

      id = R.id.booking_traveller;
      CustomFontTextView bookingTraveller = rootView.findViewById(id);
      if (bookingTraveller == null) {
        break missingId;
      }

      // The root is cast only after the children are found, so a missing child is reported before
      // a ClassCastException from a non-LinearLayout root could occur.
      return new ItemBookingInfoBinding((LinearLayout) rootView, bookingDateTimeInfo,
          bookingInfoLine2, bookingInfoLine4, bookingInfoNote, bookingTraveller);
    }
    // getResourceName maps the stored integer ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
