package com.TalneRel.hiddencamerafounder.camedetection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as Android does, from the manifest's launcher intent, and opens what it starts. */
final class App {
    /**
     * Set by startToMenu so tests can still inspect the splash after the menu has opened.
     */
    static Splash_act splash;

    /** The intent that a launcher sends, resolved from the manifest. */
    static Intent launcher() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** The launcher intent opens the splash; once its bar is full it opens the menu. */
    static Main_Menu_Act startToMenu() throws Exception {
        splash = App.<Splash_act>controller(launcher()).setup().get();
        return App.<Main_Menu_Act>controller(nextStarted(splash)).setup().get();
    }

    /** Waits for the splash task, which sleeps on its own thread and posts to the paused main looper. */
    static Intent nextStarted(Splash_act activity) throws Exception {
        Intent next = null;
        // Polls up to 300 times at 50 ms, about 15 seconds, and returns null if the splash never
        // started anything.
        for (int i = 0; next == null && i < 300; i++) {
            Thread.sleep(50);
            // Runs what the splash posted; without idling, the posted start of the menu never
            // happens.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** The activity that the intent names, as Android would build it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> controller(Intent intent) throws Exception {
        // An intent without a component fails here, since the class comes from the component's
        // name.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The text that a TextView of the activity shows. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a view and returns the intent of the activity the tap started. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Gives null if the tap started nothing; reading the started intent also consumes it.
        return shadowOf(activity).getNextStartedActivity();
    }
}
