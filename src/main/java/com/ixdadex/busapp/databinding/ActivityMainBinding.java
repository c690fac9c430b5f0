/*
 * Binds the main menu layout: bind resolves the app bar into an AppBarBinding and then finds six
 * FlatLabelButton views, each of which must exist, before constructing the binding. Both inflate
 * overloads end in bind, and getRoot hands back the LinearLayout root that bind cast. Callers
 * reach the buttons through the public final fields, which do not change after construction.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;
import com.ixdadex.busapp.widgets.FlatLabelButton;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, built from the app_bar view rather than stored as a raw View.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final FlatLabelButton searchBusButton;

  @NonNull
  public final FlatLabelButton viewContactButton;

  @NonNull
  public final FlatLabelButton viewMyBookingsButton;

  @NonNull
  public final FlatLabelButton viewOutstandingInvoicesButton;

  @NonNull
  public final FlatLabelButton viewPaidInvoicesButton;

  @NonNull
  public final FlatLabelButton viewPhotosButton;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull FlatLabelButton searchBusButton, @NonNull FlatLabelButton viewContactButton,
      @NonNull FlatLabelButton viewMyBookingsButton,
      @NonNull FlatLabelButton viewOutstandingInvoicesButton,
      @NonNull FlatLabelButton viewPaidInvoicesButton, @NonNull FlatLabelButton viewPhotosButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.searchBusButton = searchBusButton;
    this.viewContactButton = viewContactButton;
    this.viewMyBookingsButton = viewMyBookingsButton;
    this.viewOutstandingInvoicesButton = viewOutstandingInvoicesButton;
    this.viewPaidInvoicesButton = viewPaidInvoicesButton;
    this.viewPhotosButton = viewPhotosButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true; parent only supplies
    // layout params, and the addView below does the attaching, which requires parent to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one failure exit: each sets id first, so breaking out leaves the ID that
    // failed for the report below.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.searchBusButton;
      // Each button cast requires the found view to be a FlatLabelButton or a subclass; another
      // type throws ClassCastException instead of the missing-view error.
      FlatLabelButton searchBusButton = (FlatLabelButton) rootView.findViewById(id);
      if (searchBusButton == null) {
        break missingId;
      }

      id = R.id.viewContactButton;
      FlatLabelButton viewContactButton = (FlatLabelButton) rootView.findViewById(id);
      if (viewContactButton == null) {
        break missingId;
      }

      id = R.id.viewMyBookingsButton;
      FlatLabelButton viewMyBookingsButton = (FlatLabelButton) rootView.findViewById(id);
      if (viewMyBookingsButton == null) {
        break missingId;
      }

      id = R.id.viewOutstandingInvoicesButton;
      FlatLabelButton viewOutstandingInvoicesButton = (FlatLabelButton) rootView.findViewById(id);
      if (viewOutstandingInvoicesButton == null) {
        break missingId;
      }

      id = R.id.viewPaidInvoicesButton;
      FlatLabelButton viewPaidInvoicesButton = (FlatLabelButton) rootView.findViewById(id);
      if (viewPaidInvoicesButton == null) {
        break missingId;
      }

      id = R.id.viewPhotosButton;
      FlatLabelButton viewPhotosButton = (FlatLabelButton) rootView.findViewById(id);
      if (viewPhotosButton == null) {
        break missingId;
      }

      // Only reached after all seven lookups succeed, so every value passed here is non-null.
      return new ActivityMainBinding((LinearLayout) rootView, binding_appBar, searchBusButton,
          viewContactButton, viewMyBookingsButton, viewOutstandingInvoicesButton,
          viewPaidInvoicesButton, viewPhotosButton);
    }
    // E.g. if viewPhotosButton is absent but the six earlier views exist, id equals
    // R.id.viewPhotosButton and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
