/*
 * Caches the views of the trip-results layout: the date day-name, label and month-day texts, a
 * progress bar and its wrapper, a status message and its layout, the results list, and the nested
 * app bar. inflate inflates the layout and hands the root to bind, or a caller can run bind on a
 * view that already holds it. bind checks each required ID in a fixed order and builds the
 * instance only when all are present.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;

public final class ActivityTripResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final TextView dateDayName;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView dateMonthDay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressBarWrapper;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final LinearLayout statusMessageLayout;

  @NonNull
  public final ListView tripResultsListView;

  /**
   * Reached only from bind with non-null views. The parameter order must match the argument order
   * at the call site.
   */
  private ActivityTripResultsBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull TextView dateDayName, @NonNull TextView dateLabel, @NonNull TextView dateMonthDay,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressBarWrapper,
      @NonNull TextView statusMessage, @NonNull LinearLayout statusMessageLayout,
      @NonNull ListView tripResultsListView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dateDayName = dateDayName;
    this.dateLabel = dateLabel;
    this.dateMonthDay = dateMonthDay;
    this.progressBar = progressBar;
    this.progressBarWrapper = progressBarWrapper;
    this.statusMessage = statusMessage;
    this.statusMessageLayout = statusMessageLayout;
    this.tripResultsListView = tripResultsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Adding the view manually keeps root
    // pointing at the inflated layout instead of the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.activity_trip_results, parent, false);
    // This branch dereferences parent, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripResultsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out skips the return and leaves id set to the view that was not found. The lookups
    // run in the order written, and that order decides which ID is reported when several are
    // absent.
    missingId: {
      id = R.id.app_bar;
      View app_bar = rootView.findViewById(R.id.app_bar);
      if (app_bar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(app_bar);

      id = R.id.dateDayName;
      TextView dateDayName = rootView.findViewById(R.id.dateDayName);
      if (dateDayName == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      // The local name differs from the field dateLabel, but the value still lands in that field
      // through its position in the constructor call.
      TextView dateLabelText = rootView.findViewById(R.id.dateLabel);
      if (dateLabelText == null) {
        break missingId;
      }

      id = R.id.dateMonthDay;
      TextView dateMonthDay = rootView.findViewById(R.id.dateMonthDay);
      if (dateMonthDay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Stored in the progressBar field; only the local name differs.
      ProgressBar progressBarCircle = rootView.findViewById(R.id.progressBar);
      if (progressBarCircle == null) {
        break missingId;
      }

      id = R.id.progressBarWrapper;
      RelativeLayout progressBarWrapper = rootView.findViewById(R.id.progressBarWrapper);
      if (progressBarWrapper == null) {
        break missingId;
      }

      id = R.id.statusMessage;
      TextView statusMessage = rootView.findViewById(R.id.statusMessage);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.statusMessageLayout;
      LinearLayout statusMessageLayout = rootView.findViewById(R.id.statusMessageLayout);
      if (statusMessageLayout == null) {
        break missingId;
      }

      id = R.id.tripResultsListView;
      ListView tripResultsListView = rootView.findViewById(R.id.tripResultsListView);
      if (tripResultsListView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two views of the same type,
      // such as the TextViews, would still compile but would fill the wrong fields.
      return new ActivityTripResultsBinding((LinearLayout) rootView, binding_appBar, dateDayName,
          dateLabelText, dateMonthDay, progressBarCircle, progressBarWrapper, statusMessage,
          statusMessageLayout, tripResultsListView);
    }
    // Example: with the app bar and dateDayName present but dateLabel absent, id is R.id.dateLabel
    // here, and its resource name is put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
