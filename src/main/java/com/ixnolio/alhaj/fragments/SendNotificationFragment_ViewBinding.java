/*
 * Binds the text input, send button and language spinner of a SendNotificationFragment's layout to
 * its fields when constructed, and nulls them in unbind(). The first two must be the app's own
 * EditText and Button widget types.
 */
package com.ixnolio.alhaj.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.widgets.Button;
import com.ixnolio.alhaj.widgets.EditText;

public final class SendNotificationFragment_ViewBinding implements Unbinder {
  private SendNotificationFragment target;

  public SendNotificationFragment_ViewBinding(SendNotificationFragment target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // The field is named button but is read from R.id.sendButton; renaming either side must keep
    // this pairing.
    target.button = Utils.findRequiredViewAsType(source, R.id.sendButton, "field 'button'", Button.class);
    target.langSpinner = Utils.findRequiredViewAsType(source, R.id.langSpinner, "field 'langSpinner'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    SendNotificationFragment target = this.target;
    // Unbinding twice throws rather than acting as a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.button = null;
    target.langSpinner = null;
  }
}
