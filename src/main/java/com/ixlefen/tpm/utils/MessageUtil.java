/*
 * Shows messages to the user as Toasts or AlertDialogs, taking either string resource ids or
 * literal strings. The Toast overloads without a duration use Toast.LENGTH_LONG. Dialog buttons
 * use fixed string resources for their labels. A null button listener makes that button simply
 * close the dialog. presentarDialog puts its message in a scrolling text view, so long text can be
 * read in full.
 */
package com.ixlefen.tpm.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlefen.tpm.R;

public class MessageUtil {

    public static void showMessage(Context ctx, int message) {
        showMessage(ctx, message, Toast.LENGTH_LONG);
    }

    /**
     * time is expected to be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showMessage(Context ctx, int message, int time) {
        Toast.makeText(ctx,  message, time).show();
    }

    public static void showMessage(Context ctx, String message) {
        showMessage(ctx, message, Toast.LENGTH_LONG);
    }

    public static void showMessage(Context ctx, String message, int time) {
        Toast.makeText(ctx,  message, time).show();
    }

    public static void showError(Context ctx, int message) {
        // A single neutral button with a null listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(ctx).setMessage(message).setNeutralButton(R.string.fechar, null).show();
    }

    public static void showError(Context ctx, String message) {
        new AlertDialog.Builder(ctx).setMessage(message).setNeutralButton(R.string.fechar, null).show();
    }

    public static void confirmMessage(Context ctx, int message, int title, OnClickListener okListener) {
        // Only the positive button runs code. The negative button has a null listener and just
        // closes the dialog.
        new AlertDialog.Builder(ctx).setTitle(title).setMessage(message).setPositiveButton(R.string.sim, okListener).setNegativeButton(R.string.nao, null).show();
    }

    public static void confirmMessageOk(Context ctx, int message, int title, OnClickListener okListener) {
        // One positive button only; okListener runs before the dialog closes.
        new AlertDialog.Builder(ctx).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, okListener).show();
    }

    public static void confirmMessage(Context ctx, int message, int title, OnClickListener okListener,
        OnClickListener cancelListener) {
        new AlertDialog.Builder(ctx).setTitle(title).setMessage(message).setPositiveButton(R.string.sim, okListener)
            .setNegativeButton(R.string.nao, cancelListener).show();
    }
    
    public static void confirmMessage(Context ctx, String message, int title, OnClickListener okListener,
        OnClickListener cancelListener) {
        new AlertDialog.Builder(ctx).setTitle(title).setMessage(message).setPositiveButton(R.string.sim, okListener)
            .setNegativeButton(R.string.nao, cancelListener).show();
    }

    public static void alertMessage(Context ctx, int message, int title) {
        new AlertDialog.Builder(ctx).setTitle(title).setMessage(message).setNeutralButton(R.string.aceitar, null).show();
    }

    public static void alertMessage(Context ctx, String message, int title) {
        new AlertDialog.Builder(ctx).setTitle(title).setMessage(message).setNeutralButton(R.string.aceitar, null).show();
    }

    public static void presentarMensajes(Context context, String[] mensajes, String titulo) {
        // With a null item listener, tapping an entry only closes the list dialog.
        new AlertDialog.Builder(context).setTitle(titulo).setItems(mensajes, null)
                .setPositiveButton(R.string.fechar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    public static void presentarDialog(Context context, String msg, int tituloId) {
        AlertDialog alertChoice = new AlertDialog.Builder(context).create();

        alertChoice.setTitle(tituloId);

        alertChoice.setView(viewDialogScreen(context, msg));

        // This setButton overload takes a CharSequence, so the label resource is resolved to a
        // string first.
        alertChoice.setButton(ResourceUtil.getString(R.string.fechar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertChoice.show();
    }

    /**
     * A ScrollView may hold only one direct child. The TextView therefore sits inside a
     * LinearLayout, which becomes that child.
     */
    private static View viewDialogScreen(Context ctx, String msgToast) {
        ScrollView scrollView = new ScrollView(ctx);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout dialogScreen = new LinearLayout(ctx);
        dialogScreen.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView txt = new TextView(ctx);

        txt.setText(msgToast);

        scrollView.addView(dialogScreen);

        dialogScreen.addView(txt);

        return scrollView;
    }

}
