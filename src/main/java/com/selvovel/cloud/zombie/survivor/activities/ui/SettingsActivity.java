/*
 * Binds one seek bar to the stored music volume: the bar shows the saved float times 100, and
 * every change writes the progress divided by 100 back.
 */
package com.selvovel.cloud.zombie.survivor.activities.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.SeekBar;

import com.selvovel.cloud.zombie.survivor.R;
import com.selvovel.cloud.zombie.survivor.constants.UIConstants;

/**
 * Settings screen: the music volume, from 0 to 1. MainMenuActivity reads it again in onResume.
 */
public class SettingsActivity extends Activity {

	/**
	 * Opened in onCreate and used by the listener for every write.
	 */
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity);

		preferences = getSharedPreferences(UIConstants.SHARED_PREFERENCES_NAME,
				MODE_PRIVATE);

		// The bar runs from 0 to 100, so each step is one hundredth of the volume.
		SeekBar musicVolume = (SeekBar) findViewById(R.id.seekbar_music_volume);
		// Set before the listener is attached, so showing the stored value writes nothing; 0.3
		// shows as 30, and a missing value uses the default volume.
		musicVolume.setProgress(Math.round(preferences.getFloat(
				UIConstants.SHARED_PREFERENCES_ELEMENT_MUSIC_VOLUME,
				UIConstants.MUSIC_DEFAULT_VOLUME) * 100));
		musicVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				SharedPreferences.Editor edit = preferences.edit();
				// fromUser is ignored, so progress set from code is saved too; 30 becomes 0.3.
				edit.putFloat(UIConstants.SHARED_PREFERENCES_ELEMENT_MUSIC_VOLUME, progress / 100f);
				// commit writes synchronously, so the value is in place when the menu's onResume
				// reads it.
				edit.commit();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

}
