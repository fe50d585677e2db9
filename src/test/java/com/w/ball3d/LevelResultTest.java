/*
 * Ends rounds without a real surface: endRound draws frames by hand, answer feeds a reply back as
 * if CustomDialogActivity had finished, and the outcome is read from the gameRec preferences and
 * the intents the level starts. Fields such as ball64Gone and pass_flag are set by reflection to
 * force a fail or a pass.
 */
package com.w.ball3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LevelResultTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // This is the gameRec file the app itself uses; mode 0 is MODE_PRIVATE.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("gameRec", 0);
    }

    /** Two frames, as the draw thread gives them: the first ends the round, the second reports it. */
    private static ShadowActivity.IntentForResult endRound(ball3DActivity level) {
        Levels.frame(Levels.view(level));
        Levels.frame(Levels.view(level));
        // Checking the class and request code ties later replies to this dialog's intent.
        ShadowActivity.IntentForResult dialog = shadowOf(level).getNextStartedActivityForResult();
        assertEquals(CustomDialogActivity.class.getName(), dialog.intent.getComponent().getClassName());
        assertEquals(1111, dialog.requestCode);
        return dialog;
    }

    private static void answer(ball3DActivity level, ShadowActivity.IntentForResult dialog, String gameResult) {
        // receiveResult finds the pending request by its intent, so the intent returned by
        // endRound must be passed back; a new intent would match nothing.
        shadowOf(level).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent().putExtra("game_result", gameResult));
    }

    @Test
    public void failRestartPassAndNextOnEveryLevel() {
        for (int n = 1; n <= 18; n++) {
            // Clearing each round keeps an earlier level's best time from making this first pass
            // look slower; only the reached level n is stored.
            prefs.edit().clear().putInt("curMaxGameLevel", n).commit();
            ball3DActivity level = Levels.start(n).get();
            View view = Levels.view(level);

            // A lost ball forces the fail that the dialog reports as "N".
            Levels.set(view, "ball64Gone", true);
            ShadowActivity.IntentForResult dialog = endRound(level);
            assertEquals("level " + n, "N", dialog.intent.getStringExtra("pass_flag"));
            // gold_cnt is raised to 2 so the restart can be seen resetting it to 0.
            Levels.set(view, "gold_cnt", 2);
            answer(level, dialog, "RESTART");
            assertFalse(level.isFinishing());
            for (String flag : new String[] {"stop_flag", "fail_flag", "ball64Gone", "dialog_on", "pass_flag"}) {
                assertEquals("level " + n + " " + flag, false, Levels.get(view, flag));
            }
            assertEquals(0, Levels.get(view, "gold_cnt"));
            // A restart puts the ball back at its starting place, held in ballX64Org.
            assertEquals(Levels.get(view, "ballX64Org"), Levels.get(view, "ballX64"));

            Levels.set(view, "pass_flag", true);
            dialog = endRound(level);
            // Level 18 is the last, so its pass is "S" and the dialog shows no Next.
            assertEquals("level " + n, n == 18 ? "S" : "Y", dialog.intent.getStringExtra("pass_flag"));
            assertEquals(n + 1, prefs.getInt("curMaxGameLevel", 0));
            String spent = dialog.intent.getStringExtra("spentTime");
            assertEquals("a first pass is the best time", spent, dialog.intent.getStringExtra("bestSec"));
            // The best time is found by value, not by key, because keys do not follow level
            // numbers: level 1 stores under bestSec7.
            assertTrue("level " + n + " stores its best time", prefs.getAll().containsValue(Float.valueOf(spent)));

            answer(level, dialog, "NEXT");
            Intent next = shadowOf(level).getNextStartedActivity();
            assertEquals(ball3DActivity.class.getName(), next.getComponent().getClassName());
            // The next level goes out as a string extra, as the menu sends it.
            assertEquals(Integer.toString(n + 1), next.getStringExtra("curGameLevel"));
            assertTrue(level.isFinishing());
        }
    }

    @Test
    public void aPassKeepsABetterBestTime() {
        // A stored best of 0.001 s cannot be beaten, so it must be kept; the reached level 5 is
        // above level 1, so passing level 1 must not lower it to 2.
        prefs.edit().putInt("curMaxGameLevel", 5).putFloat("bestSec7", 0.001f).commit();
        ball3DActivity level = Levels.start(1).get();
        Levels.set(Levels.view(level), "pass_flag", true);
        Intent dialog = endRound(level).intent;
        assertEquals("0.001", dialog.getStringExtra("bestSec"));
        assertEquals(0.001f, prefs.getFloat("bestSec7", 0), 0);
        assertEquals("the reached level stays", 5, prefs.getInt("curMaxGameLevel", 0));
    }

    @Test
    public void cancelOrAnyOtherAnswerLeavesTheLevel() {
        // RESULT_CANCELED is what an activity returns when it finishes without setResult, as on
        // back; either code must leave the level.
        for (int resultCode : new int[] {Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            ball3DActivity level = Levels.start(2).get();
            Levels.set(Levels.view(level), "ball64Gone", true);
            Intent dialog = endRound(level).intent;
            shadowOf(level).receiveResult(dialog, resultCode, new Intent().putExtra("game_result", "CANCEL"));
            assertTrue(level.isFinishing());
        }
    }

    @Test
    public void theDialogOffersNextOnlyAfterAPassThatIsNotTheLastAndAnswersEachButton() {
        // Each button is pressed once; "S" and "N" hide Next, so their cases use the other
        // buttons.
        String[][] cases = {{"Y", "NEXT"}, {"Y", "RESTART"}, {"S", "CANCEL"}, {"N", "RESTART"}};
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomDialogActivity.class)
                    .putExtra("pass_flag", c[0]).putExtra("spentTime", "12.5").putExtra("bestSec", "10.25");
            CustomDialogActivity dialog = Robolectric.buildActivity(CustomDialogActivity.class, intent).setup().get();
            assertEquals(c[0], c[0].equals("Y"), dialog.findViewById(R.id.dialog_next).getVisibility() == View.VISIBLE);
            String message = ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString();
            // Only a pass fills both times into the message; "N" shows the fail text without them.
            assertEquals(c[0], !c[0].equals("N"), message.contains("12.5") && message.contains("10.25"));
            int button = c[1].equals("NEXT") ? R.id.dialog_next : c[1].equals("RESTART") ? R.id.dialog_restart : R.id.dialog_cancel;
            // The click runs the listener set by answer, which sets the result and finishes.
            dialog.findViewById(button).performClick();
            assertTrue(dialog.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
            assertEquals(c[1], shadowOf(dialog).getResultIntent().getStringExtra("game_result"));
        }
    }
}
