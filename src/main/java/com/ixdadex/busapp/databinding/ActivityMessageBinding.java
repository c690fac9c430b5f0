/*
 * Binds the message screen layout to an app bar binding and a CustomFontTextView; inflate loads
 * the layout, and bind performs the lookups and fails on the first absent ID.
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
import com.ixdadex.busapp.widgets.CustomFontTextView;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  /**
   * Typed as CustomFontTextView, so the view with this ID must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final CustomFontTextView messageTextView;

  private ActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull CustomFontTextView messageTextView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attachment, when requested, is done by the
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.messageTextView;
      CustomFontTextView messageTextView = (CustomFontTextView) rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      // Both lookups succeeded here; the root cast throws ClassCastException unless rootView is a
      // LinearLayout.
      return new ActivityMessageBinding((LinearLayout) rootView, binding_appBar, messageTextView);
    }
    // id still holds whichever of app_bar or messageTextView failed, since the block exits right
    // after its failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
