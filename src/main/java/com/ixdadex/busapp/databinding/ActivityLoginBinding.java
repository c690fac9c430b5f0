/*
 * Binds the login layout: bind finds the checkbox, the credentials form, two EditTexts, an error
 * TextView, a Button, the skip TextView and the wrapper layout by ID, in that order, and hands
 * them to the private constructor. There is no app bar lookup, so auto_sign_in is the first ID
 * checked. Both inflate overloads funnel into bind, and getRoot returns the LinearLayout that bind
 * was given.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox autoSignIn;

  @NonNull
  public final LinearLayout credentialsForm;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView skipLoginButton;

  @NonNull
  public final LinearLayout wrapper;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox autoSignIn,
      @NonNull LinearLayout credentialsForm, @NonNull EditText emailEditText,
      @NonNull TextView errorMessage, @NonNull EditText passwordEditText,
      @NonNull Button signInButton, @NonNull TextView skipLoginButton,
      @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.autoSignIn = autoSignIn;
    this.credentialsForm = credentialsForm;
    this.emailEditText = emailEditText;
    this.errorMessage = errorMessage;
    this.passwordEditText = passwordEditText;
    this.signInButton = signInButton;
    this.skipLoginButton = skipLoginButton;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is not attached, and the caller must
    // place getRoot itself, e.g. via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching waits for the addView below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, so when two views are missing only the earlier one is
    // reported, e.g. auto_sign_in before wrapper.
    missingId: {
      id = R.id.auto_sign_in;
      // A view found under this ID that is not a CheckBox throws ClassCastException rather than
      // the missing-view exception.
      CheckBox autoSignIn = (CheckBox) rootView.findViewById(id);
      if (autoSignIn == null) {
        break missingId;
      }

      id = R.id.credentials_form;
      LinearLayout credentialsForm = (LinearLayout) rootView.findViewById(id);
      if (credentialsForm == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      EditText emailEditText = (EditText) rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = (TextView) rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      EditText passwordEditText = (EditText) rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = (Button) rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.skipLoginButton;
      TextView skipLoginButton = (TextView) rootView.findViewById(id);
      if (skipLoginButton == null) {
        break missingId;
      }

      id = R.id.wrapper;
      LinearLayout wrapper = (LinearLayout) rootView.findViewById(id);
      if (wrapper == null) {
        break missingId;
      }

      // Constructed only after all eight lookups succeed, so every public field is non-null as
      // annotated.
      return new ActivityLoginBinding((LinearLayout) rootView, autoSignIn, credentialsForm,
          emailEditText, errorMessage, passwordEditText, signInButton, skipLoginButton, wrapper);
    }
    // Reached only through a break; id names the failed lookup, e.g. R.id.password_edit_text when
    // that EditText is absent, and getResourceName turns it into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
