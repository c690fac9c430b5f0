/*
 * Hosts one fragment container that starts with the traveller booking fragment or with
 * AgentLoginActivity, chosen by a boolean resource. The container is swapped when a fragment posts
 * one of two strings to the swap request of a FragmentViewModel shared with this activity. The
 * privacy policy link opens ContentWebViewActivity.
 */
package com.ixdadex.busapp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.ixdadex.busapp.components.FragmentViewModel;
import com.ixdadex.busapp.components.TravellerBookingFragment;

public class EntryActivity extends AppCompatActivity {
    private FragmentViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_entry);
        // This resource value only chooses the first fragment; later swaps come from the view
        // model.
        boolean allowTravellerBooking = getResources().getBoolean(R.bool.allow_traveller_Booking);

        // On recreation the fragment manager restores the fragments, so adding them again would
        // stack duplicates; the observer and the policy click listener are registered every time.
        if (savedInstanceState == null) {
            if (allowTravellerBooking) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .setReorderingAllowed(true)
                        .add(R.id.fragment_container_view
                                , TravellerBookingFragment.class
                                , null)
                        .commit();
            } else {
                getSupportFragmentManager()
                        .beginTransaction()
                        .setReorderingAllowed(true)
                        .add(R.id.fragment_container_view
                                , AgentLoginActivity.class
                                , null)
                        .commit();
            }
        }

        // The view model is scoped to this activity, so a fragment that asks this activity for it
        // gets the same instance and can post swap requests.
        mViewModel = new ViewModelProvider(this).get(FragmentViewModel.class);
        // Only the two exact strings below trigger a swap; any other value is ignored. A handled
        // signal is cleared, so the observer of a recreated activity does not swap again.
        mViewModel.getSwapRequest().observe(this, value -> {
            // Update the UI
            if ("swapToAgentLogin".equals(value)) {
                swapToAgentLoginFragment();
                mViewModel.getSwapRequest().setValue(null);
            } else if ("swapToHome".equals(value)) {
                swapToHomeFragment();
                mViewModel.getSwapRequest().setValue(null);
            }
        });

        TextView policyView = findViewById(R.id.privacy_policy_view);
        policyView.setOnClickListener(v -> {
            Intent intent = new Intent(EntryActivity.this, ContentWebViewActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Replaces the container without adding to the back stack, so back from here leaves the
     * activity instead of returning to the agent login.
     */
    public void swapToHomeFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .setCustomAnimations(R.anim.slide_up, 0, 0, R.anim.slide_down)
                .replace(R.id.fragment_container_view, TravellerBookingFragment.class, null)
                .commit();
    }

    /**
     * The agent login is pushed onto the back stack under "homeFragment", so back pops it and
     * restores the previous fragment with the slide_down exit animation.
     */
    public void swapToAgentLoginFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .setCustomAnimations(R.anim.slide_up, 0, 0, R.anim.slide_down)
                .replace(R.id.fragment_container_view, AgentLoginActivity.class, null)
                .addToBackStack("homeFragment")
                .commit();
    }
}
