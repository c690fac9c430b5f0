/*
 * Binds the booking-details print layout to typed view references: inflate builds the view tree
 * from R.layout.activity_booking_details_print and passes its root to bind. bind looks up
 * twenty-one required child views by ID and hands them to a private constructor that stores them
 * in final fields. The constructor is private and only bind calls it, so every instance holds
 * non-null views. If any ID is absent, bind throws a NullPointerException naming the first missing
 * resource in its lookup order, and no object is built.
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

/**
 * Holds references only and sets no text or images, so callers fill the public fields after
 * binding.
 */
public final class ActivityBookingDetailsPrintBinding implements ViewBinding {
  /**
   * The root passed to bind, reachable from outside only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView bookedDateTextView;

  @NonNull
  public final LinearLayout bookingDetailsWrapper;

  @NonNull
  public final TextView bookingRefNumber;

  @NonNull
  public final TextView bookingRoute;

  @NonNull
  public final TextView bookingStatus;

  @NonNull
  public final TextView busNo;

  @NonNull
  public final TextView checkInTime;

  @NonNull
  public final TextView commissionAmount;

  /**
   * traveller is typed the same way, so the layout must hold a CustomFontTextView under this ID;
   * any other view type makes the assignment in bind throw ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final CustomFontTextView contactNumber;

  @NonNull
  public final TextView departureGate;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView netAmount;

  @NonNull
  public final TextView numberOfPassengers;

  @NonNull
  public final TextView operatorName;

  @NonNull
  public final ImageView qrCodeImageView;

  @NonNull
  public final TextView seatDescription;

  @NonNull
  public final TextView specialRequest;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final CustomFontTextView traveller;

  @NonNull
  public final TextView travellerZawgyi;

  /**
   * Copies its arguments without checking them and relies on bind having rejected nulls before the
   * call.
   */
  private ActivityBookingDetailsPrintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView arrivalTime, @NonNull TextView bookedDateTextView,
      @NonNull LinearLayout bookingDetailsWrapper, @NonNull TextView bookingRefNumber,
      @NonNull TextView bookingRoute, @NonNull TextView bookingStatus, @NonNull TextView busNo,
      @NonNull TextView checkInTime, @NonNull TextView commissionAmount,
      @NonNull CustomFontTextView contactNumber, @NonNull TextView departureGate,
      @NonNull TextView departureTime, @NonNull TextView netAmount,
      @NonNull TextView numberOfPassengers, @NonNull TextView operatorName,
      @NonNull ImageView qrCodeImageView, @NonNull TextView seatDescription,
      @NonNull TextView specialRequest, @NonNull TextView totalAmount,
      @NonNull CustomFontTextView traveller, @NonNull TextView travellerZawgyi) {
    this.rootView = rootView;
    this.arrivalTime = arrivalTime;
    this.bookedDateTextView = bookedDateTextView;
    this.bookingDetailsWrapper = bookingDetailsWrapper;
    this.bookingRefNumber = bookingRefNumber;
    this.bookingRoute = bookingRoute;
    this.bookingStatus = bookingStatus;
    this.busNo = busNo;
    this.checkInTime = checkInTime;
    this.commissionAmount = commissionAmount;
    this.contactNumber = contactNumber;
    this.departureGate = departureGate;
    this.departureTime = departureTime;
    this.netAmount = netAmount;
    this.numberOfPassengers = numberOfPassengers;
    this.operatorName = operatorName;
    this.qrCodeImageView = qrCodeImageView;
    this.seatDescription = seatDescription;
    this.specialRequest = specialRequest;
    this.totalAmount = totalAmount;
    this.traveller = traveller;
    this.travellerZawgyi = travellerZawgyi;
  }

  /**
   * Returns exactly the view given to bind; on the inflate paths that is the freshly inflated
   * layout root, not the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and is attached nowhere
   * until the caller adds getRoot() itself.
   */
  @NonNull
  public static ActivityBookingDetailsPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingDetailsPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater size the root's layout params for
    // parent without adding it, and returns the layout root rather than parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_booking_details_print, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingDetailsPrintBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the failed ID after a break; each step
    // assigns it before its lookup, which keeps it definitely assigned on the error path.
    int id;
    // The labeled block acts as a forward jump: any failed lookup breaks to the error code after
    // it, and only a full run reaches the return inside. The label does not clash with the String
    // local of the same name, since labels have their own namespace.
    missingId: {
      // findViewById matches rootView itself or any descendant, so nesting depth in the layout
      // does not matter.
      id = R.id.arrivalTime;
      TextView arrivalTime = rootView.findViewById(id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.bookedDateTextView;
      TextView bookedDateTextView = rootView.findViewById(id);
      if (bookedDateTextView == null) {
        break missingId;
      }

      id = R.id.bookingDetailsWrapper;
      LinearLayout bookingDetailsWrapper = rootView.findViewById(id);
      if (bookingDetailsWrapper == null) {
        break missingId;
      }

      // Only the first absent ID is reported: if the three views above are found but this one is
      // not, id holds R.id.bookingRefNumber when the break runs.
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

      id = R.id.busNo;
      TextView busNo = rootView.findViewById(id);
      if (busNo == null) {
        break missingId;
      }

      id = R.id.checkInTime;
      TextView checkInTime = rootView.findViewById(id);
      if (checkInTime == null) {
        break missingId;
      }

      id = R.id.commissionAmount;
      TextView commissionAmount = rootView.findViewById(id);
      if (commissionAmount == null) {
        break missingId;
      }

      id = R.id.contactNumber;
      CustomFontTextView contactNumber = rootView.findViewById(id);
      if (contactNumber == null) {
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

      id = R.id.netAmount;
      TextView netAmount = rootView.findViewById(id);
      if (netAmount == null) {
        break missingId;
      }

      id = R.id.numberOfPassengers;
      TextView numberOfPassengers = rootView.findViewById(id);
      if (numberOfPassengers == null) {
        break missingId;
      }

      id = R.id.operatorName;
      TextView operatorName = rootView.findViewById(id);
      if (operatorName == null) {
        break missingId;
      }

      id = R.id.qrCodeImageView;
      ImageView qrCodeImageView = rootView.findViewById(id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      id = R.id.seatDescription;
      TextView seatDescription = rootView.findViewById(id);
      if (seatDescription == null) {
        break missingId;
      }

      id = R.id.specialRequest;
      TextView specialRequest = rootView.findViewById(id);
      if (specialRequest == null) {
        break missingId;
      }

      id = R.id.totalAmount;
      TextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.traveller;
      CustomFontTextView traveller = rootView.findViewById(id);
      if (traveller == null) {
        break missingId;
      }

      id = R.id.travellerZawgyi;
      TextView travellerZawgyi = rootView.findViewById(id);
      if (travellerZawgyi == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityBookingDetailsPrintBinding((LinearLayout) rootView, arrivalTime,
          bookedDateTextView, bookingDetailsWrapper, bookingRefNumber, bookingRoute, bookingStatus,
          busNo, checkInTime, commissionAmount, contactNumber, departureGate, departureTime,
          netAmount, numberOfPassengers, operatorName, qrCodeImageView, seatDescription,
          specialRequest, totalAmount, traveller, travellerZawgyi);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // shows the layout ID instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // On this path nothing is constructed or returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
