/*
 * Binds the item_invoice_line layout, exposing description, quantity, total, commission and net
 * amount TextViews, plus the row layout. inflate creates the view tree and hands it to bind. bind
 * looks up five text views by ID and reuses the root itself for the row field. The row field
 * involves no ID lookup, so only the five text views can cause the missing-view exception.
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

public final class ItemInvoiceLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lineItemDescription;

  @NonNull
  public final TextView lineItemQuantity;

  /**
   * Same object as the one getRoot returns, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final LinearLayout lineItemRow;

  @NonNull
  public final TextView lineItemTotalAmt;

  @NonNull
  public final TextView lineItemTotalCommissionAmt;

  @NonNull
  public final TextView lineItemTotalNetAmt;

  private ItemInvoiceLineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lineItemDescription, @NonNull TextView lineItemQuantity,
      @NonNull LinearLayout lineItemRow, @NonNull TextView lineItemTotalAmt,
      @NonNull TextView lineItemTotalCommissionAmt, @NonNull TextView lineItemTotalNetAmt) {
    this.rootView = rootView;
    this.lineItemDescription = lineItemDescription;
    this.lineItemQuantity = lineItemQuantity;
    this.lineItemRow = lineItemRow;
    this.lineItemTotalAmt = lineItemTotalAmt;
    this.lineItemTotalCommissionAmt = lineItemTotalCommissionAmt;
    this.lineItemTotalNetAmt = lineItemTotalNetAmt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a row with no parent and no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root. With true, the inflater would return
    // the parent and bind would treat the parent as the row.
    View root = inflater.inflate(R.layout.item_invoice_line, parent, false);
    // Needs a non-null parent when true, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceLineBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the last ID that was assigned, which is always the lookup that returned
    // null. The row assignment in the middle never changes id.
    missingId: {
      id = R.id.line_item_description;
      TextView lineItemDescription = rootView.findViewById(id);
      if (lineItemDescription == null) {
        break missingId;
      }

      id = R.id.line_item_quantity;
      TextView lineItemQuantity = rootView.findViewById(id);
      if (lineItemQuantity == null) {
        break missingId;
      }

      // The row is the root layout itself
      LinearLayout lineItemRow = (LinearLayout) rootView;

      id = R.id.line_item_total_amt;
      TextView lineItemTotalAmt = rootView.findViewById(id);
      if (lineItemTotalAmt == null) {
        break missingId;
      }

      id = R.id.line_item_total_commission_amt;
      TextView lineItemTotalCommissionAmt = rootView.findViewById(id);
      if (lineItemTotalCommissionAmt == null) {
        break missingId;
      }

      id = R.id.line_item_total_net_amt;
      TextView lineItemTotalNetAmt = rootView.findViewById(id);
      if (lineItemTotalNetAmt == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout twice, once for the row and once here, and both refer to
      // the same instance.
      return new ItemInvoiceLineBinding((LinearLayout) rootView, lineItemDescription,
          lineItemQuantity, lineItemRow, lineItemTotalAmt, lineItemTotalCommissionAmt,
          lineItemTotalNetAmt);
    }
    // Example: if line_item_total_commission_amt is absent, the lookups for description, quantity
    // and total amount succeed, and the message names the commission entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
