/*
 * Wraps the settings layout and exposes the app bar's binding, a container LinearLayout, a locale
 * text view, a save button and a font checkbox as typed fields. bind resolves the five children by
 * ID in a fixed order and constructs the object only when all exist. Both inflate overloads
 * inflate the layout detached, optionally add it to the parent, then call bind. The root is cast
 * to LinearLayout.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;
import com.ixdadex.busapp.widgets.CustomFontTextView;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CustomFontTextView localeTextView;

  @NonNull
  public final Button saveSettingsButton;

  /**
   * Typed as AppCompatCheckBox, so the view found under this ID must be that class or a subclass.
   */
  @NonNull
  public final AppCompatCheckBox userSystemFontCheckBox;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull LinearLayout linearLayout, @NonNull CustomFontTextView localeTextView,
      @NonNull Button saveSettingsButton, @NonNull AppCompatCheckBox userSystemFontCheckBox) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.linearLayout = linearLayout;
    this.localeTextView = localeTextView;
    this.saveSettingsButton = saveSettingsButton;
    this.userSystemFontCheckBox = userSystemFontCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the parent must be
    // non-null for addView to succeed.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Bound immediately, before linearLayout and the remaining children are checked.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.localeTextView;
      CustomFontTextView localeTextView = rootView.findViewById(id);
      if (localeTextView == null) {
        break missingId;
      }

      id = R.id.saveSettingsButton;
      Button saveSettingsButton = rootView.findViewById(id);
      if (saveSettingsButton == null) {
        break missingId;
      }

      id = R.id.userSystemFontCheckBox;
      // findViewById casts to AppCompatCheckBox. A plain CheckBox that is not an AppCompatCheckBox
      // under this ID throws ClassCastException instead of being reported missing.
      AppCompatCheckBox userSystemFontCheckBox = rootView.findViewById(id);
      if (userSystemFontCheckBox == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, binding_appBar, linearLayout,
          localeTextView, saveSettingsButton, userSystemFontCheckBox);
    }
    // The exception names only the ID that broke out; if userSystemFontCheckBox is the only one
    // missing, that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
