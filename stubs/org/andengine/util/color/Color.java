package org.andengine.util.color;

/**
 * Replacement for AndEngine's color: red, green, blue and alpha, each from 0 to 1.
 */
public class Color {

	private final float red;
	private final float green;
	private final float blue;
	private final float alpha;

	public Color(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

}
