/*
 * Builds mainActivity after writing curMaxGameLevel to gameRec, then checks which level buttons
 * are enabled, what intent each tap starts and how the menu handles a returning level. Taps use
 * performClick and started intents are taken from the shadow, so only aboutDoc runs, built by
 * hand.
 */
package com.w.ball3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Menus.allowMedia();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("gameRec", 0);
    }

    private mainActivity menu(int storedLevel) {
        // A stored level of 0 writes nothing, so the menu sees a first run with no key.
        if (storedLevel > 0) {
            prefs.edit().putInt("curMaxGameLevel", storedLevel).commit();
        }
        return Robolectric.buildActivity(mainActivity.class).setup().get();
    }

    private static void assertOpenUpTo(Activity menu, int level) {
        // Only buttons 1 to 18 are levels; exactly those up to level are enabled.
        for (int i = 1; i <= 18; i++) {
            assertEquals("level " + i, i <= level, Menus.button(menu, i).isEnabled());
        }
    }

    @Test
    public void firstRunOpensOnlyLevelOneAndStoredLevelsOpenTheirButtons() {
        assertOpenUpTo(menu(0), 1);
        // A first run stores 1 as the reached level.
        assertEquals(1, prefs.getInt("curMaxGameLevel", 0));
        assertOpenUpTo(menu(5), 5);
    }

    @Test
    public void tappingAnOpenLevelStartsIt() {
        mainActivity menu = menu(3);
        assertFalse(Menus.button(menu, 4).isEnabled());
        Menus.button(menu, 3).performClick();
        Intent level = shadowOf(menu).getNextStartedActivity();
        assertEquals(ball3DActivity.class.getName(), level.getComponent().getClassName());
        assertEquals("3", level.getStringExtra("curGameLevel"));
        // showedBAD, set by the tap, shows the interstitial came before the level.
        assertTrue("the loaded interstitial is shown", prefs.getBoolean("showedBAD", false));
    }

    @Test
    public void comingBackFromALevelOpensTheLevelsReached() {
        for (int from : new int[] {1, 3}) {
            mainActivity menu = menu(from);
            Menus.button(menu, from).performClick();
            Intent level = shadowOf(menu).getNextStartedActivity();
            // The raised level is written while the level is away, so the menu must read the
            // preferences again on return: from 3, buttons 1 to 5 open.
            prefs.edit().putInt("curMaxGameLevel", from + 2).commit();
            // The menu is expected to refresh on a cancel with no data.
            shadowOf(menu).receiveResult(level, Activity.RESULT_CANCELED, null);
            assertOpenUpTo(menu, from + 2);
        }
    }

    @Test
    public void shareSendsAMailThroughAChooser() {
        mainActivity menu = menu(0);
        Menus.button(menu, 19).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser as EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(menu.getString(R.string.main_share_mail_title_str), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // startsWith allows the body to add more after the app's description.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(menu.getString(R.string.main_share_mail_app_desc_str)));
    }

    @Test
    public void aboutOpensTheAboutText() {
        mainActivity menu = menu(0);
        Menus.button(menu, 20).performClick();
        Intent about = shadowOf(menu).getNextStartedActivity();
        assertEquals(aboutDoc.class.getName(), about.getComponent().getClassName());
        aboutDoc doc = Robolectric.buildActivity(aboutDoc.class, about).setup().get();
        ViewGroup content = doc.findViewById(android.R.id.content);
        // The about text is the content's first child and must equal about_str.
        assertEquals(doc.getString(R.string.about_str), ((TextView) content.getChildAt(0)).getText().toString());
    }
}
