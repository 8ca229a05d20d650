package tv.ouya.console.api;

import android.content.Context;

/**
 * Stand-in for the OUYA console's controllers (not part of this build): this is no OUYA, so no
 * controller is ever connected.
 */
public class OuyaController {

	public static void init(Context ctx) {
	}

	/**
	 * Always null, even on a console.
	 */
	public static OuyaController getControllerByPlayer(int player) {
		return null;
	}

}
