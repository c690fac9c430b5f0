/*
 * Binds the layout of a payment-method spinner item: an ImageView and a TextView inside a
 * LinearLayout root. inflate produces the view tree and delegates to bind. bind confirms that both
 * children exist before it creates the instance, and otherwise throws with the missing ID.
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

public final class CustomPaymentMethodSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView spinnerImage;

  @NonNull
  public final TextView spinnerText;

  private CustomPaymentMethodSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView spinnerImage, @NonNull TextView spinnerText) {
    this.rootView = rootView;
    this.spinnerImage = spinnerImage;
    this.spinnerText = spinnerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPaymentMethodSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no container layout parameters
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPaymentMethodSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation, so the root returned here is always the spinner layout
    // itself and not the parent.
    View root = inflater.inflate(R.layout.custom_payment_method_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPaymentMethodSpinnerBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // spinnerImage is looked up before spinnerText, and that order decides which ID is reported
    // when both are absent.
    missingId: {
      id = R.id.spinnerImage;
      ImageView spinnerImage = rootView.findViewById(R.id.spinnerImage);
      if (spinnerImage == null) {
        break missingId;
      }

      id = R.id.spinnerText;
      TextView spinnerText = rootView.findViewById(R.id.spinnerText);
      if (spinnerText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups pass, and a root of another type fails
      // here.
      return new CustomPaymentMethodSpinnerBinding((LinearLayout) rootView, spinnerImage,
          spinnerText);
    }
    // Example: if spinnerImage is found and spinnerText is not, id is R.id.spinnerText, and
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
