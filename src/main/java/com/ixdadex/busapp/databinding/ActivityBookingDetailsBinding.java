/*
 * Holds typed references to every view of the booking details layout, 31 views plus a nested app
 * bar binding. They cover trip times and route, booking and bus numbers, amounts and their
 * wrappers, passenger and contact text, a QR image and the navigation buttons. Either inflate
 * overload builds the layout and passes its root to bind, and callers with an existing tree can
 * call bind directly. bind walks the IDs in alphabetical field order and builds the binding only
 * when every lookup succeeds. Otherwise it throws a NullPointerException that names the first
 * missing view. Some views are typed as CustomFontTextView, so the layout must declare that class
 * at those IDs.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;
import com.ixdadex.busapp.widgets.CustomFontTextView;

public final class ActivityBookingDetailsBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; it is the same object bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by AppBarBinding.bind from the view at app_bar, not found directly.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView bookedDateTextView;

  @NonNull
  public final TextView bookingDestination;

  @NonNull
  public final LinearLayout bookingDetailsWrapper;

  @NonNull
  public final TextView bookingRefNumber;

  @NonNull
  public final TextView bookingRoute;

  @NonNull
  public final TextView bookingSource;

  @NonNull
  public final TextView bookingStatus;

  @NonNull
  public final TextView busNo;

  @NonNull
  public final TextView checkInTime;

  @NonNull
  public final TextView commissionAmount;

  /**
   * Typed as CustomFontTextView, not TextView, so callers can use that class's own members without
   * a cast.
   */
  @NonNull
  public final CustomFontTextView contactNumber;

  @NonNull
  public final TextView departureGate;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final Button goAnotherTripBtn;

  @NonNull
  public final LinearLayout goMainMenu;

  @NonNull
  public final Button goMainMenuBtn;

  @NonNull
  public final TextView netAmount;

  @NonNull
  public final LinearLayout netAmountWrapper;

  @NonNull
  public final TextView numberOfPassengers;

  @NonNull
  public final TextView operatorName;

  @NonNull
  public final ImageView qrCodeImageView;

  @NonNull
  public final TextView seatDescription;

  @NonNull
  public final LinearLayout serviceAmountWrapper;

  @NonNull
  public final TextView specialRequest;

  @NonNull
  public final TextView specialRequestZawgyi;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final CustomFontTextView traveller;

  /**
   * A plain TextView, while traveller above is a CustomFontTextView. The two are separate views
   * with separate IDs.
   */
  @NonNull
  public final TextView travellerZawgyi;

  /**
   * Parameter order matches the field order and the argument list in bind. With so many TextView
   * parameters, a swap compiles silently and misbinds fields.
   */
  private ActivityBookingDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull TextView arrivalTime,
      @NonNull TextView bookedDateTextView, @NonNull TextView bookingDestination,
      @NonNull LinearLayout bookingDetailsWrapper, @NonNull TextView bookingRefNumber,
      @NonNull TextView bookingRoute, @NonNull TextView bookingSource,
      @NonNull TextView bookingStatus, @NonNull TextView busNo, @NonNull TextView checkInTime,
      @NonNull TextView commissionAmount, @NonNull CustomFontTextView contactNumber,
      @NonNull TextView departureGate, @NonNull TextView departureTime,
      @NonNull Button goAnotherTripBtn, @NonNull LinearLayout goMainMenu,
      @NonNull Button goMainMenuBtn, @NonNull TextView netAmount,
      @NonNull LinearLayout netAmountWrapper, @NonNull TextView numberOfPassengers,
      @NonNull TextView operatorName, @NonNull ImageView qrCodeImageView,
      @NonNull TextView seatDescription, @NonNull LinearLayout serviceAmountWrapper,
      @NonNull TextView specialRequest, @NonNull TextView specialRequestZawgyi,
      @NonNull TextView statusMessage, @NonNull TextView totalAmount,
      @NonNull CustomFontTextView traveller, @NonNull TextView travellerZawgyi) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.arrivalTime = arrivalTime;
    this.bookedDateTextView = bookedDateTextView;
    this.bookingDestination = bookingDestination;
    this.bookingDetailsWrapper = bookingDetailsWrapper;
    this.bookingRefNumber = bookingRefNumber;
    this.bookingRoute = bookingRoute;
    this.bookingSource = bookingSource;
    this.bookingStatus = bookingStatus;
    this.busNo = busNo;
    this.checkInTime = checkInTime;
    this.commissionAmount = commissionAmount;
    this.contactNumber = contactNumber;
    this.departureGate = departureGate;
    this.departureTime = departureTime;
    this.goAnotherTripBtn = goAnotherTripBtn;
    this.goMainMenu = goMainMenu;
    this.goMainMenuBtn = goMainMenuBtn;
    this.netAmount = netAmount;
    this.netAmountWrapper = netAmountWrapper;
    this.numberOfPassengers = numberOfPassengers;
    this.operatorName = operatorName;
    this.qrCodeImageView = qrCodeImageView;
    this.seatDescription = seatDescription;
    this.serviceAmountWrapper = serviceAmountWrapper;
    this.specialRequest = specialRequest;
    this.specialRequestZawgyi = specialRequestZawgyi;
    this.statusMessage = statusMessage;
    this.totalAmount = totalAmount;
    this.traveller = traveller;
    this.travellerZawgyi = travellerZawgyi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. A true attachToParent with a null parent
    // throws at addView on the next lines.
    View root = inflater.inflate(R.layout.activity_booking_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // On success the block returns, so the throw after it runs only when a lookup breaks out.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Runs only once app_bar was found; the nested binding resolves its own child views from
      // this view.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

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

      id = R.id.bookingDestination;
      TextView bookingDestination = rootView.findViewById(id);
      if (bookingDestination == null) {
        break missingId;
      }

      id = R.id.bookingDetailsWrapper;
      LinearLayout bookingDetailsWrapper = rootView.findViewById(id);
      if (bookingDetailsWrapper == null) {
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

      id = R.id.bookingSource;
      TextView bookingSource = rootView.findViewById(id);
      if (bookingSource == null) {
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
      // findViewById is generic, so this assignment checks the view's class. A view at
      // contactNumber that is not a CustomFontTextView throws a ClassCastException, not the
      // missing-view exception.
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

      id = R.id.go_another_trip_btn;
      Button goAnotherTripBtn = rootView.findViewById(id);
      if (goAnotherTripBtn == null) {
        break missingId;
      }

      // The container and the button inside the main-menu area have separate IDs, go_main_menu and
      // go_main_menu_btn. Each is bound separately and both must exist.
      id = R.id.go_main_menu;
      LinearLayout goMainMenu = rootView.findViewById(id);
      if (goMainMenu == null) {
        break missingId;
      }

      id = R.id.go_main_menu_btn;
      Button goMainMenuBtn = rootView.findViewById(id);
      if (goMainMenuBtn == null) {
        break missingId;
      }

      id = R.id.netAmount;
      TextView netAmount = rootView.findViewById(id);
      if (netAmount == null) {
        break missingId;
      }

      id = R.id.netAmountWrapper;
      LinearLayout netAmountWrapper = rootView.findViewById(id);
      if (netAmountWrapper == null) {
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

      id = R.id.serviceAmountWrapper;
      LinearLayout serviceAmountWrapper = rootView.findViewById(id);
      if (serviceAmountWrapper == null) {
        break missingId;
      }

      id = R.id.specialRequest;
      TextView specialRequest = rootView.findViewById(id);
      if (specialRequest == null) {
        break missingId;
      }

      id = R.id.specialRequestZawgyi;
      TextView specialRequestZawgyi = rootView.findViewById(id);
      if (specialRequestZawgyi == null) {
        break missingId;
      }

      id = R.id.statusMessage;
      TextView statusMessage = rootView.findViewById(id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.totalAmount;
      TextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.traveller;
      // Same class check as contactNumber: the view at traveller must be a CustomFontTextView.
      CustomFontTextView traveller = rootView.findViewById(id);
      if (traveller == null) {
        break missingId;
      }

      id = R.id.travellerZawgyi;
      TextView travellerZawgyi = rootView.findViewById(id);
      if (travellerZawgyi == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout. The 32 arguments after it must line up with the
      // constructor's parameter list one for one.
      return new ActivityBookingDetailsBinding((LinearLayout) rootView, binding_appBar, arrivalTime,
          bookedDateTextView, bookingDestination, bookingDetailsWrapper, bookingRefNumber,
          bookingRoute, bookingSource, bookingStatus, busNo, checkInTime, commissionAmount,
          contactNumber, departureGate, departureTime, goAnotherTripBtn, goMainMenu, goMainMenuBtn,
          netAmount, netAmountWrapper, numberOfPassengers, operatorName, qrCodeImageView,
          seatDescription, serviceAmountWrapper, specialRequest, specialRequestZawgyi, statusMessage,
          totalAmount, traveller, travellerZawgyi);
    }
    // If, say, qrCodeImageView were missing, id would equal R.id.qrCodeImageView here. Every later
    // lookup would be skipped, and the message would name only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
