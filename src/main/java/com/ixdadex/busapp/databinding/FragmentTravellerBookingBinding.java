/*
 * Binds the traveller booking fragment layout: four ImageViews named aya, kbz, mpu and uab, a
 * buy-ticket button, and a login-as-agent text, all under a LinearLayout root. inflate creates the
 * layout and delegates to bind. bind checks each child by ID in order and only then creates the
 * instance. The root is exposed twice, through getRoot and through travellerBookingLayout.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;

public final class FragmentTravellerBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aya;

  @NonNull
  public final AppCompatButton buyTicket;

  @NonNull
  public final ImageView kbz;

  @NonNull
  public final TextView loginAsAgent;

  @NonNull
  public final ImageView mpu;

  /**
   * Refers to the same object as the root view. It is taken from the root, not found by ID.
   */
  @NonNull
  public final LinearLayout travellerBookingLayout;

  @NonNull
  public final ImageView uab;

  private FragmentTravellerBookingBinding(@NonNull LinearLayout rootView, @NonNull ImageView aya,
      @NonNull AppCompatButton buyTicket, @NonNull ImageView kbz, @NonNull TextView loginAsAgent,
      @NonNull ImageView mpu, @NonNull LinearLayout travellerBookingLayout,
      @NonNull ImageView uab) {
    this.rootView = rootView;
    this.aya = aya;
    this.buyTicket = buyTicket;
    this.kbz = kbz;
    this.loginAsAgent = loginAsAgent;
    this.mpu = mpu;
    this.travellerBookingLayout = travellerBookingLayout;
    this.uab = uab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravellerBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravellerBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout parameters. Attachment, when requested, happens
    // on the next lines, so bind sees the layout root.
    View root = inflater.inflate(R.layout.fragment_traveller_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravellerBookingBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // A missing view exits this block with id still set to that view's ID, and the exception below
    // reports it.
    missingId: {
      id = R.id.aya;
      ImageView aya = rootView.findViewById(R.id.aya);
      if (aya == null) {
        break missingId;
      }

      id = R.id.buy_ticket;
      AppCompatButton buyTicket = rootView.findViewById(R.id.buy_ticket);
      if (buyTicket == null) {
        break missingId;
      }

      id = R.id.kbz;
      ImageView kbz = rootView.findViewById(R.id.kbz);
      if (kbz == null) {
        break missingId;
      }

      id = R.id.login_as_agent;
      TextView loginAsAgent = rootView.findViewById(R.id.login_as_agent);
      if (loginAsAgent == null) {
        break missingId;
      }

      id = R.id.mpu;
      ImageView mpu = rootView.findViewById(R.id.mpu);
      if (mpu == null) {
        break missingId;
      }

      // The root is reused without a lookup, and id keeps R.id.mpu, which has already been found.
      // A root that is not a LinearLayout fails with ClassCastException here, before uab is looked
      // up.
      LinearLayout travellerBookingLayout = (LinearLayout) rootView;

      id = R.id.uab;
      ImageView uab = rootView.findViewById(R.id.uab);
      if (uab == null) {
        break missingId;
      }

      // The constructor's argument order matches its parameters. The four ImageViews share a type,
      // so reordering them would still compile but swap the fields.
      return new FragmentTravellerBookingBinding((LinearLayout) rootView, aya, buyTicket, kbz,
          loginAsAgent, mpu, travellerBookingLayout, uab);
    }
    // Example: if kbz is absent while aya and buy_ticket exist, id equals R.id.kbz at the break,
    // and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
