/*
 * Spinner adapter that shows each payment-method item as an image and a label from one row layout.
 * The same layout is used for the closed spinner and for its dropdown rows, and dropdown rows get
 * extra padding.
 */
package com.ixdadex.busapp.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdadex.busapp.R;

import java.util.List;

public class CustomSpinnerAdapter extends ArrayAdapter<CustomPaymentMethodItem> {

    public CustomSpinnerAdapter(Context context, List<CustomPaymentMethodItem> items) {
        // Resource id 0 is passed because ArrayAdapter's own inflation is never used. Both view
        // methods inflate custom_payment_method_spinner themselves.
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = createCustomView(position, convertView, parent);
        // The 20 px padding on every side is set on each call, so a reused row always ends up with
        // the same padding.
        view.setPadding(20, 20, 20, 20);
        return view;
    }

    private View createCustomView(int position, View convertView, ViewGroup parent) {


        // A recycled row is reused when one is given. Otherwise the layout is inflated without
        // attaching it, since the adapter view attaches it.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_payment_method_spinner, parent, false);
        }

        ImageView imageView = convertView.findViewById(R.id.spinnerImage);
        TextView textView = convertView.findViewById(R.id.spinnerText);

        CustomPaymentMethodItem item = getItem(position);

        // For a null item, a reused row keeps its earlier image and text.
        if (item != null) {
            imageView.setImageResource(item.getImageResource());
            textView.setText(item.getText());
        }

        return convertView;
    }

}
