/*
 * Holds typed references to the booking confirmation layout: an app bar, text fields for route,
 * times, gate, status and people, a status panel and a ticket list. inflate builds the layout and
 * hands its root to bind; callers with an existing tree can call bind directly. bind fetches the
 * app bar as a plain view and wraps it with AppBarBinding.bind before it looks up the rest by ID.
 * The first lookup that comes back null ends the search with a NullPointerException carrying that
 * view's resource name. The fields are final, so an instance keeps the references it was given.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;

public final class ActivityBookingConfirmationBinding implements ViewBinding {
  /**
   * Only getRoot exposes this; unlike the other fields it is private.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included app bar rather than a View.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView bookingRefNumber;

  @NonNull
  public final TextView bookingRoute;

  @NonNull
  public final TextView bookingStatus;

  @NonNull
  public final TextView departureGate;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView passengers;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final LinearLayout statusMessageLayout;

  @NonNull
  public final ListView ticketListView;

  @NonNull
  public final TextView traveller;

  private ActivityBookingConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull TextView arrivalTime,
      @NonNull TextView bookingRefNumber, @NonNull TextView bookingRoute,
      @NonNull TextView bookingStatus, @NonNull TextView departureGate,
      @NonNull TextView departureTime, @NonNull TextView passengers,
      @NonNull TextView statusMessage, @NonNull LinearLayout statusMessageLayout,
      @NonNull ListView ticketListView, @NonNull TextView traveller) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.arrivalTime = arrivalTime;
    this.bookingRefNumber = bookingRefNumber;
    this.bookingRoute = bookingRoute;
    this.bookingStatus = bookingStatus;
    this.departureGate = departureGate;
    this.departureTime = departureTime;
    this.passengers = passengers;
    this.statusMessage = statusMessage;
    this.statusMessageLayout = statusMessageLayout;
    this.ticketListView = ticketListView;
    this.traveller = traveller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the new root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the check below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_booking_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      // Looked up as a plain View because only AppBarBinding.bind needs its concrete type.
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Only the nested binding is kept; if app_bar is missing, the break above runs first and
      // this call never happens.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.arrivalTime;
      TextView arrivalTime = rootView.findViewById(id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.bookingRefNumber;
      TextView bookingRefNumber = rootView.findViewById(id);
      if (bookingRefNumber == null) {
        break missingId;
      }

      id = R.id.bookingRoute;
      TextView bookingRoute = rootView.findViewById(id);
      if (bookingRoute == null) {
        break missingId;
      }

      id = R.id.bookingStatus;
      TextView bookingStatus = rootView.findViewById(id);
      if (bookingStatus == null) {
        break missingId;
      }

      id = R.id.departureGate;
      TextView departureGate = rootView.findViewById(id);
      if (departureGate == null) {
        break missingId;
      }

      id = R.id.departureTime;
      TextView departureTime = rootView.findViewById(id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.passengers;
      TextView passengers = rootView.findViewById(id);
      if (passengers == null) {
        break missingId;
      }

      id = R.id.statusMessage;
      TextView statusMessage = rootView.findViewById(id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.statusMessageLayout;
      LinearLayout statusMessageLayout = rootView.findViewById(id);
      if (statusMessageLayout == null) {
        break missingId;
      }

      // The list is only bound here; no adapter or items are set by this class.
      id = R.id.ticketListView;
      ListView ticketListView = rootView.findViewById(id);
      if (ticketListView == null) {
        break missingId;
      }

      id = R.id.traveller;
      TextView traveller = rootView.findViewById(id);
      if (traveller == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws a ClassCastException. Argument
      // order has to match the constructor's, since most parameters share the TextView type.
      return new ActivityBookingConfirmationBinding((LinearLayout) rootView, binding_appBar,
          arrivalTime, bookingRefNumber, bookingRoute, bookingStatus, departureGate, departureTime,
          passengers, statusMessage, statusMessageLayout, ticketListView, traveller);
    }
    // id holds whichever lookup failed last, e.g. R.id.passengers if that view is missing.
    // getResourceName then gives a name like "package:id/passengers" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
