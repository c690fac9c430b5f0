/*
 * Wraps the seat-assignment layout and exposes the app bar's binding, a continue button, a
 * seat-selection info text and a TableLayout for the seats. bind checks the four children in a
 * fixed order and throws on the first one missing. Both inflate overloads reach bind after
 * inflating, and bind casts the root to LinearLayout.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;

public final class ActivitySeatAssignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView seatSelectionInfo;

  /**
   * Exposed as a TableLayout, so callers can add rows to it directly.
   */
  @NonNull
  public final TableLayout seatsTableLayout;

  private ActivitySeatAssignmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull Button continueButton,
      @NonNull TextView seatSelectionInfo, @NonNull TableLayout seatsTableLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.continueButton = continueButton;
    this.seatSelectionInfo = seatSelectionInfo;
    this.seatsTableLayout = seatsTableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeatAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeatAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached; a non-null parent only supplies the root's layout params here.
    View root = inflater.inflate(R.layout.activity_seat_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeatAssignmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Bound before continue_button is checked, so the app bar binding exists whenever any later
      // lookup fails.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.continue_button;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.seat_selection_info;
      TextView seatSelectionInfo = rootView.findViewById(id);
      if (seatSelectionInfo == null) {
        break missingId;
      }

      id = R.id.seatsTableLayout;
      // A view under this ID of another class throws ClassCastException rather than reaching the
      // missing-ID branch.
      TableLayout seatsTableLayout = rootView.findViewById(id);
      if (seatsTableLayout == null) {
        break missingId;
      }

      return new ActivitySeatAssignmentBinding((LinearLayout) rootView, binding_appBar,
          continueButton, seatSelectionInfo, seatsTableLayout);
    }
    // For example, a layout lacking only seatsTableLayout reaches here with id equal to
    // R.id.seatsTableLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
