/*
 * Checks that opening the content screen without extras makes its WebView load the address held in
 * the privacy-policy string resource, read back through the Robolectric shadow.
 */
package com.ixdadex.busapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ContentWebViewActivityTest extends AppTest {

    @Test
    public void loadsThePrivacyPolicyAddress() {
        ContentWebViewActivity policy = Robolectric.buildActivity(ContentWebViewActivity.class).setup().get();
        WebView webView = policy.findViewById(R.id.webView);
        assertEquals(policy.getString(R.string.privacy_policy_url), shadowOf(webView).getLastLoadedUrl());
    }
}
