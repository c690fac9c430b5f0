/*
 * Binds the PIN-challenge layout to typed views: inflate builds the tree from
 * R.layout.activity_direct_sales_pin_challenge and bind looks up the app bar, a LinearLayout, the
 * PIN EditText and the submit button. The app bar is wrapped in an AppBarBinding before the other
 * lookups. If any of the four IDs is absent, bind throws a NullPointerException with that
 * resource's name instead of returning a partly filled binding.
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

public final class ActivityDirectSalesPinChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included app bar, built by AppBarBinding.bind on the found view.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final EditText pinEditText;

  @NonNull
  public final Button submitButton;

  private ActivityDirectSalesPinChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull LinearLayout linearLayout,
      @NonNull EditText pinEditText, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.linearLayout = linearLayout;
    this.pinEditText = pinEditText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectSalesPinChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectSalesPinChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params fit parent while bind still gets
    // the layout root.
    View root = inflater.inflate(R.layout.activity_direct_sales_pin_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectSalesPinChallengeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before pin_edit_text and submitButton are looked up, so an exception from this call
      // comes ahead of any missing-view error below.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.pin_edit_text;
      EditText pinEditText = rootView.findViewById(id);
      if (pinEditText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type throws
      // ClassCastException here.
      return new ActivityDirectSalesPinChallengeBinding((LinearLayout) rootView, binding_appBar,
          linearLayout, pinEditText, submitButton);
    }
    // id still holds the first ID whose lookup returned null, for example R.id.submitButton if
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
