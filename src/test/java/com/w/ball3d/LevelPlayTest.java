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

    /** Waits for the ball thread to roll the ball at least 10 px right of x0. */
    private static void assertRollsRight(SurfaceView view, int x0) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while ((Integer) Levels.get(view, "ballX64") < x0 + 10 && System.currentTimeMillis() < end) {
            Thread.sleep(1);
        }
        assertTrue("the ball rolls right", (Integer) Levels.get(view, "ballX64") >= x0 + 10);
    }

    @Test
    public void tiltRollsTheBallOnEveryLevel() throws Exception {
        for (int level = 1; level <= 18; level++) {
            ActivityController<ball3DActivity> controller = Levels.start(level);
            SurfaceView view = Levels.view(controller.get());
            SurfaceHolder.Callback surface = (SurfaceHolder.Callback) view;
            Levels.tilt(true, 0.3);
            assertTrue("level " + level + " steps right", (Integer) Levels.get(view, "dx64") > 0);
            assertEquals("level " + level, 0, Levels.get(view, "dy64"));

            surface.surfaceCreated(view.getHolder());
            assertRollsRight(view, (Integer) Levels.get(view, "ballX64"));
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
        int x0 = (Integer) Levels.get(view, "ballX64");

        surface.surfaceCreated(view.getHolder());
        Levels.tilt(true, 0.3);
        assertRollsRight(view, x0);
        surface.surfaceDestroyed(view.getHolder());
    }
}
