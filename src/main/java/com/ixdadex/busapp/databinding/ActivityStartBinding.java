/*
 * Wraps the start layout and exposes its three buttons as typed fields; unlike the other screens
 * it has no app bar binding. bind finds each button by ID in a fixed order and throws naming the
 * first one missing. Both inflate overloads inflate the layout and hand the root to bind, which
 * casts it to LinearLayout.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Checked first in bind, so its absence is reported ahead of the other two buttons.
   */
  @NonNull
  public final Button bookNowButton;

  @NonNull
  public final Button privacyPolicyButton;

  @NonNull
  public final Button signInButton;

  private ActivityStartBinding(@NonNull LinearLayout rootView, @NonNull Button bookNowButton,
      @NonNull Button privacyPolicyButton, @NonNull Button signInButton) {
    this.rootView = rootView;
    this.bookNowButton = bookNowButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself; attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.book_now_button;
      Button bookNowButton = rootView.findViewById(id);
      if (bookNowButton == null) {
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

      // The cast to LinearLayout happens only after all three buttons are found, and fails with
      // ClassCastException if the root is another class.
      return new ActivityStartBinding((LinearLayout) rootView, bookNowButton, privacyPolicyButton,
          signInButton);
    }
    // For example, if sign_in_button is the only ID missing, id holds R.id.sign_in_button here and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
