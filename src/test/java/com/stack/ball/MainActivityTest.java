/*
 * Checks that the manifest's launcher intent names MainActivity. It then takes MainActivity
 * through Robolectric's full start-up and checks that the Activity registered itself with
 * GameManager and built both ad adapters.
 */
package com.stack.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherStartsMainActivityWithBothNetworks() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity act = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The Application is passed here, not an Activity, so getCurrentAct has to fall back to
        // the Activity that registered itself.
        assertSame(act, GameManager.getInstance().getCurrentAct(app));
        assertNotNull(act.adsFb);
        assertNotNull(act.adsIron);
    }
}
