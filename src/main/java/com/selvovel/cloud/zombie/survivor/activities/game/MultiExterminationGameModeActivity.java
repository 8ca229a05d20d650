/*
 * Multiplayer extermination screen: gives GameStandInActivity its mode name string and the
 * multiplayer last-level key, from which the default level is read.
 */
package com.selvovel.cloud.zombie.survivor.activities.game;

import com.selvovel.cloud.zombie.survivor.R;
import com.selvovel.cloud.zombie.survivor.constants.UIConstants;

/**
 * Stand-in for the multiplayer extermination game screen (see GameStandInActivity).
 */
public class MultiExterminationGameModeActivity extends GameStandInActivity {

	public MultiExterminationGameModeActivity() {
		super(R.string.main_menu_game_mode_3,
				UIConstants.SHARED_PREFERENCES_ELEMENT_MULTI_EXTERMINATION_LAST_LEVEL);
	}

}
