/*
 * Builds and shows the app's three dialog styles. The error dialog puts its message in a TextView
 * with the Myanmar typeface and has one OK button. The success dialog has one Continue button, and
 * the confirmation dialog has Yes and No. show() returns at once, so callers react to a tap only
 * through the listeners they pass.
 */
package com.ixdadex.busapp.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.widget.TextView;

import com.ixdadex.busapp.utilities.FontCache;

public class AlertDialogHelper {

    public static void showErrorDialog(Context context, String title, String message){
        // Passes a no-op listener, so OK only closes the dialog.
        showErrorDialog(context, title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    public static void showErrorDialog(Context context, String title, String message, DialogInterface.OnClickListener extraButtonOnClickListener){
        AlertDialog errorDialog = new AlertDialog.Builder(context).create();
        errorDialog.setTitle(title);
        TextView dialogMessageTextView = new TextView(context);
        // setPadding takes raw pixels, so the padding looks smaller on denser screens.
        dialogMessageTextView.setPadding(20, 20, 20, 20);
        // The message is shown in its own TextView rather than through setMessage so that the
        // Myanmar typeface applies; the other two dialogs use the default font.
        dialogMessageTextView.setTypeface(FontCache.getMyanmarTypeface(context, Typeface.NORMAL));
        errorDialog.setView(dialogMessageTextView);
        dialogMessageTextView.setText(message);
        errorDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",extraButtonOnClickListener);
        errorDialog.show();
    }

    public static void showSuccessDialog(Context context, String title, String message){
        AlertDialog successDialog = new AlertDialog.Builder(context).create();
        successDialog.setTitle(title);
        successDialog.setMessage(message);
        // The Continue listener does nothing, so tapping it only closes the dialog.
        successDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Continue", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        successDialog.show();
    }

    /**
     * show() does not block, so the value returned is the answer so far: false, as the user has
     * not tapped yet. The caller acts on the answer in onConfirmed, which runs when Yes is tapped.
     */
    public static boolean showConfirmationDialog(Context context, String title, String message, DialogInterface.OnClickListener onConfirmed){
        // Gives the anonymous listeners a mutable slot; captured locals must be final, so a plain
        // boolean could not be reassigned.
        final SparseArray<Boolean> result = new SparseArray<Boolean>();
        result.put(0, false);

        final AlertDialog confirmationDialog = new AlertDialog.Builder(context).create();
        confirmationDialog.setTitle(title);
        confirmationDialog.setMessage(message);
        confirmationDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmationDialog.dismiss();
                result.put(0, true);
                // onConfirmed must not be null. The No button calls nothing of the caller's.
                onConfirmed.onClick(dialog, which);
            }
        });
        confirmationDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmationDialog.dismiss();
                result.put(0, false);
            }
        });
        confirmationDialog.show();
        return result.get(0);
    }
}
