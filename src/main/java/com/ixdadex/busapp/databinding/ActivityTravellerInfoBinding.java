/*
 * Holds typed references to the views of the traveller-info layout: three text fields, a submit
 * button, a group-type label inside its own board, and the nested app bar. The public inflate
 * methods inflate that layout and pass its root to bind. bind can also be called directly on a
 * root that already holds the layout. bind looks up every required view before it calls the
 * private constructor, so callers never receive a partly filled instance. getRoot returns the
 * LinearLayout at the top of the layout.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;
import com.ixdadex.busapp.widgets.CustomFontTextView;

public final class ActivityTravellerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included app bar view in its own binding, whose getRoot exposes that view as a
   * Toolbar.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final EditText noteEditText;
  
  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final EditText primaryTravellerNameEditText;

  @NonNull
  public final Button submitReservation;

  @NonNull
  public final CustomFontTextView travellerGroupType;
  
  @NonNull
  public final LinearLayout travellerGroupTypeBoard;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field of an
   * existing instance is null.
   */
  private ActivityTravellerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appBar,  @NonNull LinearLayout linearLayout1,
      @NonNull EditText noteEditText, @NonNull EditText phoneEditText,
      @NonNull EditText primaryTravellerNameEditText,
      @NonNull Button submitReservation, @NonNull CustomFontTextView travellerGroupType,
      @NonNull LinearLayout travellerGroupTypeBoard) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.linearLayout1 = linearLayout1;
    this.noteEditText = noteEditText;
    this.phoneEditText = phoneEditText;
    this.primaryTravellerNameEditText = primaryTravellerNameEditText;
    this.submitReservation = submitReservation;
    this.travellerGroupType = travellerGroupType;
    this.travellerGroupTypeBoard = travellerGroupTypeBoard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTravellerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravellerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true. The parent only supplies layout
    // parameters during inflation. Attaching by hand on the next lines means the inflater returns
    // the layout's own root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_traveller_info, parent, false);
    // A true attachToParent needs a non-null parent. The one-argument inflate always passes false,
    // so it never touches parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravellerInfoBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block and falls through to the throw below, with
    // id still holding the ID just tried. The return inside the block is reached only when every
    // view was found.
    missingId: {
      id = R.id.app_bar;
      View app_bar = rootView.findViewById(R.id.app_bar);
      if (app_bar == null) {
        break missingId;
      }
      // app_bar is known to be non-null here, and AppBarBinding.bind casts it to Toolbar.
      AppBarBinding binding_appBar = AppBarBinding.bind(app_bar);

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(R.id.linearLayout1);
      if (linearLayout1 == null) {
        break missingId;
      }
      
      id = R.id.noteEditText;
      EditText noteEditText = rootView.findViewById(R.id.noteEditText);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      EditText phoneEditText = rootView.findViewById(R.id.phoneEditText);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.primaryTravellerNameEditText;
      EditText primaryTravellerNameEditText = rootView.findViewById(R.id.primaryTravellerNameEditText);
      if (primaryTravellerNameEditText == null) {
        break missingId;
      }

      id = R.id.submitReservation;
      Button submitReservation = rootView.findViewById(R.id.submitReservation);
      if (submitReservation == null) {
        break missingId;
      }

      id = R.id.travellerGroupType;
      CustomFontTextView travellerGroupType = rootView.findViewById(R.id.travellerGroupType);
      if (travellerGroupType == null) {
        break missingId;
      }

      id = R.id.travellerGroupTypeBoard;
      LinearLayout travellerGroupTypeBoard = rootView.findViewById(R.id.travellerGroupTypeBoard);
      if (travellerGroupTypeBoard == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only now, so a root of another type passes every lookup
      // and then fails here with ClassCastException.
      return new ActivityTravellerInfoBinding((LinearLayout) rootView, binding_appBar,linearLayout1, noteEditText,
          phoneEditText, primaryTravellerNameEditText, submitReservation, travellerGroupType, travellerGroupTypeBoard);
    }
    // Example: if only phoneEditText is absent, id equals R.id.phoneEditText at the break.
    // getResourceName then returns its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
