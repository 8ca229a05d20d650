/*
 * Evacuation game screen: gives GameStandInActivity its mode name string and the evacuation
 * last-level key, from which the default level is read.
 */
package com.selvovel.cloud.zombie.survivor.activities.game;

import com.selvovel.cloud.zombie.survivor.R;
import com.selvovel.cloud.zombie.survivor.constants.UIConstants;

/**
 * Stand-in for the evacuation game screen (see GameStandInActivity).
 */
public class EvacuationGameModeActivity extends GameStandInActivity {

	public EvacuationGameModeActivity() {
		super(R.string.main_menu_game_mode_2,
				UIConstants.SHARED_PREFERENCES_ELEMENT_EVACUATION_LAST_LEVEL);
	}

}
