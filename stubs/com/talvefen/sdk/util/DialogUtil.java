// Stand-in for the vendor SDK's dialog factories: real AlertDialogs whose OK button calls the listener passed in.
package com.talvefen.sdk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    /** Message, OK (calls the listener) and Cancel (only dismisses). */
    public static AlertDialog createConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public static AlertDialog confirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        return createConfirmDialog(context, message, listener);
    }

    /** Title, message and one OK button that calls the listener. */
    public static AlertDialog createAlertDialog(Context context, String title, String message,
                                                DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .create();
    }

    public static AlertDialog alertDialog(Context context, String title, String message,
                                          DialogInterface.OnClickListener listener) {
        return createAlertDialog(context, title, message, listener);
    }

    public static AlertDialog createMessageDialog(Context context, String message) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
