package com.w.ball3d;

/**
 * Turns the phone's tilt into the direction the ball rolls on the screen.
 */
public class RotateUtil {

	/**
	 * Takes {azimuth, pitch*24, roll*24} from SensorManager.getOrientation and gives {x, y}, each
	 * cut to a whole number and pointing toward the lower edge: right edge lower (roll above 0)
	 * gives x above 0, bottom edge lower (pitch below 0) gives y above 0. A value under 1 in size
	 * gives 0, so a phone lying flat gives {0, 0}. The azimuth does not turn the direction.
	 */
	public static int[] getDirectionDot(double[] values) {
		return new int[] { (int) values[2], (int) -values[1] };
	}
}
