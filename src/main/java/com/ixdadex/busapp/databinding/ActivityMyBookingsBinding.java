/*
 * Binds the my-bookings layout: bind finds the app bar, the booking RecyclerView, a ProgressBar
 * and the RelativeLayout around it, in that order, and the private constructor keeps them as final
 * fields. Both inflate overloads end in bind, so a layout lacking any of the four views fails the
 * same way.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;

public final class ActivityMyBookingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final RecyclerView myBookingListView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Held as its own field alongside progressBar; bind requires both to be present.
   */
  @NonNull
  public final RelativeLayout progressBarWrapper;

  private ActivityMyBookingsBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull RecyclerView myBookingListView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressBarWrapper) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.myBookingListView = myBookingListView;
    this.progressBar = progressBar;
    this.progressBarWrapper = progressBarWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_bookings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBookingsBinding bind(@NonNull View rootView) {
    int id;
    // Each check below sets id before its lookup; a break jumps past the return straight to the
    // error path with that id.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.myBookingListView;
      RecyclerView myBookingListView = (RecyclerView) rootView.findViewById(id);
      if (myBookingListView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarWrapper;
      // The wrapper must be a RelativeLayout; a different view type under this ID throws
      // ClassCastException.
      RelativeLayout progressBarWrapper = (RelativeLayout) rootView.findViewById(id);
      if (progressBarWrapper == null) {
        break missingId;
      }

      return new ActivityMyBookingsBinding((LinearLayout) rootView, binding_appBar,
          myBookingListView, progressBar, progressBarWrapper);
    }
    // E.g. with progressBar missing, the RecyclerView lookup has already passed, id equals
    // R.id.progressBar, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
