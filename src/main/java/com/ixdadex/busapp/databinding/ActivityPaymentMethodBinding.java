/*
 * Wraps the payment-method layout and exposes its app bar, fee and total text views, pay-later
 * button, info message and method spinner as typed fields. Both inflate overloads end in bind, and
 * so does a caller that already holds an inflated root. bind looks up each child by ID and builds
 * the object only when all of them are present. The root must be a LinearLayout because bind casts
 * it. The fields cannot change once the private constructor has run.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;
import com.ixdadex.busapp.widgets.CustomFontTextView;

public final class ActivityPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding that AppBarBinding.bind returns for the view with ID app_bar, not the raw
   * view.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final TextView convenienceFee;

  @NonNull
  public final Button paylater;

  @NonNull
  public final CustomFontTextView paymentInfoMessage;

  @NonNull
  public final Spinner paymentMethods;

  @NonNull
  public final TextView subTotal;

  @NonNull
  public final TextView totalAmountPayment;

  private ActivityPaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull TextView convenienceFee, @NonNull Button paylater,
      @NonNull CustomFontTextView paymentInfoMessage, @NonNull Spinner paymentMethods,
      @NonNull TextView subTotal, @NonNull TextView totalAmountPayment) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.convenienceFee = convenienceFee;
    this.paylater = paylater;
    this.paymentInfoMessage = paymentInfoMessage;
    this.paymentMethods = paymentMethods;
    this.subTotal = subTotal;
    this.totalAmountPayment = totalAmountPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the caller must add
    // it to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true. A non-null parent still
    // supplies the root's layout params, and the explicit addView below does the attaching. With
    // attachToParent true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.convenience_fee;
      TextView convenienceFee = rootView.findViewById(id);
      if (convenienceFee == null) {
        break missingId;
      }

      id = R.id.paylater;
      Button paylater = rootView.findViewById(id);
      if (paylater == null) {
        break missingId;
      }

      id = R.id.paymentInfoMessage;
      CustomFontTextView paymentInfoMessage = rootView.findViewById(id);
      if (paymentInfoMessage == null) {
        break missingId;
      }

      id = R.id.payment_methods;
      Spinner paymentMethods = rootView.findViewById(id);
      if (paymentMethods == null) {
        break missingId;
      }

      id = R.id.sub_total;
      TextView subTotal = rootView.findViewById(id);
      if (subTotal == null) {
        break missingId;
      }

      id = R.id.total_amount_payment;
      TextView totalAmountPayment = rootView.findViewById(id);
      if (totalAmountPayment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after every
      // child has been found.
      return new ActivityPaymentMethodBinding((LinearLayout) rootView, binding_appBar,
          convenienceFee, paylater, paymentInfoMessage, paymentMethods, subTotal,
          totalAmountPayment);
    }
    // At this point id still holds the ID whose lookup broke out. For example, a missing
    // convenience_fee leaves id as R.id.convenience_fee, and the message ends with that resource's
    // full name in package:id/convenience_fee form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
