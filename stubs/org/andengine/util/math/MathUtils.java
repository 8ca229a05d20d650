package org.andengine.util.math;

/**
 * Replacement for AndEngine's math helpers the game calls.
 */
public class MathUtils {

	public static float degToRad(float degrees) {
		return (float) Math.toRadians(degrees);
	}

}
