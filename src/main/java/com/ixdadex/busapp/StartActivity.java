package com.ixdadex.busapp;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;

/**
 * Entry screen offering sign-in, booking in a Chrome Custom Tab, and the privacy policy.
 */
public class StartActivity extends BaseLocaleAppCompactActivity {

    //The TAG for the log
    public static String TAG = StartActivity.class.getSimpleName();

    private CustomTabsClient mClient;
    private CustomTabsSession mCustomTabsSession;
    private CustomTabsServiceConnection mCustomTabsServiceConnection;
    /**
     * Custom Tabs binding and warmup target only this browser package; if it is absent the bind
     * does not connect and the session stays null.
     */
    private static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainApplication mainApplication = (MainApplication) this.getApplication();

        setContentView(R.layout.activity_start);
        Button bookNowButton = findViewById(R.id.book_now_button);
        Button signInButton = findViewById(R.id.sign_in_button);
        Button privacyPolicyButton = findViewById(R.id.privacy_policy_button);

        //Create a connection to the Custom Tabs Service
        mCustomTabsServiceConnection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
                //Bound to CCT Service
                mClient = customTabsClient;
                //Warmup to load the Chrome
                mClient.warmup(0L);
                // The session is kept so the booking tab can reuse the warmed-up browser
                // connection.
                mCustomTabsSession = mClient.newSession(null);
            }

            // Only the client is cleared; the old session stays in the field and is still passed
            // to later tabs.
            @Override
            public void onServiceDisconnected(ComponentName name) {
                //Service dis-connected
                mClient = null;
            }
        };
        //Bind to the CCT service
        CustomTabsClient.bindCustomTabsService(StartActivity.this, CUSTOM_TAB_PACKAGE_NAME, mCustomTabsServiceConnection);

        //Button to sign in for Local Authentication Activity
        signInButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, EntryActivity.class);
            startActivity(intent);
        });

        //Loads the operator shopfront URL in the CCT without a title
        bookNowButton.setOnClickListener(v -> {
            // The booking page address comes from a string resource, not from code.
            String urlSignUp = getResources().getString(R.string.operator_shopfront_base_url);
            //Build the CCT and launch it
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(mCustomTabsSession)
                    .setToolbarColor(ContextCompat.getColor(this,R.color.app_color_primary))
                    .setShowTitle(false)
                    .build();
            customTabsIntent.launchUrl(StartActivity.this, Uri.parse(urlSignUp));
        });

        //Button to open the privacy policy content
        privacyPolicyButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, ContentWebViewActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Android asks for the unbind whatever the bind returned.
        unbindService(mCustomTabsServiceConnection);
    }

    /**
     * Opens the main screen; finishActivity(0) ends a child started for result with request code
     * 0, not this activity.
     */
    private void startMainActivity() {
        Intent mainActivityIntent = new Intent(StartActivity.this, MainActivity.class);
        startActivity(mainActivityIntent);
        finishActivity(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
