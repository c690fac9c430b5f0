/*
 * Exercises two RecyclerView adapters directly, with no RecyclerView in place: a helper creates
 * and binds a holder for a position, and another reads a TextView from the bound row. The checks
 * cover the bound text and show that rebinding a holder to a different item clears fields left by
 * the previous one. For invoices they also cover footer view types and paging without duplicates;
 * for line items they cover which rows respond to clicks.
 */
package com.ixdadex.busapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdadex.busapp.rest.models.InvoiceRep;
import com.ixdadex.busapp.rest.models.PriceRep;
import com.ixdadex.busapp.widgets.InvoiceViewAdapter;
import com.ixdadex.busapp.widgets.LineItemListViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class InvoiceListsTest extends AppTest {

    /**
     * Builds a minimal invoice whose reference number is "INV" plus the id; every other field
     * stays at its default.
     */
    private static InvoiceRep invoice(String id, String status, double net) {
        InvoiceRep invoice = new InvoiceRep();
        invoice.invoiceId = id;
        invoice.invoiceRefNumber = "INV" + id;
        invoice.invoiceStatus = status;
        invoice.totalNetAmount = new PriceRep();
        invoice.totalNetAmount.amount = net;
        return invoice;
    }

    /**
     * Mirrors what RecyclerView does for a new row: it looks up the position's view type, creates
     * a holder of that type in the parent, then binds the position's data.
     */
    private static RecyclerView.ViewHolder row(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, FrameLayout parent, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void invoiceRowsShowStatusAmountAndPaidDateAndPagesAppendWithoutRepeats() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        InvoiceRep paid = invoice("7", "PAID", 67500);
        Calendar paidOn = Calendar.getInstance();
        paidOn.set(2026, Calendar.MARCH, 3);
        // The paid row shows only the month and day of this date, prefixed with " on ".
        paid.paidDateInString = paidOn.getTime();
        paid.paymentReference = "TX-42";
        List<InvoiceRep> firstPage = new ArrayList<>(List.of(paid, invoice("8", "UNPAID", 22500)));
        InvoiceViewAdapter adapter = new InvoiceViewAdapter(app(), activity, firstPage);

        RecyclerView.ViewHolder paidRow = row(adapter, parent, 0);
        assertEquals("Ref#INV7", text(paidRow, R.id.invoice_title));
        assertEquals("PAID", text(paidRow, R.id.invoice_status));
        assertEquals(" on Mar 03", text(paidRow, R.id.invoice_description_line1));
        assertEquals("Transaction ID: TX-42", text(paidRow, R.id.invoice_description_line2));
        // The double 67500 is shown grouped as "67,500", with the currency in a separate view.
        assertEquals("67,500", text(paidRow, R.id.invoice_amount));
        assertEquals("MMK", text(paidRow, R.id.invoice_currency));
        assertEquals("UNPAID", text(row(adapter, parent, 1), R.id.invoice_status));
        // the paid row's view, recycled for the unpaid invoice, loses the paid lines
        adapter.onBindViewHolder(paidRow, 1);
        assertEquals("UNPAID", text(paidRow, R.id.invoice_status));
        assertEquals("", text(paidRow, R.id.invoice_description_line1));
        assertEquals("", text(paidRow, R.id.invoice_description_line2));

        // showLoadMore adds a footer at position 2, after the two invoices; showProgress swaps
        // that footer's type rather than adding a row, so the count stays at 3.
        adapter.showLoadMore();
        assertEquals(InvoiceViewAdapter.GenericViewHolder.class, row(adapter, parent, 2).getClass());
        adapter.showProgress();
        assertEquals(3, adapter.getItemCount());
        assertEquals(InvoiceViewAdapter.ProgressViewHolder.class, row(adapter, parent, 2).getClass());

        // Invoice 8 is already listed, so only 9 is appended, and the count of 3 now matches the
        // three invoices with no footer row.
        adapter.appendContentList(List.of(invoice("8", "UNPAID", 22500), invoice("9", "UNPAID", 45000)));
        assertEquals(3, adapter.getItemCount());
        assertEquals(List.of("7", "8", "9"), adapter.getContentListForInvoice().stream().map(i -> i.invoiceId).toList());
    }

    @Test
    public void itemLinesOpenTheirDetailAndOtherLinesDoNot() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        // The first line is an item flagged true, with a comma-separated detail; the total line is
        // flagged false and has no detail.
        List<LineItemListViewAdapter.LineItem> lines = List.of(
                new LineItemListViewAdapter.LineItem("TK2612121001", "2", "45,000", "5,000", "50,000", true,
                        "TK2612121001, ရန်ကုန်, မန္တလေး, Dec 13"),
                new LineItemListViewAdapter.LineItem("Total", "2", "45,000", "5,000", "50,000", false, null));
        LineItemListViewAdapter adapter = new LineItemListViewAdapter(app(), activity, lines);

        RecyclerView.ViewHolder item = row(adapter, parent, 0);
        assertEquals("TK2612121001", text(item, R.id.line_item_description));
        assertEquals("2", text(item, R.id.line_item_quantity));
        assertEquals("45,000", text(item, R.id.line_item_total_net_amt));
        assertEquals("5,000", text(item, R.id.line_item_total_commission_amt));
        item.itemView.findViewById(R.id.line_item_description).performClick();
        // Clicking an item line's description opens an alert dialog with this title.
        assertEquals("Invoice Item Detail", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The first comma-separated part is dropped and the rest are joined by commas without
        // spaces, while the three-part "a, b, c" yields an empty string.
        assertEquals("ရန်ကုန်,မန္တလေး,Dec 13", adapter.getDescription("TK2612121001, ရန်ကုန်, မန္တလေး, Dec 13"));
        assertEquals("", adapter.getDescription("a, b, c"));

        RecyclerView.ViewHolder total = row(adapter, parent, 1);
        // The total line is bound without a click listener, so tapping it opens nothing.
        assertFalse(total.itemView.findViewById(R.id.line_item_description).hasOnClickListeners());
        // the item row's view, recycled for the total line, opens no detail
        adapter.onBindViewHolder(item, 1);
        assertFalse(item.itemView.findViewById(R.id.line_item_description).hasOnClickListeners());
    }
}
