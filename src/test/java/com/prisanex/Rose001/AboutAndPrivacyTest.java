/*
 * Checks two static screens. AboutusActivity shows the app name followed by a version line and
 * finishes when its toolbar's back arrow is clicked. PrivacyPolicyActivity loads the bundled
 * policy page from assets.
 */
package com.prisanex.Rose001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutAndPrivacyTest extends AppTest {

    @Test
    public void aboutShowsNameAndVersionAndClosesOnItsBackArrow() {
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        assertEquals(about.getString(R.string.app_name) + "\nVersion 1.0",
                ((TextView) about.findViewById(R.id.tvAbout)).getText().toString());
        Toolbar toolbar = (Toolbar) about.findViewById(R.id.toolbar);
        // The test holds no direct reference to the navigation arrow, so it clicks every
        // ImageButton child of the toolbar, which includes the arrow.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(about.isFinishing());
    }

    @Test
    public void serviceProtocolLoadsThePolicyAsset() throws Exception {
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView web = (WebView) policy.findViewById(R.id.ivWebview);
        assertEquals("file:///android_asset/privacy policy.htm", shadowOf(web).getLastLoadedUrl());
        // Opening the asset throws if the file is missing, so this proves the URL loaded into the
        // WebView points at a real bundled file.
        policy.getAssets().open("privacy policy.htm").close();
    }
}
