/*
 * Shows invoice line items in a RecyclerView, using one row layout for every entry. Each LineItem
 * carries display-ready strings plus a flag. Rows whose flag is set get the primary colour and a
 * clickable description that opens a dialog. The dialog's text comes from getDescription, built
 * from the item's comma-separated full description. Other rows are reset to the quantity column's
 * colours with no click handler, because the same view holder may be rebound to either kind of
 * row.
 */
package com.ixdadex.busapp.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdadex.busapp.MainApplication;
import com.ixdadex.busapp.R;
import com.ixdadex.busapp.utilities.MyanmarFontConverter;

import java.util.ArrayList;
import java.util.List;

public class LineItemListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * After construction this is the caller's own list, not a copy, so the caller's later changes
     * to it appear once the adapter is notified.
     */
    private List<LineItem> contentList = new ArrayList<>();
    private Context context;
    private MainApplication mainApplication;
    private final LayoutInflater layoutInflater;

    public LineItemListViewAdapter(MainApplication mainApplication, Context context, List<LineItem> lineItemList) {
        super();
        this.context = context;
        this.mainApplication = mainApplication;
        this.layoutInflater = LayoutInflater.from(context);

        // A null list here would make getItemCount throw.
        this.contentList = lineItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_invoice_line, parent, false);
        return new LineItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is a single layout and holder type, so both instanceof checks hold for every
        // non-null entry.
        Object listItem = this.contentList.get(position);
        if (holder instanceof LineItemViewHolder && listItem instanceof LineItem) {
            LineItemViewHolder lineItemHolder = (LineItemViewHolder) holder;
            LineItem lineItem = (LineItem) listItem;

            if ( lineItem.isItem() ) {
                // Resolves the primary colour resource through Resources.getColor, without a
                // theme.
                int color = this.context.getResources().getColor(R.color.app_color_primary);
                lineItemHolder.getDescriptionTextView().setTextColor(color);
                lineItemHolder.getDescriptionTextView().setClickable(Boolean.TRUE);
                // A new listener is set on every bind. It replaces any listener from the item this
                // view showed before and captures this row's lineItem.
                lineItemHolder.getDescriptionTextView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail text is built when the row is tapped, not when it is bound.
                        String description = LineItemListViewAdapter.this.getDescription(lineItem.getFullDescription());

                        AlertDialogHelper.showErrorDialog(LineItemListViewAdapter.this.context,
                                "Invoice Item Detail", description);
                    }
                });
            } else {
                // A recycled view that showed an item row loses its colour and click here.
                lineItemHolder.getDescriptionTextView().setTextColor(lineItemHolder.quantityTextView.getTextColors());
                lineItemHolder.getDescriptionTextView().setClickable(Boolean.FALSE);
                lineItemHolder.getDescriptionTextView().setOnClickListener(null);
            }
            // The text fields are set after the colour and click state, on both branches.
            lineItemHolder.setDescriptionTextView(lineItem.description);
            lineItemHolder.setQuantity(lineItem.quantity);
            lineItemHolder.setAmount(lineItem.amount);
            lineItemHolder.setTotalCommissionAmountTextView(lineItem.totalCommissionAmount);
        }
    }

    @Override
    public int getItemCount() {
        return this.contentList.size();
    }

    /**
     * For example, "x,A,B,C,y" gives converted A, a comma, converted B, a comma, then C
     * unconverted, with each part trimmed. A null input or fewer than four parts gives the empty
     * string. split drops trailing empty parts, so "x,A,B," yields three parts and therefore "".
     * split never returns null elements, so once the length check passes all three appends run.
     */
    public String getDescription(String fullDescription) {
        // Joins the 2nd and 3rd comma-separated parts (converted to Myanmar Unicode) with the 4th part
        String description = "";
        if ( fullDescription != null ) {
            String[] descAry = fullDescription.split(",");

            if ( descAry != null
                    && descAry.length > 3) {
                if ( descAry[1] != null ) {
                    description = MyanmarFontConverter.toMyanmarUnicode(descAry[1].trim());
                }

                if ( descAry[2] != null ) {
                    description = description + "," + MyanmarFontConverter.toMyanmarUnicode(descAry[2].trim());
                }

                if ( descAry[3] != null ) {
                    description = description + "," + descAry[3].trim();
                }
            }
        }

        return description;
    }

    /**
     * Every row has one view type, which matches onCreateViewHolder ignoring viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * A non-static inner class whose view lookups run once per inflated row, not on every bind.
     */
    public class LineItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lineItemRow;
        private TextView descriptionTextView;
        private TextView quantityTextView;
        private TextView amountTextView;
        private TextView totalCommissionAmountTextView;
        private TextView totalTicketAmountTextView;

        public LineItemViewHolder(View itemView) {
            super(itemView);

            this.lineItemRow = itemView.findViewById(R.id.line_item_row);
            this.descriptionTextView = itemView.findViewById(R.id.line_item_description);
            this.quantityTextView = itemView.findViewById(R.id.line_item_quantity);
            this.amountTextView = itemView.findViewById(R.id.line_item_total_net_amt);
            this.totalCommissionAmountTextView = itemView.findViewById(R.id.line_item_total_commission_amt);
        }

        public TextView getDescriptionTextView() {
            return this.descriptionTextView;
        }

        public void setGrayBackgroundColor() {
        }

        public void setTotalTicketAmountTextView(String totalTicketAmount) {
            this.totalTicketAmountTextView.setText(totalTicketAmount);
        }

        public void setTotalCommissionAmountTextView(String totalCommissionAmount) {
            this.totalCommissionAmountTextView.setText(totalCommissionAmount);
        }

        public void setDescriptionTextView(String description) {
            this.descriptionTextView.setText(description);
        }

        public void setQuantity(String quantity) {
            this.quantityTextView.setText(quantity);
        }

        public void setAmount(String amount) {
            this.amountTextView.setText(amount);
        }
    }

    /**
     * A static nested value holder. The strings are shown exactly as given, so quantities and
     * amounts must be formatted before construction. The item flag decides whether the description
     * is clickable, and fullDescription feeds getDescription.
     */
    public static class LineItem {
        private String description;
        private String quantity;
        private String amount;
        private String totalCommissionAmount;
        private String totalTicketAmount;

        private boolean item;
        private Activity activity;
        private String fullDescription;

        public LineItem(String description, String quantity,
                        String amount, String totalCommissionAmount,
                        String totalTicketAmount, boolean item, String fullDescription) {
            this.description = description;
            this.quantity = quantity;
            this.amount = amount;
            this.totalCommissionAmount = totalCommissionAmount;
            this.totalTicketAmount = totalTicketAmount;
            this.item = item;

            this.fullDescription = fullDescription;
        }

        public boolean isItem() {
            return item;
        }

        /**
         * A change to the flag takes effect the next time that row is bound.
         */
        public void setItem(boolean item) {
            this.item = item;
        }

        public String getFullDescription() {
            return fullDescription;
        }

        public String getTotalCommissionAmount() {
            return totalCommissionAmount;
        }

        public String getTotalTicketAmount() {
            return totalTicketAmount;
        }

        public String getDescription() {
            return description;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getAmount() {
            return amount;
        }
    }
}
