/*
 * Gives typed access to an ImageView and a custom-font label inside a LinearLayout that forms a
 * flat labelled button. Instances come from inflate, which inflates that layout without attaching
 * it unless asked, or from bind on a root that already holds it. bind returns only after both
 * children have been found.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;
import com.ixdadex.busapp.widgets.CustomFontTextView;

public final class CustomFlatLabelButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final CustomFontTextView buttonText;

  private CustomFlatLabelButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonImage, @NonNull CustomFontTextView buttonText) {
    this.rootView = rootView;
    this.buttonImage = buttonImage;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFlatLabelButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFlatLabelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the view is added by
    // hand so that bind gets the button's own root.
    View root = inflater.inflate(R.layout.custom_flat_label_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFlatLabelButtonBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // buttonImage is checked before buttonText, so if both are absent only buttonImage is
    // reported.
    missingId: {
      id = R.id.buttonImage;
      ImageView buttonImage = rootView.findViewById(R.id.buttonImage);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.buttonText;
      CustomFontTextView buttonText = rootView.findViewById(R.id.buttonText);
      if (buttonText == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, and it throws ClassCastException
      // for a non-LinearLayout root.
      return new CustomFlatLabelButtonBinding((LinearLayout) rootView, buttonImage, buttonText);
    }
    // Example: with buttonImage present and buttonText absent, id is R.id.buttonText at the break,
    // and its resource name becomes the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
