/*
 * Base of the game screens: each subclass fixes a mode name string and the preference key of that
 * mode's saved last level, and onCreate turns these plus the launching intent's extras into one
 * text that fills the screen. A user-level path replaces the level number, and a player count is
 * added only when the intent carries one.
 */
package com.selvovel.cloud.zombie.survivor.activities.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.selvovel.cloud.zombie.survivor.R;
import com.selvovel.cloud.zombie.survivor.constants.UIConstants;

import java.io.File;

/**
 * Stand-in for the game screens. The real game runs on AndEngine and Box2D with a GL renderer and
 * level scenes, none of which can be had here, so this screen only names the mode and what it was
 * started with. Back returns to the menu.
 */
public abstract class GameStandInActivity extends Activity {

	private final int modeNameId;
	/**
	 * Int key in the shared preferences file; a missing entry counts as 0.
	 */
	private final String lastLevelKey;

	protected GameStandInActivity(int modeNameId, String lastLevelKey) {
		this.modeNameId = modeNameId;
		this.lastLevelKey = lastLevelKey;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String text = getString(R.string.game_stand_in, getString(modeNameId));
		// A user-level path wins over both a level extra and the saved level; only its file name
		// is shown.
		if (intent.hasExtra(UIConstants.INTENT_EXTRA_USER_LEVEL_PATH)) {
			text += "\n" + getString(R.string.game_user_level, new File(
					intent.getStringExtra(UIConstants.INTENT_EXTRA_USER_LEVEL_PATH)).getName());
		} else {
			// Without a "level" extra the game goes on after the mode's saved progress.
			int saved = getSharedPreferences(UIConstants.SHARED_PREFERENCES_NAME, MODE_PRIVATE)
					.getInt(lastLevelKey, 0);
			// With 3 saved and no level extra this shows level 4; with nothing saved, level 1.
			text += "\n" + getString(R.string.main_menu_level,
					intent.getIntExtra(UIConstants.INTENT_EXTRA_LEVEL, saved + 1));
		}
		// The default 1 is never used, since this line is added only when the extra exists.
		if (intent.hasExtra(UIConstants.INTENT_EXTRA_PLAYER_NUM))
			text += "\n" + getString(R.string.game_players,
					intent.getIntExtra(UIConstants.INTENT_EXTRA_PLAYER_NUM, 1));

		TextView view = new TextView(this);
		view.setText(text);
		setContentView(view);
	}

}
