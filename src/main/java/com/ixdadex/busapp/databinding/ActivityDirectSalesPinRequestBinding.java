/*
 * Binds the PIN-request layout to typed views: inflate builds the tree from
 * R.layout.activity_direct_sales_pin_request and bind finds the app bar, the email EditText, a
 * LinearLayout and the submit button. The app bar view is wrapped in an AppBarBinding, and the
 * others are stored as found. A missing ID ends bind with a NullPointerException naming that
 * resource, so every field of a returned instance is set.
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

public final class ActivityDirectSalesPinRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button submitButton;

  private ActivityDirectSalesPinRequestBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull EditText emailEditText,
      @NonNull LinearLayout linearLayout, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emailEditText = emailEditText;
    this.linearLayout = linearLayout;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectSalesPinRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectSalesPinRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; when attachToParent is true the
    // root is added to parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_direct_sales_pin_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectSalesPinRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Wrapping happens right after the app_bar lookup and before email_edit_text is checked.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      // The email field is checked before linearLayout, so if both are absent only email_edit_text
      // appears in the error.
      id = R.id.email_edit_text;
      EditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // Requires a LinearLayout root because of this cast.
      return new ActivityDirectSalesPinRequestBinding((LinearLayout) rootView, binding_appBar,
          emailEditText, linearLayout, submitButton);
    }
    // The resource name makes the message readable; nothing is built on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
