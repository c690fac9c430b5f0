/*
 * Binds the payment info layout: bind finds the app bar, a LinearLayout, three EditTexts and a
 * submit Button by ID and passes them to the private constructor. Both inflate overloads go
 * through bind, so any missing view raises the same exception, which names the first absent ID in
 * lookup order.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;

public final class ActivityPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  /**
   * bind casts the view with this ID to LinearLayout, so a view of another type fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final EditText noteEditText;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final EditText primaryTravellerNameEditText;

  @NonNull
  public final Button submitPayment;

  private ActivityPaymentInfoBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull LinearLayout linearLayout1, @NonNull EditText noteEditText,
      @NonNull EditText phoneEditText, @NonNull EditText primaryTravellerNameEditText,
      @NonNull Button submitPayment) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.linearLayout1 = linearLayout1;
    this.noteEditText = noteEditText;
    this.phoneEditText = phoneEditText;
    this.primaryTravellerNameEditText = primaryTravellerNameEditText;
    this.submitPayment = submitPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the returned root stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach false; when attachToParent is true the addView below
    // attaches, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so on a break id names the first absent view and
    // the later lookups are skipped.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.noteEditText;
      EditText noteEditText = (EditText) rootView.findViewById(id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      EditText phoneEditText = (EditText) rootView.findViewById(id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.primaryTravellerNameEditText;
      // Any of the three EditText casts throws ClassCastException if its ID matches a view of
      // another type.
      EditText primaryTravellerNameEditText = (EditText) rootView.findViewById(id);
      if (primaryTravellerNameEditText == null) {
        break missingId;
      }

      id = R.id.submitPayment;
      Button submitPayment = (Button) rootView.findViewById(id);
      if (submitPayment == null) {
        break missingId;
      }

      // Built only after all six lookups pass; the root cast requires rootView to be a
      // LinearLayout.
      return new ActivityPaymentInfoBinding((LinearLayout) rootView, binding_appBar, linearLayout1,
          noteEditText, phoneEditText, primaryTravellerNameEditText, submitPayment);
    }
    // E.g. if phoneEditText is missing, id equals R.id.phoneEditText and the message names it;
    // submitPayment is then never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
