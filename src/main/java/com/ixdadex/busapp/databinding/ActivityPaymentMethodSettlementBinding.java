/*
 * Wraps the payment-settlement layout and exposes its app bar, the two debit text views and the
 * info message as typed fields. Both inflate overloads end in bind, which checks the four children
 * in a fixed order and constructs the object only when all are present. bind casts the root to
 * LinearLayout.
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
import com.ixdadex.busapp.widgets.CustomFontTextView;

public final class ActivityPaymentMethodSettlementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final CustomFontTextView debit1;

  @NonNull
  public final CustomFontTextView debit2;

  /**
   * Typed as a plain TextView here, while the payment-method screen types its view of the same ID
   * as CustomFontTextView. Each layout decides which class this lookup must match.
   */
  @NonNull
  public final TextView paymentInfoMessage;

  private ActivityPaymentMethodSettlementBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull CustomFontTextView debit1,
      @NonNull CustomFontTextView debit2, @NonNull TextView paymentInfoMessage) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.debit1 = debit1;
    this.debit2 = debit2;
    this.paymentInfoMessage = paymentInfoMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMethodSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added by hand. Passing attachToParent true
    // with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_payment_method_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodSettlementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.debit1;
      // findViewById casts to the declared type, so a view of another class under debit1 throws
      // ClassCastException instead of breaking to the missing-ID branch.
      CustomFontTextView debit1 = rootView.findViewById(id);
      if (debit1 == null) {
        break missingId;
      }

      id = R.id.debit2;
      CustomFontTextView debit2 = rootView.findViewById(id);
      if (debit2 == null) {
        break missingId;
      }

      id = R.id.paymentInfoMessage;
      TextView paymentInfoMessage = rootView.findViewById(id);
      if (paymentInfoMessage == null) {
        break missingId;
      }

      return new ActivityPaymentMethodSettlementBinding((LinearLayout) rootView, binding_appBar,
          debit1, debit2, paymentInfoMessage);
    }
    // id is the last ID assigned before the break. If both debit1 and debit2 are missing, only
    // debit1 is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
