/*
 * Lets a logged-in user change the password. The change button is enabled only while the new
 * password and its confirmation are both longer than four characters and equal. A click sends the
 * current password, the new password, its confirmation and the stored user id through
 * HttpCallAsyncTask behind a progress dialog. On a positive result, user info rebuilt from the
 * response headers and the returned password is stored, and the form is replaced by a message box.
 * On an error or a negative result, the fields are cleared and an error message is shown.
 */
package com.ixdadex.busapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixdadex.busapp.dtos.User;
import com.ixdadex.busapp.rest.models.AccountRep;
import com.ixdadex.busapp.tasks.HttpCallAsyncTask;

import okhttp3.Headers;

import retrofit2.Call;

public class  ChangePasswordActivity extends BaseLocaleAppCompactActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        Toolbar myToolbar = findViewById(R.id.app_bar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        MainApplication mainApplication = (MainApplication)getApplication();
        // Without an access token, the token is cleared, the entry screen is opened and this one
        // is finished.
        if (!mainApplication.hasAccessToken()) {
            startLoginActivity();
        }

        final EditText currentPasswordText = findViewById(R.id.current_password);
        final EditText passwordText = findViewById(R.id.password);
        final EditText confirmedPasswordText = findViewById(R.id.confirmed_password);
        final Button changedPasswordButton = findViewById(R.id.change_password_btn);
        // The button starts disabled and is changed only by the watcher and the request handlers.
        changedPasswordButton.setEnabled(false);
        final TextView errorMessageTextView = findViewById(R.id.error_message);
        final TextView successMessageTextView = findViewById(R.id.success_message);

        TextWatcher applyTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // For example, "abcde" in both fields gives lengths 5 and 5, both above 4, and
                // equal text, so the button is enabled; "abcd" in both stays disabled. The current
                // password field has no watcher and is not checked.
                boolean button_isEnabled = ((passwordText.getText().length() > 4) && confirmedPasswordText.getText().length() > 4) && passwordText.getText().toString().equals(confirmedPasswordText.getText().toString());
                changedPasswordButton.setEnabled(button_isEnabled);
            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        };
        passwordText.addTextChangedListener(applyTextWatcher);
        confirmedPasswordText.addTextChangedListener(applyTextWatcher);

        changedPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling on click stops a second request from being sent while the first is in
                // flight.
                changedPasswordButton.setEnabled(Boolean.FALSE);
                String password = passwordText.getText().toString();
                String confirmedPassword = confirmedPasswordText.getText().toString();
                String currentPassword = currentPasswordText.getText().toString();


                AccountRep accountRep = new AccountRep();
                accountRep.setConfirmedPassword(confirmedPassword);
                accountRep.setCurrentPassword(currentPassword);
                accountRep.setPassword(password);
                // The user id comes from the stored last logged-in user, so that info must be set
                // before a change can be sent.
                accountRep.setUserId(mainApplication.getLastLoggedInUserInfo().getId());

                Call<AccountRep> changePasswordCall = mainApplication.getRestApi().changePassword(accountRep);
                HttpCallAsyncTask<AccountRep> httpCallAsyncTask = new HttpCallAsyncTask<>(ChangePasswordActivity.this, changePasswordCall);

                final ProgressDialog progressDialog = ProgressDialog.show(ChangePasswordActivity.this, "Changing Password", "Please wait...", true);
                httpCallAsyncTask.setHandler(new HttpCallAsyncTask.Handler<AccountRep>() {
                    @Override
                    public void onError(Exception err) {
                        // On any request error, the dialog is closed and the form is reset with an
                        // error message, the same way as for a negative result.
                        progressDialog.dismiss();
                        changedPasswordButton.setEnabled(Boolean.TRUE);
                        confirmedPasswordText.setText("");
                        currentPasswordText.setText("");
                        passwordText.setText("");
                        errorMessageTextView.setText("Change password failed.");
                        errorMessageTextView.setVisibility(View.VISIBLE);
                        successMessageTextView.setVisibility(View.GONE);
                        currentPasswordText.requestFocus();
                    }

                    @Override
                    public void onSuccess(AccountRep result, Headers headers) {
                        progressDialog.dismiss();
                        // A null body or a false result counts as a failure.
                        if (result != null && result.isResult()) {
                            // The user info is rebuilt from the response headers Userid, username
                            // and Locationid, with the password taken from the result; OkHttp
                            // looks headers up without regard to case.
                            String id = headers.get("Userid");
                            String name = headers.get("username");
                            String locationId = headers.get("Locationid");
                            User loginUser = new User(id, name, result.getPassword(), locationId);
                            mainApplication.setLastLoggedInUserInfo(loginUser);
                            successMessageTextView.setText("Password is successfully changed.");
                            successMessageTextView.setVisibility(View.VISIBLE);
                            errorMessageTextView.setVisibility(View.GONE);
                            confirmedPasswordText.setText("");
                            currentPasswordText.setText("");
                            passwordText.setText("");
                            changedPasswordButton.setEnabled(Boolean.TRUE);
                            // The form is hidden and the message box shown, so the user must leave
                            // the screen before making another change.
                            ChangePasswordActivity.this.findViewById(R.id.password_change_form).setVisibility(View.GONE);
                            ChangePasswordActivity.this.findViewById(R.id.message_box).setVisibility(View.VISIBLE);
                        } else {
                            // Enabled before the fields are cleared, so the watcher disables it
                            // again for the empty fields.
                            changedPasswordButton.setEnabled(Boolean.TRUE);
                            confirmedPasswordText.setText("");
                            currentPasswordText.setText("");
                            passwordText.setText("");
                            errorMessageTextView.setText("Change password failed.");
                            errorMessageTextView.setVisibility(View.VISIBLE);
                            successMessageTextView.setVisibility(View.GONE);
                        }
                        currentPasswordText.requestFocus();
                    }
                });
                httpCallAsyncTask.execute();
            }
        });

    }

    private void startMainActivity() {
        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        startActivity(mainActivityIntent);
        finishActivity(0);
    }

    /**
     * The stored access token is cleared before the entry screen opens, and this screen finishes
     * so back does not return to it.
     */
    private void startLoginActivity() {
        ((MainApplication)getApplication()).unsetAccessToken();
        Intent loginIntent = new Intent(this, EntryActivity.class);
        startActivity(loginIntent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the options menu has no items.
        return true;
    }
}
