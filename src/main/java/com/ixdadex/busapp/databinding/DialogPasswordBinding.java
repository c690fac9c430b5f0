/*
 * Binds the password dialog layout, which is a LinearLayout root holding one EditText. inflate
 * produces the layout and passes its root to bind. bind returns an instance only when that field
 * is present.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;

public final class DialogPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText passwordEditText;

  private DialogPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText passwordEditText) {
    this.rootView = rootView;
    this.passwordEditText = passwordEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached after inflation rather than by the inflater, so bind is always given
    // the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The resource is named password_edit_text while the field is passwordEditText. A missing
      // view is reported under the resource name.
      id = R.id.password_edit_text;
      EditText passwordEditText = rootView.findViewById(R.id.password_edit_text);
      if (passwordEditText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast after the field lookup has passed.
      return new DialogPasswordBinding((LinearLayout) rootView, passwordEditText);
    }
    // The only possible id here is R.id.password_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
