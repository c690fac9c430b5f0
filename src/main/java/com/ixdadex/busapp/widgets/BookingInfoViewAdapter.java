/*
 * Adapts a mixed list for a RecyclerView: BookingInfoRep rows plus LoadMoreItem and ProgressItem
 * footer objects. The view type and stable id both come from each element's class. For paging,
 * appendContentList strips the footers, adds only bookings whose id is new, and leaves the caller
 * to show a footer again. Every change calls notifyDataSetChanged. Only booking rows are bound
 * with data, and clicks on any row go to one OnItemClickListener with the row's position.
 */
package com.ixdadex.busapp.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdadex.busapp.MainApplication;
import com.ixdadex.busapp.R;
import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.ixdadex.busapp.rest.models.LocationRep;
import com.ixdadex.busapp.rest.models.TicketRep;
import com.ixdadex.busapp.utilities.FontCache;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Adapter for a {@link RecyclerView} that displays booking info
 */
public class BookingInfoViewAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Per-instance English formatters. For example, 7:30 PM on 5 March gives "Mar 05", "Mar 05,
     * 7:30 PM" and "7:30 PM".
     */
    private final SimpleDateFormat dateMonthDayFormatter = new SimpleDateFormat("MMM dd", Locale.ENGLISH);
    private final SimpleDateFormat dateMonthDayTimeFormatter = new SimpleDateFormat("MMM dd, h:mm a", Locale.ENGLISH);
    private final DateFormat timeFormatter = new SimpleDateFormat("h:mm a", Locale.ENGLISH);

    /**
     * getItemViewType returns these values and onCreateViewHolder switches on them, so both must
     * change together.
     */
    private static final int VIEW_TYPE_BOOKING = 1;
    private static final int VIEW_TYPE_LOAD_MORE = 2;
    private static final int VIEW_TYPE_PROGRESS = 3;

    private final LayoutInflater layoutInflater;
    /**
     * May stay null; each holder checks it before forwarding a click.
     */
    private OnItemClickListener onItemClickListener;
    private Context context;
    private MainApplication mainApplication;

    private List<Object> contentList = Collections.emptyList();
    /**
     * One instance of each footer. List.remove(Object) uses the default identity equals, so
     * removing it drops the first occurrence of this exact object.
     */
    private LoadMoreItem loadMoreItem = new LoadMoreItem();
    private ProgressItem progressItem = new ProgressItem();

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    // Only BookingInfoRep items are rendered as bookings; load-more and progress items are also supported.
    public BookingInfoViewAdapter(MainApplication mainApplication, Context context, List<BookingInfoRep> bookingInfoList) {
        this.context = context;
        this.mainApplication = mainApplication;
        layoutInflater = LayoutInflater.from(context);
        // Copies the caller's list, so adding or removing footers never changes it.
        // bookingInfoList must not be null.
        this.contentList = new ArrayList();
        this.contentList.addAll(bookingInfoList);
        // Stable ids require getItemId to return a distinct, unchanging value for each item.
        setHasStableIds(true);
    }

    /**
     * Replaces everything, including any footer. Nothing is deduplicated here.
     */
    public void updateContentList(List<BookingInfoRep> bookingList){
        this.contentList.clear();
        this.contentList.addAll(bookingList);
        notifyDataSetChanged();
    }

    public void appendContentList(List<BookingInfoRep> bookingList){
        // Removes the footers first so that new bookings are not placed after them.
        this.contentList.remove(loadMoreItem);
        this.contentList.remove(progressItem);

        // Deduplicates only against bookings already held. Duplicates within bookingList itself
        // are all added.
        Set<String> uniqueBookingIds = new HashSet();
        for(Object obj: this.contentList){
            if(obj instanceof BookingInfoRep){
                BookingInfoRep booking = (BookingInfoRep)obj;
                uniqueBookingIds.add(booking.id);
            }
        }

        // only add booking that does not already exist
        for(BookingInfoRep booking: bookingList){
            if(!uniqueBookingIds.contains(booking.id)){
                this.contentList.add(booking);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, footers included; changes to it skip notifyDataSetChanged.
     */
    public List<?> getContentList(){
        return contentList;
    }

    public void showLoadMore(){
        // Adds the footer with no check, so calling this twice lists it twice.
        this.contentList.add(loadMoreItem);
        notifyDataSetChanged();
    }

    public void hideLoadMore(){
        this.contentList.remove(loadMoreItem);
        notifyDataSetChanged();
    }

    public void showProgress(){
        // Swaps the load-more footer for the progress footer.
        this.contentList.remove(loadMoreItem);
        this.contentList.add(progressItem);
        notifyDataSetChanged();
    }

    public void hideProgress(){
        this.contentList.remove(loadMoreItem);
        this.contentList.remove(progressItem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        final Object object = contentList.get(position);
        if(object instanceof BookingInfoRep){
            return VIEW_TYPE_BOOKING;
        }else if(object instanceof LoadMoreItem){
            return VIEW_TYPE_LOAD_MORE;
        }else if(object instanceof ProgressItem){
            return VIEW_TYPE_PROGRESS;
        }
        // The superclass returns 0, which onCreateViewHolder handles in its fallback branch.
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        final Object object = contentList.get(position);
        if(object instanceof BookingInfoRep){
            // Booking ids must parse as a long: "1042" gives 1042L. A non-numeric id throws
            // NumberFormatException.
            return Long.parseLong(((BookingInfoRep)object).id);
        }else if(object instanceof LoadMoreItem){
            return ((LoadMoreItem)object).id;
        }else if(object instanceof ProgressItem){
            return ((ProgressItem)object).id;
        }
        return 0L;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_BOOKING) {
            final View view = layoutInflater.inflate(R.layout.item_booking_info, parent, false);
            return new BookingInfoViewHolder(view);
        }else if (viewType == VIEW_TYPE_LOAD_MORE) {
            final View view = layoutInflater.inflate(R.layout.item_load_more, parent, false);
            return new GenericViewHolder(view);
        }else if (viewType == VIEW_TYPE_PROGRESS) {
            final View view = layoutInflater.inflate(R.layout.item_progress, parent, false);
            return new ProgressViewHolder(view);
        }else{
            // The fallback uses the booking layout with a GenericViewHolder, and onBindViewHolder
            // leaves it unbound.
            final View view = layoutInflater.inflate(R.layout.item_booking_info, parent, false);
            return new GenericViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object object = contentList.get(position);
        // Footer holders fail this check, so they keep their inflated layout unchanged.
        if (holder instanceof BookingInfoViewHolder && object instanceof BookingInfoRep) {
            BookingInfoViewHolder bookingInfoViewHolder = (BookingInfoViewHolder)holder;
            BookingInfoRep bookingInfoRep = (BookingInfoRep) object;

            // Extract and format data
            String sourceLocationName = "N/A";
            String destinationLocationName = "N/A";
            boolean isSetMyanmar = mainApplication.isSetMyanmarLanguage();
            LocationRep sourceLocationRep = bookingInfoRep.subRouteRep.source;
            LocationRep destinationLocationRep = bookingInfoRep.subRouteRep.destination;
            // Names are filled only when both ends exist; otherwise both stay "N/A". subRouteRep
            // itself must not be null.
            if (sourceLocationRep != null && destinationLocationRep != null) {
                sourceLocationName = isSetMyanmar ? mainApplication.getCorrectedMyanmarEncoding(bookingInfoRep.subRouteRep.source.nameMM) : bookingInfoRep.subRouteRep.source.nameEN;
                destinationLocationName = isSetMyanmar ? mainApplication.getCorrectedMyanmarEncoding(bookingInfoRep.subRouteRep.destination.nameMM) : bookingInfoRep.subRouteRep.destination.nameEN;
            }
            String departDate = dateMonthDayFormatter.format(bookingInfoRep.tripRep.scheduleRep.subRouteDepartureDateTime);
            String departTime = timeFormatter.format(bookingInfoRep.tripRep.scheduleRep.subRouteDepartureDateTime);
            String bookingDate = dateMonthDayTimeFormatter.format(bookingInfoRep.bookingDate);

            // The int cast drops the fraction and adds no grouping: 12500.75 gives "12500 MMK".
            String netAmount = (int)bookingInfoRep.totalNetAmount.amount+" MMK";

            String seatNumberString;
            // Joins seats with ", " into "Seat Number: A1, A2". Each ticket must have a
            // seatTemplate.
            if (bookingInfoRep.ticketRepList != null){
                StringBuilder seatNumberStrings = new StringBuilder();
                for(TicketRep ticketRep: bookingInfoRep.ticketRepList){
                    if(seatNumberStrings.length()!=0){
                        seatNumberStrings.append(", ");
                    }
                    seatNumberStrings.append(ticketRep.seatTemplate.seatNo);
                }
                seatNumberString = "Seat Number: "+seatNumberStrings.toString();
            } else {
                seatNumberString = "Seat Number: N/A";
            }
            // Example: "Mar 05, 7:30 PM | Source-Destination".
            String line1 = departDate + ", "+departTime+" | "+sourceLocationName+"-"+destinationLocationName;
            String line2 = "Ref# "+bookingInfoRep.bookingReferenceNumber;
            // The "\n" splits this text across two lines: seats and amount, then the booking time.
            String line4 = seatNumberString + " | Net Amount: "+ netAmount +"\nBooked on "+bookingDate;
            String noteText = (bookingInfoRep.specialRequest != null && !bookingInfoRep.specialRequest.isEmpty()) ? "Note: "+bookingInfoRep.specialRequest : "Note: n/a";

            // Set data to view holder
            bookingInfoViewHolder.setLine1(line1);
            bookingInfoViewHolder.setLine2(line2);
            bookingInfoViewHolder.setLine4(line4);
            bookingInfoViewHolder.setNote(noteText);
            // Uses an empty string when there is no primary traveller or name.
            bookingInfoViewHolder.setTraveller(bookingInfoRep.primaryTraveller != null && bookingInfoRep.primaryTraveller.name!= null ? bookingInfoRep.primaryTraveller.name: "");

        }
    }

    @Override
    public int getItemCount() {
        return contentList.size();
    }

    /**
     * Counts only BookingInfoRep entries, so footers do not add to the count the way they do in
     * getItemCount.
     */
    public int getBookingsCount(){
        int count = 0;
        for(Object object : contentList){
            if(object instanceof BookingInfoRep){
                count++;
            }
        }
        return count;
    }

    /**
     * Footer marker; its fixed id 1 is the stable id for the load-more row.
     */
    public class LoadMoreItem{
        public long id = 1;

        public LoadMoreItem(){
        }

    }

    public class ProgressItem{
        /**
         * Fixed id 2 is the stable id for the progress row.
         */
        public long id = 2;

        public ProgressItem(){
        }

    }

    /**
     * Caches a booking row's text views. Its click forwards the row position to the adapter's
     * listener.
     */
    public class BookingInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView line1TextView;
        private TextView line2TextView;
        private TextView line3TextView;
        private TextView line4TextView;
        private TextView noteTextView;
        private TextView travellerTextView;

        public BookingInfoViewHolder(View itemView) {
            super(itemView);
            line1TextView = itemView.findViewById(R.id.booking_date_time_info);
            line2TextView = itemView.findViewById(R.id.booking_info_line2);
            line4TextView = itemView.findViewById(R.id.booking_info_line4);
            noteTextView = itemView.findViewById(R.id.booking_info_note);
            travellerTextView = itemView.findViewById(R.id.booking_traveller);
            // Uses the adapter's context, so the Myanmar font setting applies only when that
            // context is an Activity.
            travellerTextView.setTypeface(FontCache.getMyanmarTypeface(context,Typeface.BOLD));
            itemView.setOnClickListener(this);
        }

        public void setLine1(String line1){
            this.line1TextView.setText(line1);
        }

        public void setLine2(String line2){
            this.line2TextView.setText(line2);
        }

        public void setLine4(String line4){
            this.line4TextView.setText(line4);
        }

        public void setNote(String note){
            this.noteTextView.setText(note);
        }

        public void setTraveller(String traveller){
            this.travellerTextView.setText(traveller);
        }

        @Override
        public void onClick(final View v) {
            if(onItemClickListener != null){
                // Footer holders call the same listener, so the position is needed to look up in
                // getContentList which kind of item was tapped.
                onItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Serves the load-more footer and the fallback view type; it binds no data and only forwards
     * clicks.
     */
    public class GenericViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public GenericViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            if(onItemClickListener != null){
                onItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * The progress footer is clickable as well and reports its position through the same listener.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ProgressViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            if(onItemClickListener != null){
                onItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

}
