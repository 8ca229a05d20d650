package android.util;

/**
 * Replacement for android.util.FloatMath, which SDK 35 no longer has: float versions of the
 * java.lang.Math functions the game calls.
 */
public class FloatMath {

	public static float sqrt(float value) {
		return (float) Math.sqrt(value);
	}

	public static float cos(float angle) {
		return (float) Math.cos(angle);
	}

	public static float sin(float angle) {
		return (float) Math.sin(angle);
	}

}
