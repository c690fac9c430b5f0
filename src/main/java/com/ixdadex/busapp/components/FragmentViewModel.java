/*
 * Holds one LiveData string, shared at activity scope, through which the fragments post
 * "swapToHome" or "swapToAgentLogin" to ask for a screen swap.
 */
package com.ixdadex.busapp.components;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FragmentViewModel extends ViewModel {
    private final MutableLiveData<String> swapRequest = new MutableLiveData<>();

    public MutableLiveData<String> getSwapRequest() {
        return swapRequest;
    }
}
