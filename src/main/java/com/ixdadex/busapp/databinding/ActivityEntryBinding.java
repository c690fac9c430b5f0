/*
 * Binds the entry screen's layout to typed views: inflate builds the tree from
 * R.layout.activity_entry and bind looks up a FragmentContainerView, an ImageView, a CardView and
 * a TextView. Unlike bindings with a LinearLayout root, this one keeps and returns its root as a
 * CustomLinearLayout. If any of the four IDs is missing, bind throws a NullPointerException with
 * that resource's name.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;
import com.ixdadex.busapp.components.CustomLinearLayout;

public final class ActivityEntryBinding implements ViewBinding {
  /**
   * Typed as CustomLinearLayout, so getRoot gives callers that type without a further cast.
   */
  @NonNull
  private final CustomLinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView mainCardView;

  @NonNull
  public final TextView privacyPolicyView;

  private ActivityEntryBinding(@NonNull CustomLinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView imageView,
      @NonNull CardView mainCardView, @NonNull TextView privacyPolicyView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.imageView = imageView;
    this.mainCardView = mainCardView;
    this.privacyPolicyView = privacyPolicyView;
  }

  /**
   * Returns the root passed to bind, narrowed to CustomLinearLayout by the cast in bind.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent for layout params but not told to attach, so it returns the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if several IDs are absent the error names fragment_container_view before
      // any later one.
      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = rootView.findViewById(id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.mainCardView;
      CardView mainCardView = rootView.findViewById(id);
      if (mainCardView == null) {
        break missingId;
      }

      id = R.id.privacy_policy_view;
      TextView privacyPolicyView = rootView.findViewById(id);
      if (privacyPolicyView == null) {
        break missingId;
      }

      // The root must be a CustomLinearLayout; any other root type throws ClassCastException at
      // this cast.
      return new ActivityEntryBinding((CustomLinearLayout) rootView, fragmentContainerView,
          imageView, mainCardView, privacyPolicyView);
    }
    // id holds the first failed lookup, for example R.id.mainCardView when the first two views
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
