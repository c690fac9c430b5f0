/*
 * Wraps the photo layout and exposes a nested LinearLayout, the app bar's binding and an ImageView
 * as typed fields. The inflate overloads and bind share one path: inflate the layout, optionally
 * add it to a parent, then resolve the three children by ID in bind. The root is cast to
 * LinearLayout.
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

public final class ActivityPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityCharacter;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final ImageView image;

  private ActivityPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityCharacter, @NonNull AppBarBinding appBar,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.activityCharacter = activityCharacter;
    this.appBar = appBar;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done explicitly after inflation, so the parent only lends layout params to the
    // root.
    View root = inflater.inflate(R.layout.activity_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Unlike most of these screens, the activity_character container is checked before app_bar.
      // If both are absent, the error names activity_character.
      id = R.id.activity_character;
      LinearLayout activityCharacter = rootView.findViewById(id);
      if (activityCharacter == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar is bound right after it is found and before image is checked.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new ActivityPhotoBinding((LinearLayout) rootView, activityCharacter, binding_appBar,
          image);
    }
    // Converts the ID that broke out into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
