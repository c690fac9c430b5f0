/*
 * Shows a modal list dialog and reports either the chosen entry, as a key plus its visible label,
 * or cancellation to a listener. Each show overload turns its input into two parallel string
 * arrays, labels and keys, and ends in the three-argument array form. That form builds and shows a
 * new AlertDialog on every call. Where no keys are given, the labels double as keys.
 */
package com.ixdadex.busapp.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.HashMap;

public class ListSelectorDialog {
    Context context;
    AlertDialog.Builder adb;
    String title;

    ListSelectorDialog(Context context) {
        this.context = context;
    }

    public ListSelectorDialog(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    ListSelectorDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    ListSelectorDialog show(ArrayList<String> list, final ListSelectorDialogListener listener) {
        final String[] items = list.toArray(new String[list.size()]);
        show(items, items, listener);
        return this;
    }

    ListSelectorDialog show(ArrayList<String> list, ArrayList<String> keys, final ListSelectorDialogListener listener) {
        final String[] items = list.toArray(new String[list.size()]);
        final String[] keyList = keys.toArray(new String[keys.size()]);
        show(items, keyList, listener);
        return this;
    }


    /**
     * Labels are the map values and keys are the map keys. HashMap iteration order is unspecified,
     * so the list order may differ from insertion order. A null value throws NullPointerException
     * from toString.
     */
    public ListSelectorDialog show(HashMap hashMap, final ListSelectorDialogListener listener) {
        String[] keys = new String[hashMap.size()];
        String[] values = new String[hashMap.size()];

        int counter = 0;
        for(Object key : hashMap.keySet()) {
            keys[counter] = key.toString();
            values[counter] = hashMap.get(key).toString();
            counter++;
        }

        show(values, keys, listener);
        return this;
    }

    public ListSelectorDialog show(String[] items, final ListSelectorDialogListener listener) {
        show(items, items, listener);
        return this;
    }

    /**
     * keys must be at least as long as items, because a tap at index which reads keys[which].
     */
    public ListSelectorDialog show(final String[] items, final String[] keys, final ListSelectorDialogListener listener) {
        adb = new AlertDialog.Builder(context);
        // Because the dialog is not cancelable, a back press or outside tap does not close it. It
        // closes through a list tap or Cancel, and each of these calls the listener once.
        adb.setCancelable(false);
        adb.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.selectedItem(keys[which], items[which]);
            }
        });

        adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.selectorCanceled();
            }
        });

        // The title is read at show time, so setTitle only takes effect if it is called before
        // show.
        adb.setTitle(this.title);
        adb.show();
        return this;
    }

    public interface ListSelectorDialogListener {
        void selectedItem(String key, String description);
        void selectorCanceled();
    }
}
