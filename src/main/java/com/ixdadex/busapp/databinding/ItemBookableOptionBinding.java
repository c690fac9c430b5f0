/*
 * Binds the views of the item_bookable_option layout to typed fields, so callers can fill in the
 * event name, the departure, arrival and source descriptions, the departure image and the price
 * without repeating lookups. The price is shown as amount, currency and per-ticket text. Either
 * inflate overload builds the view tree and passes its root to bind. bind finds each child by ID
 * and hands all of them to the private constructor. Callers can also use bind on its own for a
 * view inflated elsewhere. Every field is final, so one instance always refers to one view tree.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;
import com.ixdadex.busapp.widgets.CustomFontTextView;

public final class ItemBookableOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView listviewItemEventArrivalDescription;

  @NonNull
  public final CustomFontTextView listviewItemEventDepartureDescription;

  @NonNull
  public final ImageView listviewItemEventDepartureImage;

  @NonNull
  public final CustomFontTextView listviewItemEventName;

  @NonNull
  public final CustomFontTextView listviewItemEventSourceDescription;

  @NonNull
  public final TextView perTicket;

  @NonNull
  public final TextView priceAmount;

  @NonNull
  public final TextView priceCurrency;

  /**
   * Private, so bind is the only way to create an instance, and each argument has already passed
   * bind's null check.
   */
  private ItemBookableOptionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView listviewItemEventArrivalDescription,
      @NonNull CustomFontTextView listviewItemEventDepartureDescription,
      @NonNull ImageView listviewItemEventDepartureImage,
      @NonNull CustomFontTextView listviewItemEventName,
      @NonNull CustomFontTextView listviewItemEventSourceDescription,
      @NonNull TextView perTicket, @NonNull TextView priceAmount, @NonNull TextView priceCurrency) {
    this.rootView = rootView;
    this.listviewItemEventArrivalDescription = listviewItemEventArrivalDescription;
    this.listviewItemEventDepartureDescription = listviewItemEventDepartureDescription;
    this.listviewItemEventDepartureImage = listviewItemEventDepartureImage;
    this.listviewItemEventName = listviewItemEventName;
    this.listviewItemEventSourceDescription = listviewItemEventSourceDescription;
    this.perTicket = perTicket;
    this.priceAmount = priceAmount;
    this.priceCurrency = priceCurrency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookableOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot turn the XML root's layout attributes into
    // parent-specific layout params, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookableOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build matching layout params
    // but still return the item's own root. With true it would return the parent, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_bookable_option, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookableOptionBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID of the
    // lookup that failed.
    int id;
    // Each step sets id before its lookup and breaks on the first null, so the return at the end
    // of the block runs only when all eight views are found. Example: if listview_item_event_name
    // is absent, the first three lookups succeed, id is set to that ID, the break skips the
    // remaining lookups, and the exception names that ID.
    missingId: {
      id = R.id.listview_item_event_arrival_description;
      CustomFontTextView listviewItemEventArrivalDescription = rootView.findViewById(id);
      if (listviewItemEventArrivalDescription == null) {
        break missingId;
      }

      id = R.id.listview_item_event_departure_description;
      CustomFontTextView listviewItemEventDepartureDescription = rootView.findViewById(id);
      if (listviewItemEventDepartureDescription == null) {
        break missingId;
      }

      id = R.id.listview_item_event_departure_image;
      ImageView listviewItemEventDepartureImage = rootView.findViewById(id);
      if (listviewItemEventDepartureImage == null) {
        break missingId;
      }

      id = R.id.listview_item_event_name;
      CustomFontTextView listviewItemEventName = rootView.findViewById(id);
      if (listviewItemEventName == null) {
        break missingId;
      }

      id = R.id.listview_item_event_source_description;
      CustomFontTextView listviewItemEventSourceDescription = rootView.findViewById(id);
      if (listviewItemEventSourceDescription == null) {
        break missingId;
      }

      id = R.id.per_ticket;
      TextView perTicket = rootView.findViewById(id);
      if (perTicket == null) {
        break missingId;
      }

      id = R.id.price_amount;
      TextView priceAmount = rootView.findViewById(id);
      if (priceAmount == null) {
        break missingId;
      }

      id = R.id.price_currency;
      TextView priceCurrency = rootView.findViewById(id);
      if (priceCurrency == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the supplied root is not a LinearLayout, even if
      // every child was found.
      return new ItemBookableOptionBinding((LinearLayout) rootView,
          listviewItemEventArrivalDescription, listviewItemEventDepartureDescription,
          listviewItemEventDepartureImage, listviewItemEventName, listviewItemEventSourceDescription,
          perTicket, priceAmount, priceCurrency);
    }
    // getResourceName turns the numeric ID into its "package:id/entry" form, which makes the
    // message readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
