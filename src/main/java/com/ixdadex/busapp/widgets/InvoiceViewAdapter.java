/*
 * Shows a paged list of invoices in a RecyclerView, mixing InvoiceRep rows with trailing
 * placeholder entries that are either a "load more" button or a progress spinner. The caller fills
 * the list through the constructor or updateContentList, then during paging calls showLoadMore,
 * showProgress and appendContentList, which strips both placeholders before adding new invoices.
 * getItemViewType picks a row kind from the class of each list entry, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills only invoice rows. Every holder forwards taps,
 * with the row position, to one shared OnItemClickListener.
 */
package com.ixdadex.busapp.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdadex.busapp.MainApplication;
import com.ixdadex.busapp.R;
import com.ixdadex.busapp.rest.models.InvoiceRep;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InvoiceViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds both InvoiceRep objects and the two marker objects below. The constructor replaces
     * this immutable empty default with a mutable ArrayList, which the clear, add and remove calls
     * need.
     */
    private List<Object> contentList = Collections.emptyList();
    private Context context;
    private MainApplication mainApplication;
    private final LayoutInflater layoutInflater;

    private OnItemClickListener onItemClickListener;
    private static final int VIEW_TYPE_INVOICE = 1;
    private static final int VIEW_TYPE_LOAD_MORE = 2;
    private static final int VIEW_TYPE_PROGRESS = 3;
    /**
     * Gives month and day, e.g. "Mar 05".
     */
    private final SimpleDateFormat dateMonthDayFormatter = new SimpleDateFormat("MMM dd");
    private final DateFormat timeFormatter = new SimpleDateFormat("h:mm a");
    /**
     * The pattern has no fraction digits, so 1234567 becomes "1,234,567" and a fractional 1234.6
     * is rounded to "1,235".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("###,###");
    /**
     * These are single marker instances per adapter. Neither class overrides equals, so remove
     * matches only these exact objects.
     */
    private LoadMoreItem loadMoreItem = new LoadMoreItem();
    private ProgressItem progressItem = new ProgressItem();

    public InvoiceViewAdapter(MainApplication mainApplication, Context context, List<InvoiceRep> invoiceList) {
        super();
        this.context = context;
        this.mainApplication = mainApplication;
        this.layoutInflater = LayoutInflater.from(context);
        this.contentList = new ArrayList<>();
        this.contentList.addAll(invoiceList);
        // Stable ids make RecyclerView call getItemId, so every invoiceId must parse as a long.
        setHasStableIds(true);
    }

    /**
     * Replaces every row, including any placeholder, with the given invoices. Unlike
     * appendContentList, it does no duplicate filtering.
     */
    public void updateContentList(List<InvoiceRep> invoiceList) {
        this.contentList.clear();
        this.contentList.addAll(invoiceList);
        notifyDataSetChanged();
    }

    public void clearContentList() {
        this.contentList.clear();
        notifyDataSetChanged();
    }

    /**
     * Placeholders are removed first so that new invoices land after existing invoices rather than
     * after the button or spinner. They are not restored here. Each remove drops only the first
     * occurrence.
     */
    public void appendContentList(List<InvoiceRep> invoiceList) {
        this.contentList.remove(loadMoreItem);
        this.contentList.remove(progressItem);

        // Skip invoices that are already in the list
        Set<String> invoiceIdSet = new HashSet<String>();
        for (Object listItem : this.contentList) {
            if (listItem instanceof InvoiceRep) {
                InvoiceRep invoice = (InvoiceRep) listItem;
                invoiceIdSet.add(invoice.invoiceId);
            }
        }

        // The set is built only from rows that were already present, so an id repeated inside
        // invoiceList is added each time. For example, existing ids {10, 11} and incoming [11, 12,
        // 12] add 12 twice.
        for (InvoiceRep invoice : invoiceList) {
            if (!invoiceIdSet.contains(invoice.invoiceId)) {
                this.contentList.add(invoice);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, placeholders included, so a position reported by the click
     * listener indexes into it directly.
     */
    public List<?> getContentList() {
        return this.contentList;
    }

    /**
     * Builds a new list holding only the invoices, in their order, and drops the marker rows.
     */
    public List<InvoiceRep> getContentListForInvoice() {
        List<InvoiceRep> invoices = new ArrayList<>();
        for(Object item : this.contentList) {
            if(item instanceof InvoiceRep) {
                invoices.add((InvoiceRep)item);
            }
        }
        return invoices;
    }

    /**
     * Appends the marker after whatever entry is last. Calling this twice adds the same marker
     * twice.
     */
    public void showLoadMore() {
        this.contentList.add(loadMoreItem);
        notifyDataSetChanged();
    }

    public void hideLoadMore() {
        this.contentList.remove(loadMoreItem);
        notifyDataSetChanged();
    }

    /**
     * Removing the load-more marker first swaps the button for the spinner instead of showing
     * both.
     */
    public void showProgress() {
        this.contentList.remove(loadMoreItem);
        this.contentList.add(progressItem);
        notifyDataSetChanged();
    }

    public void hideProgress() {
        this.contentList.remove(loadMoreItem);
        this.contentList.remove(progressItem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = this.contentList.get(position);
        if (item instanceof InvoiceRep) {
            return VIEW_TYPE_INVOICE;
        } else if (item instanceof LoadMoreItem) {
            return VIEW_TYPE_LOAD_MORE;
        } else if (item instanceof ProgressItem) {
            return VIEW_TYPE_PROGRESS;
        } else {
            // Entries of any other class fall to the base view type, 0, which the fallback in
            // onCreateViewHolder handles.
            return super.getItemViewType(position);
        }
    }

    @Override
    public long getItemId(int position) {
        Object item = this.contentList.get(position);
        if (item instanceof InvoiceRep) {
            // A non-numeric invoiceId such as "INV-7" throws NumberFormatException here.
            return Long.parseLong(((InvoiceRep) item).invoiceId);
        } else if (item instanceof LoadMoreItem) {
            return ((LoadMoreItem) item).id;
        } else if (item instanceof ProgressItem) {
            return ((ProgressItem) item).id;
        }
        // Entries of any other class all share id 0.
        return 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType. Any other value, such as the base 0, falls through
        // to an invoice layout wrapped in GenericViewHolder, which onBindViewHolder leaves
        // unfilled.
        if (viewType == VIEW_TYPE_INVOICE) {
            View view = layoutInflater.inflate(R.layout.item_invoice, parent, false);
            return new InvoiceViewAdapter.InvoiceViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOAD_MORE) {
            View view = layoutInflater.inflate(R.layout.item_load_more, parent, false);
            return new InvoiceViewAdapter.GenericViewHolder(view);
        } else if (viewType == VIEW_TYPE_PROGRESS) {
            View view = layoutInflater.inflate(R.layout.item_progress, parent, false);
            return new InvoiceViewAdapter.ProgressViewHolder(view);
        }
        View view = layoutInflater.inflate(R.layout.item_invoice, parent, false);
        return new InvoiceViewAdapter.GenericViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only rows where both the holder and the entry are invoices get filled. Load-more and
        // progress rows show their layouts as inflated.
        Object listItem = this.contentList.get(position);
        if (holder instanceof InvoiceViewAdapter.InvoiceViewHolder && listItem instanceof InvoiceRep) {
            InvoiceViewHolder invoiceViewHolder = (InvoiceViewHolder) holder;
            InvoiceRep invoice = (InvoiceRep) listItem;

            // For example, an invoiceRefNumber of 4521 gives "Ref#4521".
            String invoiceTitle = "Ref#" + invoice.invoiceRefNumber;
            invoiceViewHolder.setInvoiceTitle(invoiceTitle);

            // The comparison ignores case, so "paid" and "Paid" also match. A null status goes to
            // the other branch.
            if ("PAID".equalsIgnoreCase(invoice.invoiceStatus)) {
                invoiceViewHolder.setInvoiceStatus(invoice.invoiceStatus, R.color.app_color_success);


                invoiceViewHolder.setInvoiceDescriptionLine1(" on " + dateMonthDayFormatter.format(invoice.paidDateInString));
                // A null paymentReference shows "Transaction ID: N/A".
                String transactionDescription = "Transaction ID: " + (invoice.paymentReference!=null?invoice.paymentReference:"N/A");
                invoiceViewHolder.setInvoiceDescriptionLine2(transactionDescription);
            } else if(!"PAID".equalsIgnoreCase(invoice.invoiceStatus)) {
                invoiceViewHolder.setInvoiceStatus(invoice.invoiceStatus, R.color.app_color_warning);
                // A recycled row may still hold a paid invoice's date and transaction lines.
                invoiceViewHolder.setInvoiceDescriptionLine1("");
                invoiceViewHolder.setInvoiceDescriptionLine2("");
            }

            String totalAmt = decimalFormat.format(invoice.totalNetAmount.amount);
            invoiceViewHolder.setInvoiceAmount(totalAmt);
            // The currency label is fixed to MMK regardless of the invoice.
            invoiceViewHolder.setInvoiceCurrency("MMK");
        }
    }

    @Override
    public int getItemCount() {
        return this.contentList.size();
    }


    /**
     * It is a non-static inner class, so it can read the adapter's context for colour lookup and
     * the shared click listener.
     */
    public class InvoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView invoiceTitleTextView;
        private TextView invoiceStatusTextView;
        private TextView invoiceDescriptionLine1TextView;
        private TextView invoiceDescriptionLine2TextView;
        private TextView invoiceAmountTextView;
        private TextView invoiceCurrencyTextView;

        public InvoiceViewHolder(View itemView) {
            super(itemView);

            invoiceTitleTextView = itemView.findViewById(R.id.invoice_title);
            invoiceStatusTextView = itemView.findViewById(R.id.invoice_status);
            invoiceDescriptionLine1TextView = itemView.findViewById(R.id.invoice_description_line1);
            invoiceDescriptionLine2TextView = itemView.findViewById(R.id.invoice_description_line2);
            invoiceAmountTextView = itemView.findViewById(R.id.invoice_amount);
            invoiceCurrencyTextView = itemView.findViewById(R.id.invoice_currency);
            itemView.setOnClickListener(this);

        }

        public void setInvoiceTitle(String invoiceTitle) {
            invoiceTitleTextView.setText(invoiceTitle);
        }

        /**
         * colorCodeId is a colour resource id, which is resolved to a colour value against the
         * adapter's context.
         */
        public void setInvoiceStatus(String invoiceStatus, int colorCodeId) {
            invoiceStatusTextView.setText(invoiceStatus);
            invoiceStatusTextView.setTextColor(ContextCompat.getColor(context, colorCodeId));
        }

        public void setInvoiceDescriptionLine1(String descriptionLine1) {
            invoiceDescriptionLine1TextView.setText(descriptionLine1);
        }

        public void setInvoiceDescriptionLine2(String descriptionLine2) {
            invoiceDescriptionLine2TextView.setText(descriptionLine2);
        }

        public void setInvoiceAmount(String invoiceAmount) {
            invoiceAmountTextView.setText(invoiceAmount);
        }

        public void setInvoiceCurrency(String invoiceCurrency) {
            invoiceCurrencyTextView.setText(invoiceCurrency);
        }

        /**
         * The listener receives the tapped row view and the row's position in getContentList.
         */
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getPosition());
            }
        }
    }


    /**
     * Wraps load-more rows and the fallback layout. A tap reports the row position, so the
     * listener tells a load-more row apart by the entry at that position.
     */
    public class GenericViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public GenericViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Progress rows are clickable too and report through the same listener.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ProgressViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * A marker class whose fixed id feeds getItemId. It is non-static, so each instance belongs to
     * an adapter.
     */
    public class LoadMoreItem {
        public long id = 1;
    }

    public class ProgressItem {
        public long id = 2;
    }
}
