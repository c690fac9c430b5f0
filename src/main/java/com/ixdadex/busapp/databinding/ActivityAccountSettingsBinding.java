/*
 * Holds typed references to the views of the account settings layout so callers skip repeated
 * lookups. An instance comes from either inflate overload or from bind on an already inflated
 * view, and both inflate paths end in bind. bind resolves each view by ID and throws a
 * NullPointerException naming the first one it cannot find. The fields are final and set once in
 * the private constructor, so an instance always matches the tree it was bound against.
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

public final class ActivityAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final EditText deviceLabelEditText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button saveSettingsButton;

  private ActivityAccountSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull EditText deviceLabelEditText,
      @NonNull LinearLayout linearLayout, @NonNull Button saveSettingsButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.deviceLabelEditText = deviceLabelEditText;
    this.linearLayout = linearLayout;
    this.saveSettingsButton = saveSettingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Has no parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the view
    // detached until the optional addView below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.deviceLabelEditText;
      EditText deviceLabelEditText = rootView.findViewById(id);
      if (deviceLabelEditText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.saveSettingsButton;
      Button saveSettingsButton = rootView.findViewById(id);
      if (saveSettingsButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityAccountSettingsBinding((LinearLayout) rootView, binding_appBar,
          deviceLabelEditText, linearLayout, saveSettingsButton);
    }
    // id still holds the failed lookup, e.g. R.id.deviceLabelEditText, which getResourceName turns
    // into a "package:id/name" string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
