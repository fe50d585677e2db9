/*
 * Follows the start-up path only through what the activities leave behind: whether the splash
 * finishes, its private ad field read by reflection, the showedBAD preference and the intent it
 * starts, which is then used to build the menu. The launcher class comes from the package manager,
 * so the test follows whatever the manifest names.
 */
package com.w.ball3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a device does: the manifest's launcher activity, its 5 s splash run out, then
 * the level menu, whose buttons it prints. The README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashEndsInTheMenuWithTheAdShownOnce() throws Exception {
        Menus.allowMedia();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by name from the resolved intent; the unchecked cast holds only
        // because the manifest's launcher is an Activity.
        ActivityController<Activity> splash = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();

        // Polls every 100 ms for at most 10 s, twice the splash's 5 s, so a late timer still
        // passes while a stuck one fails instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!splash.get().isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertTrue("the splash finishes itself after 5 s", splash.get().isFinishing());
        splash.pause().stop().destroy();

        Field ad = LoadingActivity.class.getDeclaredField("mBAD");
        ad.setAccessible(true);
        // Once an interstitial has been shown it reports not loaded, which tells a shown ad apart
        // from one left waiting.
        assertFalse("the loaded interstitial was shown", ((InterstitialAd) ad.get(splash.get())).isLoaded());
        assertTrue(app.getSharedPreferences("gameRec", 0).getBoolean("showedBAD", false));

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(mainActivity.class.getName(), next.getComponent().getClassName());
        mainActivity menu = Robolectric.buildActivity(mainActivity.class, next).setup().get();
        StringBuilder shown = new StringBuilder("Level menu:");
        for (int i = 1; i <= 20; i++) {
            ImageButton b = Menus.button(menu, i);
            // A new row starts at 1, 5, 9, 13 and 17; buttons 19 and 20 are share and about, so
            // they get no open or locked mark.
            shown.append(i % 4 == 1 ? "\n  " : "  ").append(b.getContentDescription())
                    .append(i > 18 ? "" : b.isEnabled() ? " open" : " locked");
        }
        System.out.println(shown);
    }
}
