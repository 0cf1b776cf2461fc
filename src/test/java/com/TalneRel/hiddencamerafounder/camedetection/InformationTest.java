/*
 * Checks the information screen two ways. Opened from the menu's info button, it must show the
 * heading and description extras and the loaded ad text, and navigate up to the menu. Opened with
 * a bare intent, it must keep the layout's texts and show the connection toast.
 */
package com.TalneRel.hiddencamerafounder.camedetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    @Test
    public void showsWhatTheMenuSendsAndGoesUpToIt() throws Exception {
        Intent intent = App.click(App.startToMenu(), R.id.btn_info);
        ScrollingActivity activity = App.<ScrollingActivity>controller(intent).setup().get();

        assertEquals(activity.getString(R.string.info_heading), App.text(activity, R.id.heading));
        assertEquals(activity.getString(R.string.info_description), App.text(activity, R.id.txt_description));
        // "Ad" is the text AdView sets in loadAd, so this shows that an ad request was loaded into
        // the banner.
        assertEquals("Ad", App.text(activity, R.id.adView_scrolling));

        // Up is handled by navigating to the parent that the manifest names.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(Main_Menu_Act.class.getName(),
                activity.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void withoutExtrasKeepsLayoutTextsAndAsksForTheConnection() throws Exception {
        ScrollingActivity activity = App.<ScrollingActivity>controller(
                new Intent(RuntimeEnvironment.getApplication(), ScrollingActivity.class)).setup().get();

        assertEquals("Please Check Your INTENET Connection!", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.app_name), App.text(activity, R.id.heading));
        // An empty description means nothing filled the view when no extra was sent.
        assertEquals("", App.text(activity, R.id.txt_description));
    }
}
