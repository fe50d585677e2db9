/*
 * Checks getDirectionDot on plain arrays, which needs no Android runner.
 */
package com.w.ball3d;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class RotateUtilTest {

    /** Values are {azimuth, pitch*24, roll*24} as ball3DActivity passes them. */
    @Test
    public void pointsTowardTheLowerEdgeAndIgnoresFlatAndAzimuth() {
        assertArrayEquals("right edge lower", new int[] {7, 0}, RotateUtil.getDirectionDot(new double[] {0, 0, 7.2}));
        assertArrayEquals("left edge lower", new int[] {-7, 0}, RotateUtil.getDirectionDot(new double[] {0, 0, -7.2}));
        assertArrayEquals("bottom edge lower", new int[] {0, 7}, RotateUtil.getDirectionDot(new double[] {0, -7.2, 0}));
        assertArrayEquals("top edge lower", new int[] {0, -7}, RotateUtil.getDirectionDot(new double[] {0, 7.2, 0}));
        // Casting to int cuts toward zero, so 0.9 and -0.9 both give 0.
        assertArrayEquals("flat", new int[] {0, 0}, RotateUtil.getDirectionDot(new double[] {0, 0.9, -0.9}));
        // The azimuth 2.5 is ignored; 3.9 becomes 3, and 2.4, negated to -2.4, becomes -2.
        assertArrayEquals("any azimuth", new int[] {3, -2}, RotateUtil.getDirectionDot(new double[] {2.5, 2.4, 3.9}));
    }
}
