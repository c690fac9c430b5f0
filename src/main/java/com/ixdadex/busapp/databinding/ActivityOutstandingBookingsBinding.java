/*
 * Binds the outstanding bookings layout: bind finds the app bar, two amount TextViews, the balance
 * info LinearLayout, an info message TextView, a booking RecyclerView and a pay button, then
 * builds the binding from all seven. Each inflate overload ends in bind, and the first missing ID
 * in lookup order stops the process with an exception. The public final fields give callers typed
 * access, and getRoot returns the LinearLayout root.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;

public final class ActivityOutstandingBookingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final TextView availableAmountText;

  @NonNull
  public final LinearLayout balanceInfoWrapper;

  @NonNull
  public final TextView infoMessageTextView;

  /**
   * Looked up by the same ID myBookingListView that ActivityMyBookingsBinding uses; findViewById
   * searches only this root's tree, so the two screens do not clash.
   */
  @NonNull
  public final RecyclerView myBookingListView;

  @NonNull
  public final TextView outstandingAmountText;

  @NonNull
  public final Button payNowButton;

  private ActivityOutstandingBookingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull TextView availableAmountText,
      @NonNull LinearLayout balanceInfoWrapper, @NonNull TextView infoMessageTextView,
      @NonNull RecyclerView myBookingListView, @NonNull TextView outstandingAmountText,
      @NonNull Button payNowButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.availableAmountText = availableAmountText;
    this.balanceInfoWrapper = balanceInfoWrapper;
    this.infoMessageTextView = infoMessageTextView;
    this.myBookingListView = myBookingListView;
    this.outstandingAmountText = outstandingAmountText;
    this.payNowButton = payNowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutstandingBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutstandingBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached regardless of attachToParent; parent only shapes layout params, and
    // attaching is left to the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_outstanding_bookings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutstandingBookingsBinding bind(@NonNull View rootView) {
    int id;
    // All seven lookups share this block; each assigns id first so the failure path below can name
    // the view that broke out.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.available_amount_text;
      TextView availableAmountText = (TextView) rootView.findViewById(id);
      if (availableAmountText == null) {
        break missingId;
      }

      id = R.id.balanceInfoWrapper;
      LinearLayout balanceInfoWrapper = (LinearLayout) rootView.findViewById(id);
      if (balanceInfoWrapper == null) {
        break missingId;
      }

      id = R.id.infoMessageTextView;
      TextView infoMessageTextView = (TextView) rootView.findViewById(id);
      if (infoMessageTextView == null) {
        break missingId;
      }

      id = R.id.myBookingListView;
      RecyclerView myBookingListView = (RecyclerView) rootView.findViewById(id);
      if (myBookingListView == null) {
        break missingId;
      }

      id = R.id.outstanding_amount_text;
      TextView outstandingAmountText = (TextView) rootView.findViewById(id);
      if (outstandingAmountText == null) {
        break missingId;
      }

      id = R.id.pay_now_button;
      // A pay_now_button that is not a Button or a subclass of it throws ClassCastException here
      // instead of the missing-view error.
      Button payNowButton = (Button) rootView.findViewById(id);
      if (payNowButton == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, matching the @NonNull fields.
      return new ActivityOutstandingBookingsBinding((LinearLayout) rootView, binding_appBar,
          availableAmountText, balanceInfoWrapper, infoMessageTextView, myBookingListView,
          outstandingAmountText, payNowButton);
    }
    // E.g. if balanceInfoWrapper is absent, the app bar and available_amount_text checks pass, the
    // third check breaks, and the message names balanceInfoWrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
