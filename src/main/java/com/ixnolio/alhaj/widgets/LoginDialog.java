/*
 * Dialog that collects a login name, an account type chosen from a radio group and, for campaigner
 * accounts, a password, then hands them to a LoginListener when the button is pressed. init
 * inflates the layout and binds the views before wiring listeners, so the fields are non-null by
 * then. showProgress swaps the input fields for a progress bar.
 */
package com.ixnolio.alhaj.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.utils.AccountType;

public class LoginDialog extends AppCompatDialog {

    @BindView(R.id.button)
    Button button;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.passwordTextContainer)
    View passwordTextContainer;
    @BindView(R.id.passwordText)
    EditText passwordText;
    @BindView(R.id.fields)
    View fields;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    private ViewGroup rootView;

    public LoginDialog(Context context) {
        super(context);
        init();
    }

    public LoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected LoginDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // The inflated root is kept as the scene root for the animated show and hide of the
        // password field.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.dialog_login, null);
        setContentView(rootView);
        // Binding must come before the listener setup below, which dereferences the bound fields.
        ButterKnife.bind(this, rootView);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // HAJ is used when no radio button, or an unlisted one, is checked.
                AccountType type = AccountType.HAJ;
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.radio_campaigner:
                        type = AccountType.CAMPAIGNERS;
                        break;
                    case R.id.radio_haj:
                        type = AccountType.HAJ;
                        break;
                    case R.id.radio_relative:
                        type = AccountType.RELATIVE;
                        break;
                }
                String password = "";
                if (passwordText.getText() != null && passwordText.getText().toString().length() > 0) {
                    password = passwordText.getText().toString();
                }

                // A click with an empty login is silently ignored. A campaigner click with an
                // empty password is ignored too, while other types send an empty password.
                if (editText.getText() == null || editText.getText().length() <= 0)
                    return;
                // Campaigner accounts require a password
                if (type == AccountType.CAMPAIGNERS) {
                    if (password.length() <= 0)
                        return;
                }
                // Passes the dialog instance along with the login text, the password and the
                // chosen type.
                loginListener.loginClicked(LoginDialog.this, editText.getText().toString(), password, type);
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // A 100 ms AutoTransition on rootView animates the password field appearing or
                // collapsing.
                Transition transition = new AutoTransition();
                    transition.setDuration(100);
                    TransitionManager.beginDelayedTransition(rootView, transition);

                    if (id == R.id.radio_campaigner) {
                        passwordTextContainer.setVisibility(View.VISIBLE);
                    } else {
                        // Leaving the campaigner option clears any typed password, so none is sent
                        // for a type whose password field is hidden.
                        if (passwordText.getText() != null) {
                            passwordText.getText().clear();
                        }
                        passwordTextContainer.setVisibility(View.GONE);
                    }
            }
        });
    }

    /**
     * Set only by show(LoginListener), and the click handler calls it without a null check, so the
     * dialog must be shown through that method.
     */
    private LoginListener loginListener;

    /**
     * Exactly one of the input fields and the spinner is visible after each call.
     */
    public void showProgress(boolean showProgress) {
        if (showProgress) {
            fields.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            fields.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    public void show(LoginListener loginListener) {
        this.loginListener = loginListener;
        super.show();
    }

    public interface LoginListener {
        void loginClicked(LoginDialog loginDialog, String login, String password, AccountType type);

        void logout();
    }
}
