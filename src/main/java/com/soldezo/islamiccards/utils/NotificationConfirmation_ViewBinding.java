/*
 * Looks up the dialog's OK and Cancel buttons in the given view and assigns them, as
 * MaterialButton, to NotificationConfirmation's fields; unbind clears them and throws
 * IllegalStateException if it is called twice.
 */
package com.soldezo.islamiccards.utils;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldezo.islamiccards.R;
import com.google.android.material.button.MaterialButton;

public class NotificationConfirmation_ViewBinding implements Unbinder {
  private NotificationConfirmation target;

  public NotificationConfirmation_ViewBinding(NotificationConfirmation target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a MaterialButton,
    // and names the field in its message.
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", MaterialButton.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    NotificationConfirmation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;
    target.btnCancel = null;
  }
}
