/*
 * Binds LoginDialog's seven view fields to views found by id in a source view and nulls them on
 * unbind, following ButterKnife's Unbinder contract.
 */
package com.ixnolio.alhaj.widgets;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;

public class LoginDialog_ViewBinding implements Unbinder {
  private LoginDialog target;

  /**
   * Searches the dialog window's decor view, so the dialog's content must already be set when this
   * runs.
   */
  public LoginDialog_ViewBinding(LoginDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginDialog_ViewBinding(LoginDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has a different type.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.passwordTextContainer = Utils.findRequiredView(source, R.id.passwordTextContainer, "field 'passwordTextContainer'");
    target.passwordText = Utils.findRequiredViewAsType(source, R.id.passwordText, "field 'passwordText'", EditText.class);
    target.fields = Utils.findRequiredView(source, R.id.fields, "field 'fields'");
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    LoginDialog target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.progressBar = null;
    target.editText = null;
    target.passwordTextContainer = null;
    target.passwordText = null;
    target.fields = null;
    target.radioGroup = null;
  }
}
