/*
 * Reads the unlock state back from the store's game data, initialising the shared facade with the
 * given context on each call.
 */
package com.selvovel.cloud.zombie.survivor.utils;

import android.content.Context;

import com.selvovel.cloud.zombie.survivor.constants.UIConstants;

import tv.ouya.console.api.OuyaFacade;

/**
 * Helpers around the OUYA store.
 */
public class OuyaUtils {

	/**
	 * The full game is unlocked only once OuyaPurchaseActivity has stored a paid purchase in the
	 * store's game data.
	 */
	public static boolean checkGameUnlock(Context ctx) {
		OuyaFacade facade = OuyaFacade.getInstance();
		facade.init(ctx, UIConstants.OUYA_DEV_ID);
		// Boolean.parseBoolean gives false for null or any text but "true" in any case, so a
		// device that never stored a paid purchase stays locked.
		return Boolean.parseBoolean(facade.getGameData(UIConstants.OUYA_GAME_DATA_NAME));
	}

}
