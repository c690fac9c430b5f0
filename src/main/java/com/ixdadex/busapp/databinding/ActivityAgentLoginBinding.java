/*
 * Holds typed references to the views of the agent login layout: the sign-in fields, checkbox,
 * buttons, banner and error text. Callers get an instance from inflate, which inflates the layout
 * and passes its root to bind, or call bind directly on a tree they already have. bind looks up
 * each view by ID in a fixed order, stops at the first one that is missing and reports it by
 * resource name. Once built, the binding only hands out the same final references. It does no
 * other work on the views.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;

public final class ActivityAgentLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot and never reassigned.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox autoSignIn;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final LinearLayout credentialsForm;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final Button privacyPolicyButton;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final LinearLayout wrapper;

  private ActivityAgentLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox autoSignIn,
      @NonNull ImageView bannerImage, @NonNull LinearLayout credentialsForm,
      @NonNull EditText emailEditText, @NonNull TextView errorMessage,
      @NonNull EditText passwordEditText, @NonNull Button privacyPolicyButton,
      @NonNull Button signInButton, @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.autoSignIn = autoSignIn;
    this.bannerImage = bannerImage;
    this.credentialsForm = credentialsForm;
    this.emailEditText = emailEditText;
    this.errorMessage = errorMessage;
    this.passwordEditText = passwordEditText;
    this.privacyPolicyButton = privacyPolicyButton;
    this.signInButton = signInButton;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that attaching happens below under attachToParent; a
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_agent_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in the order of the field list; a null result breaks out at once, so later IDs
    // are never checked and a call reports at most one missing view.
    missingId: {
      id = R.id.auto_sign_in;
      CheckBox autoSignIn = rootView.findViewById(id);
      if (autoSignIn == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.credentials_form;
      LinearLayout credentialsForm = rootView.findViewById(id);
      if (credentialsForm == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      // findViewById searches the root and its descendants, so these views may sit at any depth
      // under the root.
      EditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      EditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.privacy_policy_button;
      Button privacyPolicyButton = rootView.findViewById(id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.wrapper;
      LinearLayout wrapper = rootView.findViewById(id);
      if (wrapper == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two views of the same
      // type, such as the two EditTexts or the two Buttons, still compiles but binds the wrong
      // fields.
      return new ActivityAgentLoginBinding((LinearLayout) rootView, autoSignIn, bannerImage,
          credentialsForm, emailEditText, errorMessage, passwordEditText, privacyPolicyButton,
          signInButton, wrapper);
    }
    // If error_message were absent, id would equal R.id.error_message here and the message would
    // end with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
