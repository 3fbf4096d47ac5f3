// Stand-in for the vendor SDK's confirm dialog; the same dialog as DialogUtil.createAlertDialog.
package com.talvefen.sdk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialog {

    public static AlertDialog create(Context context, String title, String message,
                                     DialogInterface.OnClickListener listener) {
        return DialogUtil.createAlertDialog(context, title, message, listener);
    }
}
