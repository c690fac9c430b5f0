/*
 * Binds the change-password screen's layout to typed views: inflate builds the tree from
 * R.layout.activity_change_password and bind collects the required views. The app bar is wrapped
 * in its own AppBarBinding, while the three password fields, the button, the two message views and
 * two containers are kept as plain views. A missing ID makes bind throw a NullPointerException
 * naming the first absent resource, so a returned instance has every field set.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View; the included layout's children are reached through this
   * object.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final Button changePasswordBtn;

  @NonNull
  public final EditText confirmedPassword;

  @NonNull
  public final EditText currentPassword;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final LinearLayout messageBox;

  @NonNull
  public final EditText password;

  @NonNull
  public final LinearLayout passwordChangeForm;

  @NonNull
  public final TextView successMessage;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull Button changePasswordBtn, @NonNull EditText confirmedPassword,
      @NonNull EditText currentPassword, @NonNull TextView errorMessage,
      @NonNull LinearLayout messageBox, @NonNull EditText password,
      @NonNull LinearLayout passwordChangeForm, @NonNull TextView successMessage) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.changePasswordBtn = changePasswordBtn;
    this.confirmedPassword = confirmedPassword;
    this.currentPassword = currentPassword;
    this.errorMessage = errorMessage;
    this.messageBox = messageBox;
    this.password = password;
    this.passwordChangeForm = passwordChangeForm;
    this.successMessage = successMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind needs; attaching
    // happens on the next step.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and the first null jumps past the return to the error code with
    // id still naming that view.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // AppBarBinding.bind runs before the remaining lookups, so any exception it throws surfaces
      // before a missing button or field here is reported.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.change_password_btn;
      Button changePasswordBtn = rootView.findViewById(id);
      if (changePasswordBtn == null) {
        break missingId;
      }

      id = R.id.confirmed_password;
      EditText confirmedPassword = rootView.findViewById(id);
      if (confirmedPassword == null) {
        break missingId;
      }

      id = R.id.current_password;
      EditText currentPassword = rootView.findViewById(id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.message_box;
      LinearLayout messageBox = rootView.findViewById(id);
      if (messageBox == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_change_form;
      LinearLayout passwordChangeForm = rootView.findViewById(id);
      if (passwordChangeForm == null) {
        break missingId;
      }

      id = R.id.success_message;
      TextView successMessage = rootView.findViewById(id);
      if (successMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, binding_appBar,
          changePasswordBtn, confirmedPassword, currentPassword, errorMessage, messageBox, password,
          passwordChangeForm, successMessage);
    }
    // Reports the ID held by id, for example the resource name ending in id/password when every
    // earlier lookup succeeded but that one failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
