/*
 * Does the device's part for a level from the test side: start adds shadow sensors and builds
 * ball3DActivity with curGameLevel, tilt turns an angle into sensor events, frame runs onDraw on a
 * bitmap, and get and set reach private fields up the class chain. Reflection errors are rethrown
 * as AssertionError so a test fails with the cause.
 */
package com.w.ball3d;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Helpers that play the host's part for a level: sensors, the surface, the view's fields. */
final class Levels {
    private Levels() {
    }

    private static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    private static ShadowSensorManager sensors() {
        return shadowOf(sensorManager());
    }

    /** Starts ball3DActivity at the level, with an accelerometer and a compass to listen to. */
    static ActivityController<ball3DActivity> start(int level) {
        Menus.allowMedia();
        // Both sensors must exist before setup, since getDefaultSensor gives null for a type
        // Robolectric has not been given.
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ball3DActivity.class)
                .putExtra("curGameLevel", Integer.toString(level));
        return Robolectric.buildActivity(ball3DActivity.class, intent).setup();
    }

    static SurfaceView view(ball3DActivity level) {
        // The level's view is the first child of the content frame, the one set by setContentView.
        return (SurfaceView) ((ViewGroup) level.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The phone lowered by rad toward its right edge (right) or its bottom edge (down). */
    static void tilt(boolean right, double rad) {
        // Gravity is split by the angle: at 0.3 rad, s = 9.81 * sin 0.3 ≈ 2.90 and c ≈ 9.37;
        // lowering the right edge puts -s on x, and a negative rad with the bottom edge gives -s
        // on y, lowering the top edge.
        float g = 9.81f, s = (float) (g * Math.sin(rad)), c = (float) (g * Math.cos(rad));
        send(Sensor.TYPE_ACCELEROMETER, right ? new float[] {-s, 0, c} : new float[] {0, s, c});
        // The magnetic field is the same for every tilt, so the orientation changes only through
        // the accelerometer values.
        send(Sensor.TYPE_MAGNETIC_FIELD, new float[] {0, 20, -40});
    }

    private static void send(int type, float[] values) {
        Sensor sensor = sensorManager().getDefaultSensor(type);
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    /** One frame of the view's own onDraw on a bitmap of its size, which it returns. */
    static Bitmap frame(SurfaceView view) {
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            // onDraw must be a public method taking a Canvas on the view's class; if it is
            // missing, the test fails with an AssertionError.
            view.getClass().getMethod("onDraw", Canvas.class).invoke(view, new Canvas(frame));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return frame;
    }

    static Object get(Object o, String name) {
        try {
            return field(o, name).get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Object o, String name, Object value) {
        try {
            field(o, name).set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object o, String name) throws NoSuchFieldException {
        // The search walks up to superclasses because a field may be declared higher up, as
        // pauseFlag is in DrawThread while gvdt is a ViewNDrawThread.
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // After the top class also lacks the name, its NoSuchFieldException is rethrown.
                if (c.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }
}
