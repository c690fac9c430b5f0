/*
 * Inflates the traveller booking screen and makes its login_as_agent text post "swapToAgentLogin"
 * to the activity-scoped FragmentViewModel. This mirrors the agent screen's close button, which
 * posts "swapToHome".
 */
package com.ixdadex.busapp.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixdadex.busapp.R;

public class TravellerBookingFragment extends Fragment {

    private FragmentViewModel fragmentViewModel;

    public TravellerBookingFragment() {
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
        View view = inflater.inflate(R.layout.fragment_traveller_booking, container, false);

        // Using requireActivity as the owner returns the instance that AgentLoginFragment also
        // uses.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(FragmentViewModel.class);

        TextView loginAsAgent = view.findViewById(R.id.login_as_agent);

        loginAsAgent.setOnClickListener(v -> {
            // postValue hands the value to the main thread later, so observers see it after this
            // click handler returns.
            fragmentViewModel.getSwapRequest().postValue("swapToAgentLogin");
        });

        return view;
    }
}
