/*
 * Binds the partial_trip_info layout, whose only required child is the tripLine1 text view.
 * inflate and bind return a binding that holds that view and the LinearLayout root, or they throw
 * if tripLine1 is absent.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;

public final class PartialTripInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tripLine1;

  private PartialTripInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tripLine1) {
    this.rootView = rootView;
    this.tripLine1 = tripLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialTripInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialTripInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so a null parent
    // is accepted when it is false.
    View root = inflater.inflate(R.layout.partial_trip_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialTripInfoBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the labelled block exits only when tripLine1 is not found, and the
    // exception then names that ID.
    missingId: {
      id = R.id.tripLine1;
      TextView tripLine1 = rootView.findViewById(id);
      if (tripLine1 == null) {
        break missingId;
      }

      return new PartialTripInfoBinding((LinearLayout) rootView, tripLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
