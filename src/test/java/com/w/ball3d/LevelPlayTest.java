package com.w.ball3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {

    /** Waits for the ball threads, started by surfaceCreated, to roll the ball 10 px the way of sign. */
    private static void assertRolls(SurfaceView view, String axis, int sign) throws InterruptedException {
        int from = (Integer) Levels.get(view, axis);
        ((SurfaceHolder.Callback) view).surfaceCreated(view.getHolder());
        long end = System.currentTimeMillis() + 3000;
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
            assertTrue("level " + level + " steps", right ? (Integer) Levels.get(view, "dx64") > 0 : (Integer) Levels.get(view, "dy64") < 0);
            assertEquals("level " + level, 0, Levels.get(view, right ? "dy64" : "dx64"));

            assertRolls(view, right ? "ballX64" : "ballY64", right ? 1 : -1);
            surface.surfaceDestroyed(view.getHolder());
            for (String thread : new String[] {"bgt", "gvdt"}) {
                Thread t = (Thread) Levels.get(view, thread);
                t.join(2000);
                assertFalse("level " + level + " " + thread + " stops", t.isAlive());
            }
            controller.pause().stop().destroy();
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
        Levels.set(view, "ballX64", 5);
        Levels.tilt(true, 0.3);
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
        controller.stop().restart().start().resume();

        Levels.tilt(false, -0.3);
        assertRolls(view, "ballY64", -1);
        surface.surfaceDestroyed(view.getHolder());
    }
}
