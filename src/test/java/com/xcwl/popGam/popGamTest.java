/*
 * Starts the app the way the launcher would and checks that startup shows the SDK init result as a
 * toast; launch is shared with the payment tests.
 */
package com.xcwl.popGam;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class popGamTest {

    /** Starts the app as the launcher does, from its manifest's launch intent. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the manifest's launch intent, so the test follows whatever
        // activity the manifest names.
        Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, intent).setup().get();
        // Idles the main looper so messages posted during startup, such as the init toast, are
        // handled before returning.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startShowsInitResult() throws Exception {
        assertTrue(launch() instanceof popGam);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化结果："));
    }
}
