/*
 * Fragment that signs an agent in: it ties the username and password fields to a sign-in button
 * and sends the credentials through the application's REST API. On success it stores the returned
 * token, user identity and auto-sign-in choice on MainApplication, then starts MainActivity. The
 * click listener on the button is the one path for both manual and automatic sign-in. When auto
 * sign-in is stored together with a previous user, onCreateView fills the fields and clicks the
 * button itself. Failure paths re-enable the button and show a message that hides itself after
 * three seconds.
 */
package com.ixdadex.busapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixdadex.busapp.components.FragmentViewModel;
import com.ixdadex.busapp.dtos.User;
import com.ixdadex.busapp.rest.models.AuthenticationTokenRep;
import com.ixdadex.busapp.rest.models.CredentialsRep;
import com.ixdadex.busapp.tasks.AuthException;
import com.ixdadex.busapp.tasks.HttpCallAsyncTask;

import java.io.IOException;

import okhttp3.Headers;
import retrofit2.Call;

public class AgentLoginActivity extends Fragment {

    /**
     * Obtained from the hosting activity, so other fragments on that activity see the same
     * instance; the close button posts to its swap request.
     */
    private FragmentViewModel fragmentViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_agent_login, container, false);
        // Keyed to requireActivity() rather than to this fragment, which is what makes the
        // instance shared.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(FragmentViewModel.class);
        final MainApplication mainApplication = (MainApplication) requireActivity().getApplication();

        final EditText emailEditText = rootView.findViewById(R.id.agent_sign_in_username);
        final EditText passwordEditText = rootView.findViewById(R.id.agent_sign_in_password);
        final CheckBox autoSignInCheckbox = rootView.findViewById(R.id.agent_auto_sign_in);
        final TextView errorMessageTextView = rootView.findViewById(R.id.agent_sign_in_error_message);
        final Button signInButton = rootView.findViewById(R.id.agent_sign_in_button);

        AppCompatImageButton closeButton = rootView.findViewById(R.id.close_agent_sign_in);
        // The close button only works when the allow_traveller_Booking boolean resource is true;
        // otherwise it is hidden but keeps its space (INVISIBLE, not GONE).
        if (this.getResources().getBoolean(R.bool.allow_traveller_Booking)) {
            closeButton.setOnClickListener((View view) -> {
                fragmentViewModel.getSwapRequest().postValue("swapToHome");
            });
        } else {
            closeButton.setVisibility(View.INVISIBLE);
        }

        // One watcher serves both fields, and whichever field changes, it re-checks the lengths of
        // both.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both fields need at least four characters; for example, a three-character
                // username keeps the button disabled whatever the password length.
                boolean shouldEnableSignInButton = emailEditText.getText().length() > 3 && passwordEditText.getText().length() > 3;
                signInButton.setEnabled(shouldEnableSignInButton);
            }
        };

        emailEditText.addTextChangedListener(watcher);
        passwordEditText.addTextChangedListener(watcher);

        // Runs for manual taps and for the auto sign-in performClick below. The field values are
        // captured at click time, so the success handler stores exactly what was sent.
        signInButton.setOnClickListener((View v)-> {
            // Indeterminate progress dialog; both onSuccess and onError dismiss it first.
            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), "Signing In", "Please wait...", true);

            final String _email = emailEditText.getText().toString();
            final String _password = passwordEditText.getText().toString();
            CredentialsRep params = new CredentialsRep();
            params.username = _email;
            params.password = _password;

            Call<AuthenticationTokenRep> call = mainApplication.getRestApi().authenticate(params);

            HttpCallAsyncTask<AuthenticationTokenRep> task = new HttpCallAsyncTask<AuthenticationTokenRep>(this.getContext(), call);
            // The handler must be set before task.execute() further down, which starts the call.
            task.setHandler(new HttpCallAsyncTask.Handler<AuthenticationTokenRep>() {
                @Override
                public void onSuccess(AuthenticationTokenRep entity, Headers headers) {
                    progressDialog.dismiss();
                    // A response whose authenticated flag is false is treated like bad credentials
                    // on the success path, not as an error.
                    if (entity.authenticated) {
                        signInButton.setText("Sign In");
                        signInButton.setEnabled(false);
                        errorMessageTextView.setVisibility(View.GONE);
                        mainApplication.setAccessToken(entity.authenticationToken);
                        // The user and location ids arrive as response headers, not in the body;
                        // OkHttp returns null for a header that is absent.
                        String userId = headers.get("Userid");
                        String locationId = headers.get("Locationid");
                        User user = new User(userId, _email, _password, locationId);
                        mainApplication.setLastLoggedInUserInfo(user);
                        // Remembered so that the next onCreateView can sign in automatically with
                        // the stored user.
                        mainApplication.setAutoSignIn(autoSignInCheckbox.isChecked());
                        startMainActivity();
                    } else {
                        signInButton.setText("Sign In");
                        signInButton.setEnabled(true);
                        errorMessageTextView.setText("Invalid user name or password");
                        errorMessageTextView.setVisibility(View.VISIBLE);
                        // Clears only the password, so the username stays for a retry.
                        passwordEditText.setText("");
                        // Hide error message after 3 seconds
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                errorMessageTextView.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                }

                @Override
                public void onError(Exception ex) {
                    progressDialog.dismiss();
                    signInButton.setText("Sign In");
                    signInButton.setEnabled(true);
                    String errorMessage = "Invalid user name or password";
                    // An IOException is shown as lost connectivity, an AuthException keeps the
                    // default invalid-credentials text, and any other exception shows its message
                    // after "Service error: ".
                    if (ex instanceof IOException) {
                        errorMessage = "No internet connection.";
                    } else if (!(ex instanceof AuthException)) {
                        errorMessage = "Service error: " + ex.getMessage();
                    }
                    errorMessageTextView.setText(errorMessage);
                    errorMessageTextView.setVisibility(View.VISIBLE);
                    // Hide error message after 3 seconds
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            errorMessageTextView.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
            });
            // Disabled while the request runs so a second submit cannot start; both failure paths
            // re-enable it.
            signInButton.setEnabled(false);
            signInButton.setText("Signing-in...");
            errorMessageTextView.setVisibility(View.INVISIBLE);
            task.execute();
        });

        // Placed after the click listener is attached, because performClick needs it; it requires
        // both the saved flag and a stored user.
        if (mainApplication.isAutoSignIn() && mainApplication.getLastLoggedInUserInfo() != null) {
            // Auto-signin
            User user = mainApplication.getLastLoggedInUserInfo();
            emailEditText.setText(user.getName());
            passwordEditText.setText(user.getPassword());
            // performClick invokes the listener directly, so this goes through the same path as a
            // tap.
            signInButton.performClick();
        }

        return rootView;
    }

    final void startMainActivity() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so pressing back from
        // MainActivity does not return to this login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        this.getActivity().finishActivity(0);
    }
}
