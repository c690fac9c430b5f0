/*
 * Binds the invoice details layout to typed fields: both inflate overloads end in bind, which
 * finds the app bar, the line item RecyclerView and three TextViews by ID and passes them to the
 * private constructor. Callers show getRoot and read the public fields instead of calling
 * findViewById again.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;

public final class ActivityInvoiceDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final RecyclerView invoiceLineItemListView;

  @NonNull
  public final TextView invoiceNumber;

  @NonNull
  public final TextView invoicePaymentReference;

  @NonNull
  public final TextView invoiceStatus;

  private ActivityInvoiceDetailsBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull RecyclerView invoiceLineItemListView, @NonNull TextView invoiceNumber,
      @NonNull TextView invoicePaymentReference, @NonNull TextView invoiceStatus) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.invoiceLineItemListView = invoiceLineItemListView;
    this.invoiceNumber = invoiceNumber;
    this.invoicePaymentReference = invoicePaymentReference;
    this.invoiceStatus = invoiceStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and passes parent only for layout params; the addView below does
    // any attaching, so attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_invoice_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // view that was not found, and the checks stop at that view.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar view is wrapped by AppBarBinding.bind before the next lookup; the remaining
      // IDs are still searched from rootView.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.invoiceLineItemListView;
      RecyclerView invoiceLineItemListView = (RecyclerView) rootView.findViewById(id);
      if (invoiceLineItemListView == null) {
        break missingId;
      }

      id = R.id.invoice_number;
      TextView invoiceNumber = (TextView) rootView.findViewById(id);
      if (invoiceNumber == null) {
        break missingId;
      }

      id = R.id.invoice_payment_reference;
      TextView invoicePaymentReference = (TextView) rootView.findViewById(id);
      if (invoicePaymentReference == null) {
        break missingId;
      }

      id = R.id.invoice_status;
      TextView invoiceStatus = (TextView) rootView.findViewById(id);
      if (invoiceStatus == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityInvoiceDetailsBinding((LinearLayout) rootView, binding_appBar,
          invoiceLineItemListView, invoiceNumber, invoicePaymentReference, invoiceStatus);
    }
    // E.g. with invoice_status absent, id still equals R.id.invoice_status, and its resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
