/*
 * Extermination game screen: gives GameStandInActivity its mode name string and the extermination
 * last-level key, so an intent without a level extra shows that saved level plus one.
 */
package com.selvovel.cloud.zombie.survivor.activities.game;

import com.selvovel.cloud.zombie.survivor.R;
import com.selvovel.cloud.zombie.survivor.constants.UIConstants;

/**
 * Stand-in for the extermination game screen (see GameStandInActivity).
 */
public class ExterminationGameModeActivity extends GameStandInActivity {

	public ExterminationGameModeActivity() {
		super(R.string.main_menu_game_mode_1,
				UIConstants.SHARED_PREFERENCES_ELEMENT_EXTERMINATION_LAST_LEVEL);
	}

}
