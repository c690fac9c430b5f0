/*
 * Checks the start screen's buttons and menu and where each one leads, and saves a picture of the
 * screen as it renders.
 */
package com.ixdadex.busapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics make drawing produce real pixels, and the qualifiers fix a 360 by 640 dp screen
 * at xxhdpi, three pixels per dp, which is a 1080 by 1920 pixel screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartActivityTest extends AppTest {

    private StartActivity start() {
        // visible() attaches and lays out the window, which both isShown and the decor view's size
        // depend on.
        return Robolectric.buildActivity(StartActivity.class).setup().visible().get();
    }

    /** Also the app's start command: what the start screen shows goes to target/start-screen.png. */
    @Test
    public void showsItsThreeButtons() throws Exception {
        StartActivity activity = start();
        for (int id : new int[] {R.id.sign_in_button, R.id.book_now_button, R.id.privacy_policy_button}) {
            Button button = activity.findViewById(id);
            assertTrue(button.isShown());
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's measured size, so the whole window is captured,
        // including anything drawn around the content.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, which it does under a Maven build; PNG ignores
        // the quality value of 100.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void signInOpensTheSignInScreen() {
        StartActivity activity = start();
        activity.findViewById(R.id.sign_in_button).performClick();
        next(activity, EntryActivity.class);
    }

    @Test
    public void bookNowOpensTheShopfrontInACustomTab() {
        StartActivity activity = start();
        activity.findViewById(R.id.book_now_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Book Now opens the shopfront base URL as a view intent, not as an activity of the app.
        assertEquals(activity.getString(R.string.operator_shopfront_base_url), intent.getDataString());
    }

    @Test
    public void privacyPolicyOpensThePolicyPage() {
        StartActivity activity = start();
        activity.findViewById(R.id.privacy_policy_button).performClick();
        next(activity, ContentWebViewActivity.class);
    }

    @Test
    public void settingsMenuOpensSettings() {
        StartActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        next(activity, SettingsActivity.class);
    }
}
