/*
 * Binds the item_ticket layout, exposing TextViews for the booking status, ticket description,
 * ticket refid and schedule under a LinearLayout root. inflate creates the view tree and defers to
 * bind. bind looks the four views up in order and either returns a fully populated binding or
 * throws on the first absent ID. Because the fields are final, a caller that holds the binding
 * keeps typed access to those views without repeating lookups.
 */
package com.ixdadex.busapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdadex.busapp.R;

public final class ItemTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listviewItemBookingStatus;

  @NonNull
  public final TextView listviewItemTicketDescription;

  @NonNull
  public final TextView listviewItemTicketRefid;

  @NonNull
  public final TextView listviewItemTicketSchedule;

  private ItemTicketBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listviewItemBookingStatus,
      @NonNull TextView listviewItemTicketDescription, @NonNull TextView listviewItemTicketRefid,
      @NonNull TextView listviewItemTicketSchedule) {
    this.rootView = rootView;
    this.listviewItemBookingStatus = listviewItemBookingStatus;
    this.listviewItemTicketDescription = listviewItemTicketDescription;
    this.listviewItemTicketRefid = listviewItemTicketRefid;
    this.listviewItemTicketSchedule = listviewItemTicketSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root and supply any layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToRoot false, layout params are generated for that parent while the
    // ticket root is still returned for bind to search.
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    // addView is called directly on parent, so true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first null lookup, leaving id at that view's ID. Example: if
    // only listview_item_ticket_refid is missing, the status and description lookups succeed, id
    // becomes the refid ID, and the schedule lookup is never made.
    missingId: {
      id = R.id.listview_item_booking_status;
      TextView listviewItemBookingStatus = rootView.findViewById(id);
      if (listviewItemBookingStatus == null) {
        break missingId;
      }

      id = R.id.listview_item_ticket_description;
      TextView listviewItemTicketDescription = rootView.findViewById(id);
      if (listviewItemTicketDescription == null) {
        break missingId;
      }

      id = R.id.listview_item_ticket_refid;
      TextView listviewItemTicketRefid = rootView.findViewById(id);
      if (listviewItemTicketRefid == null) {
        break missingId;
      }

      id = R.id.listview_item_ticket_schedule;
      TextView listviewItemTicketSchedule = rootView.findViewById(id);
      if (listviewItemTicketSchedule == null) {
        break missingId;
      }

      // Runs only after all four lookups return non-null. The cast requires the root to be a
      // LinearLayout.
      return new ItemTicketBinding((LinearLayout) rootView, listviewItemBookingStatus,
          listviewItemTicketDescription, listviewItemTicketRefid, listviewItemTicketSchedule);
    }
    // getResourceName converts the failing ID to its full resource name, which the exception
    // message then includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
