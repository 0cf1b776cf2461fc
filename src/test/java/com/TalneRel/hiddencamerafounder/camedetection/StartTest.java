/*
 * Checks the start of the app: the launcher intent opens the splash, whose bar fills to
 * TIME_IN_SPLASH before the splash finishes and opens the menu. The splash must keep going through
 * recreation or a trip to the background and start the menu exactly once. Each menu button must
 * name its screen, and the information intent must carry both extras.
 */
package com.TalneRel.hiddencamerafounder.camedetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensSplashThatFillsItsBarAndOpensTheMenu() throws Exception {
        App.startToMenu();

        ProgressBar bar = (ProgressBar) App.splash.findViewById(R.id.progressbar_splash);
        assertEquals(Splash_act.TIME_IN_SPLASH, bar.getMax());
        // Progress counts as full once it passes the maximum minus one TIME_INCR_COUNTER step, so
        // the last step need not land exactly on the maximum.
        assertTrue(bar.getProgress() > bar.getMax() - Splash_act.TIME_INCR_COUNTER);
        assertTrue(App.splash.isFinishing());
    }

    @Test
    public void splashGoesOnAfterRecreationOrReturnAndOpensTheMenuOnce() throws Exception {
        ActivityController<Splash_act> controller = App.<Splash_act>controller(App.launcher()).setup();
        // Polls up to 300 times at 50 ms, about 15 seconds, until progress reaches 90, so the
        // splash has advanced before it is recreated.
        for (int i = 0; i < 300 && controller.get().mCurrentProgress < 90; i++) {
            Thread.sleep(50);
        }
        int saved = controller.get().mCurrentProgress;

        Splash_act again = controller.recreate().get();

        // Asserts that recreation does not restart progress below the value read before it.
        assertTrue(again.mCurrentProgress >= saved);
        assertEquals(Main_Menu_Act.class.getName(), App.nextStarted(again).getComponent().getClassName());
        // Idling again after the menu intent flushes any second start that either instance posted;
        // none may remain.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(again).getNextStartedActivity());

        // Sent to the background and back without recreation, the splash still opens the menu.
        controller = App.<Splash_act>controller(App.launcher()).setup();
        // Saving state and restarting without recreate keeps the same instance, and that instance
        // must still open the menu.
        controller.pause().stop().saveInstanceState(new Bundle()).restart().start().resume();
        assertEquals(Main_Menu_Act.class.getName(), App.nextStarted(controller.get()).getComponent().getClassName());
    }

    @Test
    public void menuButtonsOpenTheirScreens() throws Exception {
        Main_Menu_Act menu = App.startToMenu();

        assertEquals(MainActivity.class.getName(),
                App.click(menu, R.id.btn_magnetic).getComponent().getClassName());
        assertEquals(Detect_Came_Act.class.getName(),
                App.click(menu, R.id.btn_camera).getComponent().getClassName());
        Intent info = App.click(menu, R.id.btn_info);
        assertEquals(ScrollingActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(menu.getString(R.string.info_heading), info.getStringExtra("Header_titel"));
        assertEquals(menu.getString(R.string.info_description), info.getStringExtra("Descritpion"));
    }
}
