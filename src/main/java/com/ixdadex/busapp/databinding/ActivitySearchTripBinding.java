/*
 * Wraps the trip-search layout. It exposes the app bar's binding, the source and destination
 * boards with their name views, the date board and its three text views, the seat count and
 * labels, a traveller-type view, a search button and two LinearLayouts. bind resolves all sixteen
 * children in a fixed order and builds the object only when every one is found. Otherwise it
 * throws a NullPointerException naming the first ID absent in that order. Both inflate overloads
 * feed their freshly inflated root into bind, which casts that root to LinearLayout.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;
import com.ixdadex.busapp.widgets.CustomFontTextView;

public final class ActivitySearchTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  /**
   * Typed as LinearLayout, so Button-specific methods are not available on it despite the field
   * name.
   */
  @NonNull
  public final LinearLayout button2;

  @NonNull
  public final LinearLayout dateBoard;

  @NonNull
  public final TextView dateDayName;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView dateMonthDay;

  /**
   * A RelativeLayout, as is sourceBoard; the date board is a LinearLayout.
   */
  @NonNull
  public final RelativeLayout destinationBoard;

  @NonNull
  public final TextView destinationName;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView numberOfSeats;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final TextView seatUnitLabel;

  @NonNull
  public final TextView seatsLabel;

  @NonNull
  public final RelativeLayout sourceBoard;

  @NonNull
  public final TextView sourceName;

  /**
   * The only child on this screen typed as CustomFontTextView; the other text fields are plain
   * TextViews.
   */
  @NonNull
  public final CustomFontTextView travellerType;

  private ActivitySearchTripBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull LinearLayout button2, @NonNull LinearLayout dateBoard,
      @NonNull TextView dateDayName, @NonNull TextView dateLabel, @NonNull TextView dateMonthDay,
      @NonNull RelativeLayout destinationBoard, @NonNull TextView destinationName,
      @NonNull LinearLayout linearLayout, @NonNull TextView numberOfSeats,
      @NonNull Button searchButton, @NonNull TextView seatUnitLabel,
      @NonNull TextView seatsLabel, @NonNull RelativeLayout sourceBoard,
      @NonNull TextView sourceName, @NonNull CustomFontTextView travellerType) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button2 = button2;
    this.dateBoard = dateBoard;
    this.dateDayName = dateDayName;
    this.dateLabel = dateLabel;
    this.dateMonthDay = dateMonthDay;
    this.destinationBoard = destinationBoard;
    this.destinationName = destinationName;
    this.linearLayout = linearLayout;
    this.numberOfSeats = numberOfSeats;
    this.searchButton = searchButton;
    this.seatUnitLabel = seatUnitLabel;
    this.seatsLabel = seatsLabel;
    this.sourceBoard = sourceBoard;
    this.sourceName = sourceName;
    this.travellerType = travellerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchTripBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches. Attachment happens only
    // through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchTripBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar is bound as soon as it is found, before the fifteen remaining lookups run.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.button2;
      // findViewById returns the view cast to the assigned type. A view of another class under
      // button2 throws ClassCastException rather than being treated as missing.
      LinearLayout button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.dateBoard;
      LinearLayout dateBoard = rootView.findViewById(id);
      if (dateBoard == null) {
        break missingId;
      }

      id = R.id.dateDayName;
      TextView dateDayName = rootView.findViewById(id);
      if (dateDayName == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = rootView.findViewById(id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateMonthDay;
      TextView dateMonthDay = rootView.findViewById(id);
      if (dateMonthDay == null) {
        break missingId;
      }

      id = R.id.destinationBoard;
      RelativeLayout destinationBoard = rootView.findViewById(id);
      if (destinationBoard == null) {
        break missingId;
      }

      id = R.id.destinationName;
      TextView destinationName = rootView.findViewById(id);
      if (destinationName == null) {
        break missingId;
      }

      // The ID linearLayout is also looked up on the settings screen. Each binding resolves it
      // only within its own root.
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.numberOfSeats;
      TextView numberOfSeats = rootView.findViewById(id);
      if (numberOfSeats == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.seatUnitLabel;
      TextView seatUnitLabel = rootView.findViewById(id);
      if (seatUnitLabel == null) {
        break missingId;
      }

      id = R.id.seatsLabel;
      TextView seatsLabel = rootView.findViewById(id);
      if (seatsLabel == null) {
        break missingId;
      }

      id = R.id.sourceBoard;
      RelativeLayout sourceBoard = rootView.findViewById(id);
      if (sourceBoard == null) {
        break missingId;
      }

      id = R.id.sourceName;
      TextView sourceName = rootView.findViewById(id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.travellerType;
      CustomFontTextView travellerType = rootView.findViewById(id);
      if (travellerType == null) {
        break missingId;
      }

      // The constructor's argument order must match its parameter list exactly, because several
      // neighbouring parameters share a type. For example, swapping dateLabel and dateMonthDay
      // would still compile but store each view in the other's field.
      return new ActivitySearchTripBinding((LinearLayout) rootView, binding_appBar, button2,
          dateBoard, dateDayName, dateLabel, dateMonthDay, destinationBoard, destinationName,
          linearLayout, numberOfSeats, searchButton, seatUnitLabel, seatsLabel, sourceBoard,
          sourceName, travellerType);
    }
    // id keeps only the last ID assigned, so one missing view is reported even if several are
    // absent. For example, if dateLabel and seatsLabel are both missing, the message names
    // dateLabel because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
