/*
 * Binds the gallery layout to typed views: inflate builds the tree from R.layout.activity_gallery
 * and bind finds the app bar, wrapped in an AppBarBinding, and the images RecyclerView. A missing
 * ID makes bind throw a NullPointerException naming it, so a returned binding holds both.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included app bar, built from the view found under app_bar.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final RecyclerView imagesRecyclerView;

  private ActivityGalleryBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull RecyclerView imagesRecyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imagesRecyclerView = imagesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before imagesRecyclerView is looked up, so an exception from this call comes first.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.imagesRecyclerView;
      RecyclerView imagesRecyclerView = rootView.findViewById(id);
      if (imagesRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityGalleryBinding((LinearLayout) rootView, binding_appBar,
          imagesRecyclerView);
    }
    // If only imagesRecyclerView is missing, id holds R.id.imagesRecyclerView and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
