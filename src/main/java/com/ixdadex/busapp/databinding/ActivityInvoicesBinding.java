/*
 * Binds the invoice list layout, exposing the app bar binding and a RecyclerView; inflate
 * delegates to bind, and bind throws if either view is missing.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;

public final class ActivityInvoicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final RecyclerView invoicesRecyclerView;

  private ActivityInvoicesBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull RecyclerView invoicesRecyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.invoicesRecyclerView = invoicesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to produce LayoutParams,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invoices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoicesBinding bind(@NonNull View rootView) {
    int id;
    // If app_bar is missing, id still holds R.id.app_bar, so the message after the block names it
    // and invoicesRecyclerView is never looked up.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.invoicesRecyclerView;
      // The cast throws ClassCastException if the view with this ID is not a RecyclerView.
      RecyclerView invoicesRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (invoicesRecyclerView == null) {
        break missingId;
      }

      return new ActivityInvoicesBinding((LinearLayout) rootView, binding_appBar,
          invoicesRecyclerView);
    }
    // getResourceName turns the integer ID into its resource name for a readable message; the
    // failure surfaces as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
