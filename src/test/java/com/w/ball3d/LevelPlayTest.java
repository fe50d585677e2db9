/*
 * Plays levels without a real surface: the tests call surfaceCreated and surfaceDestroyed
 * themselves, tilt the phone through the sensor events Levels.tilt sends, and read the view's
 * private fields such as dx64, ballX64, bgt and gvdt by reflection. Motion is checked on the ball
 * fields, with time limits instead of fixed waits.
 */
package com.w.ball3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {

    /** Waits for the ball threads, started by surfaceCreated, to roll the ball 10 px the way of sign. */
    private static void assertRolls(SurfaceView view, String axis, int sign) throws InterruptedException {
        // from is read before surfaceCreated starts the threads, so the distance counts from where
        // the ball rests.
        int from = (Integer) Levels.get(view, axis);
        ((SurfaceHolder.Callback) view).surfaceCreated(view.getHolder());
        long end = System.currentTimeMillis() + 3000;
        // Multiplying by sign lets one check serve both directions: with sign -1, a move from 200
        // to 188 gives (188 - 200) * -1 = 12, past the 10 px mark.
        while (((Integer) Levels.get(view, axis) - from) * sign < 10 && System.currentTimeMillis() < end) {
            Thread.sleep(1);
        }
        assertTrue("the ball rolls along " + axis, ((Integer) Levels.get(view, axis) - from) * sign >= 10);
    }

    @Test
    public void tiltRollsTheBallOnEveryLevel() throws Exception {
        for (int level = 1; level <= 18; level++) {
            ActivityController<ball3DActivity> controller = Levels.start(level);
            SurfaceView view = Levels.view(controller.get());
            SurfaceHolder.Callback surface = (SurfaceHolder.Callback) view;
            // Odd levels: right edge lowered, the ball rolls right; even: top edge lowered, it rolls up.
            boolean right = level % 2 == 1;
            Levels.tilt(right, right ? 0.3 : -0.3);
            // The shadow sensor manager delivers events on the calling thread, so the step fields
            // are already set when these checks run.
            assertTrue("level " + level + " steps", right ? (Integer) Levels.get(view, "dx64") > 0 : (Integer) Levels.get(view, "dy64") < 0);
            // The other axis must stay 0, since a tilt along one edge gives the cross axis a value
            // under 1, which RotateUtil cuts to 0.
            assertEquals("level " + level, 0, Levels.get(view, right ? "dy64" : "dx64"));

            assertRolls(view, right ? "ballX64" : "ballY64", right ? 1 : -1);
            // Once the surface is gone, each thread gets 2 s to end; a thread still alive means a
            // loop outlives the surface.
            surface.surfaceDestroyed(view.getHolder());
            for (String thread : new String[] {"bgt", "gvdt"}) {
                Thread t = (Thread) Levels.get(view, thread);
                t.join(2000);
                assertFalse("level " + level + " " + thread + " stops", t.isAlive());
            }
            // The activity is torn down every round so each level starts with a fresh view and
            // fresh threads.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void onAFlatTableAFollowerStaysPutWhileTheBallRollsOn() throws Exception {
        for (int level : new int[] {13, 14}) {
            SurfaceView view = Levels.view(Levels.start(level).get());
            // Ball 2 follows and no hole is in play; the ball already rolls right at 5 px a tick.
            for (String name : new String[] {"pick_goldRed_flag", "pick_gold1_flag"}) {
                Levels.set(view, name, true);
            }
            Levels.set(view, "gold_cnt", 1);
            // With both steps zeroed the table is flat, so only the speed set below moves the
            // ball.
            Levels.set(view, "dx64", 0);
            Levels.set(view, "dy64", 0);
            Thread balls = (Thread) Levels.get(view, "bgt");
            // vx64 belongs to the ball thread, not the view, so it is set on the bgt object.
            Levels.set(balls, "vx64", 5.0);
            Object ball2X = Levels.get(view, "ball2X64");
            assertRolls(view, "ballX64", 1);
            ((SurfaceHolder.Callback) view).surfaceDestroyed(view.getHolder());
            balls.join(2000);
            // Read after the thread has ended, so ball 2's speed and place are final: exactly 0.0
            // and unchanged.
            assertEquals("level " + level, 0.0, Levels.get(balls, "ball2vx64"));
            assertEquals("level " + level, ball2X, Levels.get(view, "ball2X64"));
        }
    }

    @Test
    public void everyInnerWallThatStopsTheBallIsDrawn() {
        SurfaceView view = Levels.view(Levels.start(11).get());
        // One frame is enough, since the walls do not move.
        Bitmap frame = Levels.frame(view);
        // The outer borders' colours: left and top.
        List<Integer> wall = Arrays.asList(frame.getPixel(1, view.getHeight() / 2), frame.getPixel(view.getWidth() / 2, 1));
        for (double[] box : (double[][]) Levels.get(view, "br")) {
            // A box is {left, right, top, bottom}, so its centre is sampled: {100, 140, 60, 80}
            // reads pixel (120, 70), which must be one of the wall colours.
            assertTrue(Arrays.toString(box), wall.contains(frame.getPixel((int) ((box[0] + box[1]) / 2), (int) ((box[2] + box[3]) / 2))));
        }
    }

    @Test
    public void pauseKeepsTheBallAndStopsTiltUntilResume() {
        ActivityController<ball3DActivity> controller = Levels.start(1);
        SurfaceView view = Levels.view(controller.get());
        Levels.set(view, "ballX64", 123);
        controller.pause();
        Object draw = Levels.get(view, "gvdt");
        assertEquals(true, Levels.get(draw, "pauseFlag"));
        // ballX64 is changed while paused so that resume is seen to bring back the 123 kept at
        // pause.
        Levels.set(view, "ballX64", 5);
        Levels.tilt(true, 0.3);
        // dx64 keeps the 2 it holds before any tilt, so the tilt event was ignored.
        assertEquals("no tilt while paused", 2, Levels.get(view, "dx64"));

        controller.resume();
        assertEquals(123, Levels.get(view, "ballX64"));
        assertEquals(false, Levels.get(draw, "pauseFlag"));
    }

    @Test
    public void aSurfaceMadeAgainRollsTheBallWithFreshThreads() throws Exception {
        ActivityController<ball3DActivity> controller = Levels.start(7);
        SurfaceView view = Levels.view(controller.get());
        SurfaceHolder.Callback surface = (SurfaceHolder.Callback) view;
        surface.surfaceCreated(view.getHolder());
        controller.pause();
        surface.surfaceDestroyed(view.getHolder());
        // The old threads ended with the first surface, so the ball can roll only if assertRolls'
        // new surfaceCreated starts fresh ones.
        controller.stop().restart().start().resume();

        Levels.tilt(false, -0.3);
        assertRolls(view, "ballY64", -1);
        surface.surfaceDestroyed(view.getHolder());
    }
}
