/*
 * Builds a title-less Dialog from the common_my_dialog layout and wires its two text buttons to
 * one caller-supplied MyDialogOnClick. Callers set the texts and the listener after construction,
 * then show the public dialog themselves. The cancel button dismisses first and then notifies. The
 * ok button only notifies, so an ok listener that wants the dialog closed must dismiss it.
 */
package com.talsalia.talsalia.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talsalia.talsalia.R;

/**
 * A message with two buttons: cancle closes the dialog, ok leaves closing to the caller.
 * view is the line between the buttons.
 */
public class MyDialog {

    public Dialog dialog;
    public TextView cancle;
    public TextView ok;
    public View view;
    private TextView message;
    private MyDialogOnClick myDialogOnClick;

    public MyDialog(Context context) {
        dialog = new Dialog(context);
        // Must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_my_dialog);
        message = (TextView) dialog.findViewById(R.id.tv_mydialog_message);
        cancle = (TextView) dialog.findViewById(R.id.tv_mydialog_cancle);
        view = dialog.findViewById(R.id.v_mydialog_line);
        ok = (TextView) dialog.findViewById(R.id.tv_mydialog_ok);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // setMyDialogOnClick must have been called before either button is tapped, since
                // the listener field is used directly here and in the ok handler.
                myDialogOnClick.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialogOnClick.ok();
            }
        });
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setCancle(String text) {
        cancle.setText(text);
    }

    public void setOk(String text) {
        ok.setText(text);
    }

    public void setMyDialogOnClick(MyDialogOnClick myDialogOnClick) {
        this.myDialogOnClick = myDialogOnClick;
    }

    public interface MyDialogOnClick {
        void ok();

        void cancel();
    }
}
