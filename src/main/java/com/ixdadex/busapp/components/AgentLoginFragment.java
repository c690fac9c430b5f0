/*
 * Inflates the agent sign-in screen and wires its controls only when the allow_traveller_Booking
 * boolean resource is true. The close button posts "swapToHome" to the activity-scoped
 * FragmentViewModel. A shared text watcher enables the sign-in button from both fields. The button
 * sends the credentials to the authenticate endpoint through an HttpCallAsyncTask, with a progress
 * dialog shown while the call runs. When the flag is false, no listeners are attached and the
 * close button is hidden.
 */
package com.ixdadex.busapp.components;

import android.app.ProgressDialog;
import android.os.Bundle;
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

import com.ixdadex.busapp.MainApplication;
import com.ixdadex.busapp.R;
import com.ixdadex.busapp.rest.models.AuthenticationTokenRep;
import com.ixdadex.busapp.rest.models.CredentialsRep;
import com.ixdadex.busapp.tasks.HttpCallAsyncTask;

import okhttp3.Headers;

import retrofit2.Call;

public class AgentLoginFragment extends Fragment {

    private FragmentViewModel fragmentViewModel;

    public AgentLoginFragment() {
        // Required empty constructor
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_agent_login, container, false);

        // Scoping to the activity gives this fragment the same FragmentViewModel instance that
        // TravellerBookingFragment uses, so the two screens share one swap channel.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(FragmentViewModel.class);

        MainApplication app = (MainApplication) requireActivity().getApplication();

        var agentUserNameText = view.<EditText>findViewById(R.id.agent_sign_in_username);
        var agentPassword = view.<EditText>findViewById(R.id.agent_sign_in_password);
        var rememberPassword = view.<CheckBox>findViewById(R.id.agent_auto_sign_in);
        var errorMessageBox = view.<TextView>findViewById(R.id.agent_sign_in_error_message);
        var signInButton = view.<Button>findViewById(R.id.agent_sign_in_button);

        var closeSignInButton = view.<AppCompatImageButton>findViewById(R.id.close_agent_sign_in);
        // Every listener is attached inside this branch, so with the flag off the text fields and
        // the sign-in button get no behaviour here.
        if (getResources().getBoolean(R.bool.allow_traveller_Booking)) {
            closeSignInButton.setOnClickListener(v -> {
                // postValue delivers on the main thread later. If several posts arrive before
                // delivery, only the last value is seen.
                fragmentViewModel.getSwapRequest().postValue("swapToHome");
            });

            TextWatcher textWatcher = new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Intentionally empty
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Intentionally empty
                }

                public void afterTextChanged(Editable s) {

                    // Each field needs at least four characters: with "abc" in either field the
                    // button stays disabled, and four or more in both enables it. Both fields
                    // share this watcher and the check reads both, so editing either one updates
                    // the button.
                    boolean areBothNonEmpty = agentUserNameText.getText().length() > 3 && agentPassword.getText().length() > 3;

                    signInButton.setEnabled(areBothNonEmpty);
                }
            };

            agentUserNameText.addTextChangedListener(textWatcher);
            agentPassword.addTextChangedListener(textWatcher);

            signInButton.setOnClickListener(v -> {
                // Kept, so the sign-in task dismisses it when the call ends.
                ProgressDialog progressDialog = ProgressDialog.show(getContext(), "Signing In", "Please wait...", true);
                // The field values are read when the button is clicked, not when the watcher last
                // ran.
                String email = agentUserNameText.getText().toString();
                String password = agentPassword.getText().toString();

                var credentials = new CredentialsRep();
                credentials.username = email;
                credentials.password = password;

                // The Call is only built here. Nothing is sent until the task executes it.
                Call<AuthenticationTokenRep> call = app.getRestApi().authenticate(credentials);
                var task = new HttpCallAsyncTask<>(getContext(), call);
                // The handler is set before execute so the outcome is delivered to it. Both
                // branches only dismiss the dialog, and the token and headers are not kept.
                task.setHandler(new HttpCallAsyncTask.Handler<AuthenticationTokenRep>() {
                    public void onSuccess(AuthenticationTokenRep response, Headers headers) {
                        progressDialog.dismiss();
                    }

                    public void onError(Exception e) {
                        progressDialog.dismiss();
                    }
                });
                task.execute();
            });

        } else {
            // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
            closeSignInButton.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
