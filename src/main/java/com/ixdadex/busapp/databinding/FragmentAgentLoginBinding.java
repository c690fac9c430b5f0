/*
 * Binds the agent sign-in fragment layout: a remember-me checkbox, username and password fields,
 * an error text, a sign-in button and a close button, all under a LinearLayout root. inflate
 * creates the layout and hands its root to bind. bind can also attach to a fragment root that
 * already holds it. bind finds each required child by ID in order and throws for the first one
 * absent. The root itself is also exposed as agentLoginView.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;

public final class FragmentAgentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox agentAutoSignIn;

  /**
   * Refers to the same LinearLayout that getRoot returns. It is taken from the root, not looked up
   * by ID.
   */
  @NonNull
  public final LinearLayout agentLoginView;

  @NonNull
  public final AppCompatButton agentSignInButton;

  @NonNull
  public final TextView agentSignInErrorMessage;

  @NonNull
  public final EditText agentSignInPassword;

  @NonNull
  public final EditText agentSignInUsername;

  @NonNull
  public final AppCompatImageButton closeAgentSignIn;

  /**
   * Called only from bind. rootView and agentLoginView receive the same object.
   */
  private FragmentAgentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox agentAutoSignIn, @NonNull LinearLayout agentLoginView,
      @NonNull AppCompatButton agentSignInButton, @NonNull TextView agentSignInErrorMessage,
      @NonNull EditText agentSignInPassword, @NonNull EditText agentSignInUsername,
      @NonNull AppCompatImageButton closeAgentSignIn) {
    this.rootView = rootView;
    this.agentAutoSignIn = agentAutoSignIn;
    this.agentLoginView = agentLoginView;
    this.agentSignInButton = agentSignInButton;
    this.agentSignInErrorMessage = agentSignInErrorMessage;
    this.agentSignInPassword = agentSignInPassword;
    this.agentSignInUsername = agentSignInUsername;
    this.closeAgentSignIn = closeAgentSignIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent on the next lines rather than by
    // the inflater, so bind gets the fragment's own root. parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_agent_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentLoginBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failing lookup breaks here to the throw, with id naming the view just tried.
    missingId: {
      id = R.id.agent_auto_sign_in;
      AppCompatCheckBox agentAutoSignIn = rootView.findViewById(R.id.agent_auto_sign_in);
      if (agentAutoSignIn == null) {
        break missingId;
      }

      // The root is reused with no lookup and no null check, and id is not changed. The cast runs
      // after the checkbox lookup and before the rest, so a non-LinearLayout root fails here with
      // ClassCastException once the checkbox has been found.
      LinearLayout agentLoginView = (LinearLayout) rootView;

      id = R.id.agent_sign_in_button;
      AppCompatButton agentSignInButton = rootView.findViewById(R.id.agent_sign_in_button);
      if (agentSignInButton == null) {
        break missingId;
      }

      id = R.id.agent_sign_in_error_message;
      TextView agentSignInErrorMessage = rootView.findViewById(R.id.agent_sign_in_error_message);
      if (agentSignInErrorMessage == null) {
        break missingId;
      }

      id = R.id.agent_sign_in_password;
      EditText agentSignInPassword = rootView.findViewById(R.id.agent_sign_in_password);
      if (agentSignInPassword == null) {
        break missingId;
      }

      id = R.id.agent_sign_in_username;
      EditText agentSignInUsername = rootView.findViewById(R.id.agent_sign_in_username);
      if (agentSignInUsername == null) {
        break missingId;
      }

      id = R.id.close_agent_sign_in;
      AppCompatImageButton closeAgentSignIn = rootView.findViewById(R.id.close_agent_sign_in);
      if (closeAgentSignIn == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once as the root and once through agentLoginView.
      return new FragmentAgentLoginBinding((LinearLayout) rootView, agentAutoSignIn, agentLoginView,
          agentSignInButton, agentSignInErrorMessage, agentSignInPassword, agentSignInUsername,
          closeAgentSignIn);
    }
    // Example: if the username field is absent but the fields before it exist, id is
    // R.id.agent_sign_in_username, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
