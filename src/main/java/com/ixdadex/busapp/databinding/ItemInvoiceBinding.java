/*
 * Wraps the item_invoice layout in an object that exposes six TextViews: title, status, two
 * description lines, amount and currency. Callers get an instance from inflate, which builds the
 * views and then calls bind, or from bind directly on an existing view. bind checks the IDs one
 * after another and throws as soon as one is absent, so a successfully returned binding always has
 * every field set.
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

public final class ItemInvoiceBinding implements ViewBinding {
  /**
   * The LinearLayout root that the six fields were looked up under, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView invoiceAmount;

  @NonNull
  public final TextView invoiceCurrency;

  @NonNull
  public final TextView invoiceDescriptionLine1;

  @NonNull
  public final TextView invoiceDescriptionLine2;

  @NonNull
  public final TextView invoiceStatus;

  @NonNull
  public final TextView invoiceTitle;

  private ItemInvoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView invoiceAmount,
      @NonNull TextView invoiceCurrency, @NonNull TextView invoiceDescriptionLine1,
      @NonNull TextView invoiceDescriptionLine2, @NonNull TextView invoiceStatus,
      @NonNull TextView invoiceTitle) {
    this.rootView = rootView;
    this.invoiceAmount = invoiceAmount;
    this.invoiceCurrency = invoiceCurrency;
    this.invoiceDescriptionLine1 = invoiceDescriptionLine1;
    this.invoiceDescriptionLine2 = invoiceDescriptionLine2;
    this.invoiceStatus = invoiceStatus;
    this.invoiceTitle = invoiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params match it. Passing false keeps the return value as
    // the invoice row's own root.
    View root = inflater.inflate(R.layout.item_invoice, parent, false);
    // Attaching happens only here, after inflation. A null parent combined with true throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id before calling findViewById, which searches rootView and its
    // descendants. The first null result breaks out of the block with id naming the view that was
    // not found.
    missingId: {
      id = R.id.invoice_amount;
      TextView invoiceAmount = rootView.findViewById(id);
      if (invoiceAmount == null) {
        break missingId;
      }

      id = R.id.invoice_currency;
      TextView invoiceCurrency = rootView.findViewById(id);
      if (invoiceCurrency == null) {
        break missingId;
      }

      id = R.id.invoice_description_line1;
      TextView invoiceDescriptionLine1 = rootView.findViewById(id);
      if (invoiceDescriptionLine1 == null) {
        break missingId;
      }

      id = R.id.invoice_description_line2;
      TextView invoiceDescriptionLine2 = rootView.findViewById(id);
      if (invoiceDescriptionLine2 == null) {
        break missingId;
      }

      id = R.id.invoice_status;
      TextView invoiceStatus = rootView.findViewById(id);
      if (invoiceStatus == null) {
        break missingId;
      }

      // This is the final lookup. If it succeeds, the block's return runs and the exception path
      // below is never reached.
      id = R.id.invoice_title;
      TextView invoiceTitle = rootView.findViewById(id);
      if (invoiceTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ItemInvoiceBinding((LinearLayout) rootView, invoiceAmount, invoiceCurrency,
          invoiceDescriptionLine1, invoiceDescriptionLine2, invoiceStatus, invoiceTitle);
    }
    // The exception carries the resource name of the missing ID, not the raw integer, for example
    // an entry ending in id/invoice_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
