/*
 * Shows a confirmation dialog built from view_popup_notification, binding its OK and Cancel
 * buttons to this object's fields on each showDialog call. OK runs the caller's listener and then
 * dismisses the dialog, while Cancel only dismisses it. Every dismissal reaches the caller's
 * dismiss listener.
 */
package com.soldezo.islamiccards.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldezo.islamiccards.R;
import com.soldezo.islamiccards.base.BaseActivity;
import com.google.android.material.button.MaterialButton;

public class NotificationConfirmation {

    BaseActivity activity;
    Dialog dialog;

    @BindView(R.id.btn_ok)
    MaterialButton btnOk;

    @BindView(R.id.btn_cancel)
    MaterialButton btnCancel;

    public NotificationConfirmation(BaseActivity activity) {
        this.activity = activity;


    }

    public void showDialog(View.OnClickListener onOkClicked, DialogInterface.OnDismissListener onDismissListener) {

        // A new Dialog is created on each call and replaces the dialog field, so the button
        // handlers dismiss the most recent one.
        dialog = new Dialog(activity, R.style.Theme_Transparent_Dialog);

        //setting custom layout to dialog
        View view = LayoutInflater.from(activity).inflate(R.layout.view_popup_notification, null, false);
        dialog.setContentView(view);

        // Binding must come after the view is inflated and before the listeners are set up,
        // because btnOk and btnCancel are null until then.
        ButterKnife.bind(this, view);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOkClicked.onClick(view);
                // onOkClicked runs first, and the dismiss then fires the dismiss listener, so the
                // caller sees the OK before the dismissal.
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onDismissListener.onDismiss(dialogInterface);
            }
        });

    }
}
