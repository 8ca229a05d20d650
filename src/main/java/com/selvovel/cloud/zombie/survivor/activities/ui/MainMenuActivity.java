/*
 * Runs the game's main menu as up to three screens in one layout: a mode choice, that mode's new,
 * continue, level and user-level options, and a level picker. Three shared buttons have their
 * text, visibility and click listeners replaced as the user moves between steps. The fields
 * menuStep, gameMode, levelSelected and isContinue carry the user's place from one listener to the
 * next, and the back key walks the steps in reverse through previousStep. Saved progress for each
 * mode is read from shared preferences to decide whether to continue, offer to erase, or send the
 * user to the unlock screen. A looping music track starts in onCreate, stops in onPause unless a
 * side screen was opened, and restarts in onResume.
 */
package com.selvovel.cloud.zombie.survivor.activities.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.selvovel.cloud.zombie.survivor.R;
import com.selvovel.cloud.zombie.survivor.activities.game.EvacuationGameModeActivity;
import com.selvovel.cloud.zombie.survivor.activities.game.ExterminationGameModeActivity;
import com.selvovel.cloud.zombie.survivor.activities.game.MultiExterminationGameModeActivity;
import com.selvovel.cloud.zombie.survivor.constants.DebugConstants;
import com.selvovel.cloud.zombie.survivor.constants.GameConstants;
import com.selvovel.cloud.zombie.survivor.constants.UIConstants;
import com.selvovel.cloud.zombie.survivor.utils.OuyaUtils;

import java.io.File;
import java.util.ArrayList;

import tv.ouya.console.api.OuyaController;
import tv.ouya.console.api.OuyaFacade;

public class MainMenuActivity extends Activity {

	/**
	 * Loaded in onCreate and loaded again in onResume, so a volume changed in another screen is
	 * read fresh.
	 */
	SharedPreferences preferences;
	MediaPlayer music;
	/**
	 * Menu depth: 1 is the mode buttons, 2 is the chosen mode's options, 3 is a level picker.
	 * Click listeners raise it, and previousStep lowers it and rebuilds the screen for the new
	 * depth.
	 */
	int menuStep = 1;
	/**
	 * Chosen mode, 0, 1 or 2, set only by the first step's buttons. It selects the saved-level
	 * key, the game activity and the user-level folder in every later step.
	 */
	int gameMode = 0;
	/**
	 * In the built-in picker this is a 1-based level number. In the user-level picker it is a
	 * 0-based index into the found file list, so each picker resets it on entry.
	 */
	int levelSelected = 1;
	/**
	 * Set just before the settings, credits or unlock screen opens, so onPause keeps the music
	 * playing behind it. onResume clears it again.
	 */
	boolean isSettings = false;
	/**
	 * Computed at the end of showGameModeStep and read later by the first button's listener, so a
	 * click always sees the value for the current mode.
	 */
	boolean isContinue = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main_menu_activity);

		if (UIConstants.CONTROLLER == UIConstants.CONTROLLER_TYPE.OUYA)
			OuyaController.init(this);
		
		preferences = getSharedPreferences(UIConstants.SHARED_PREFERENCES_NAME,
				MODE_PRIVATE);

		// Shows the mode step and wires its buttons before anything else can be clicked.
		showMainMenuStep();
		
		DebugConstants.logInfo("GAME UNLOCKED: "+OuyaUtils.checkGameUnlock(this));
		
		findViewById(R.id.button_settings).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(MainMenuActivity.this,
								SettingsActivity.class);
						isSettings = true;
						startActivity(i);
					}
				});
		
		findViewById(R.id.button_credits).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(MainMenuActivity.this,
								AboutActivity.class);
						isSettings = true;
						startActivity(i);
					}
				});
		
		findViewById(R.id.button_unlock_full_game).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainMenuActivity.this,OuyaPurchaseActivity.class);
				isSettings = true;
				startActivity(i);
			}
		});
		
		// Once the full game is unlocked, the unlock button is removed from the layout.
		if (OuyaUtils.checkGameUnlock(this))
			findViewById(R.id.button_unlock_full_game).setVisibility(View.GONE);
		
		findViewById(R.id.button_facebook).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Unlike settings and credits, this link leaves isSettings false, so the
						// menu music stops while the browser is in front.
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://www.facebook.com/pages/Sample-Game/000000000000000"));
						startActivity(intent);
					}
				});
		
		findViewById(R.id.button_twitter).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://twitter.com/samplestudio"));
						startActivity(intent);
					}
				});
		
		// Must run in onCreate, because onPause, onResume and onDestroy all use music without a
		// null check.
		initMusic();
		((LinearLayout)findViewById(R.id.layout_ads)).addView(UIConstants.initAds(this),UIConstants.ADS_PARAMS);
	}

	/**
	 * Returns the shared buttons to the first step. Button 2 is re-enabled because
	 * showGameModeStep may have disabled it. Button 3 is hidden here and shown again in the next
	 * step, so only two options are visible at this step.
	 */
	private void showMainMenuStep() {
		findViewById(R.id.layout_game_mode).setVisibility(View.VISIBLE);
		findViewById(R.id.layout_level_select).setVisibility(View.GONE);
		((Button) findViewById(R.id.button_main_menu_1))
				.setText(getString(R.string.main_menu_game_mode_1));
		findViewById(R.id.button_main_menu_1).requestFocus();
		((Button) findViewById(R.id.button_main_menu_2))
				.setText(getString(R.string.main_menu_game_mode_2));
		((Button) findViewById(R.id.button_main_menu_3))
				.setText(getString(R.string.main_menu_game_mode_3));
		findViewById(R.id.button_main_menu_2).setEnabled(true);
		findViewById(R.id.button_main_menu_3).setVisibility(View.GONE);
		findViewById(R.id.button_main_menu_3).setEnabled(true);

		findViewById(R.id.button_main_menu_1).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {					
						// The first two modes need at least one player from getPlayerNum.
						// Otherwise the error text is formatted with the required count.
						if (getPlayerNum() > 0) {
							gameMode = 0;
							showGameModeStep();
							menuStep++;
						} else {
							showDialog(String.format(
									getString(R.string.error_connected_controllers), 1));
						}
					}
				});

		findViewById(R.id.button_main_menu_2).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {					
						if (getPlayerNum() > 0) {
							gameMode = 1;
							showGameModeStep();
							menuStep++;
						} else {
							showDialog(String.format(
									getString(R.string.error_connected_controllers), 1));
						}
					}
				});
		
		findViewById(R.id.button_main_menu_3).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {					
						// This option needs two counted controllers. With one, the message is
						// formatted with 2.
						if (getPlayerNum() > 1) {
							gameMode = 2;
							showGameModeStep();
							menuStep++;
						} else {
							showDialog(String.format(
									getString(R.string.error_connected_controllers), 2));
						}
					}
				});		
	}

	/**
	 * Reads the highest saved level for the chosen mode. The default 0 means the mode has no
	 * progress yet.
	 */
	private void showGameModeStep() {
		int templevel = 0;
		switch (gameMode) {
		case 0:
			templevel = preferences.getInt(UIConstants.SHARED_PREFERENCES_ELEMENT_EXTERMINATION_LAST_LEVEL, 0);
			break;
		case 1:
			templevel = preferences.getInt(UIConstants.SHARED_PREFERENCES_ELEMENT_EVACUATION_LAST_LEVEL, 0);
			break;
		case 2:
			templevel = preferences.getInt(UIConstants.SHARED_PREFERENCES_ELEMENT_MULTI_EXTERMINATION_LAST_LEVEL, 0);
			break;
		}
		// A final copy, so the anonymous listeners below can capture the level.
		final int level = templevel;
		findViewById(R.id.layout_game_mode).setVisibility(View.VISIBLE);
		findViewById(R.id.layout_level_select).setVisibility(View.GONE);
		((Button) findViewById(R.id.button_main_menu_1))
				.setText(getString(R.string.main_menu_new_game));
		((Button) findViewById(R.id.button_main_menu_2))
				.setText(getString(R.string.main_menu_choose_level));
		((Button) findViewById(R.id.button_main_menu_3))
				.setText(getString(R.string.main_menu_user_levels));
		findViewById(R.id.button_main_menu_3).setVisibility(View.VISIBLE);

		findViewById(R.id.button_main_menu_1).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A continue only carries on from the saved level. The free limit (level +
						// 1) <= 1 holds only when level is 0. For example, a saved level 2 would
						// start level 3, which needs the unlock, so the purchase screen opens
						// instead.
						if (isContinue) {
							if (OuyaUtils.checkGameUnlock(MainMenuActivity.this) || (level + 1) <= 1) {
								Intent i = null;
								switch (gameMode) {
								case 0:
									i = new Intent(MainMenuActivity.this,
											ExterminationGameModeActivity.class);
									break;
								case 1:
									i = new Intent(MainMenuActivity.this,
											EvacuationGameModeActivity.class);
									break;
								case 2:
									i = new Intent(MainMenuActivity.this,
											MultiExterminationGameModeActivity.class);
									i.putExtra(UIConstants.INTENT_EXTRA_PLAYER_NUM, getPlayerNum());
									break;
								}
								// The next level after the saved one is passed. A saved level 4
								// starts level 5.
								i.putExtra(UIConstants.INTENT_EXTRA_LEVEL, level + 1);
								startGameActivity(i);
								overridePendingTransition(
										R.anim.anim_alpha_fade_in,
										R.anim.anim_alpha_fade_out);
							} else {
								Intent i = new Intent(MainMenuActivity.this,OuyaPurchaseActivity.class);
								startActivity(i);
							}
						} else if (level > 0) {
							Dialog dialog = new AlertDialog.Builder(
									MainMenuActivity.this)
									.setIcon(android.R.drawable.ic_dialog_info)
									.setTitle(getString(R.string.app_name))
									.setMessage(
											getString(R.string.dialog_erase_saved_game))
									.setCancelable(false)
									.setPositiveButton(
											getString(android.R.string.yes),
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent i = null;
													SharedPreferences.Editor edit = preferences
															.edit();
													// Removing the key sets this mode's progress back to
													// the default 0. The game then starts with no level
													// extra, as a fresh game does.
													switch (gameMode) {
													case 0:
														edit.remove(UIConstants.SHARED_PREFERENCES_ELEMENT_EXTERMINATION_LAST_LEVEL);
														i = new Intent(
																MainMenuActivity.this,
																ExterminationGameModeActivity.class);
														break;
													case 1:
														edit.remove(UIConstants.SHARED_PREFERENCES_ELEMENT_EVACUATION_LAST_LEVEL);
														i = new Intent(
																MainMenuActivity.this,
																EvacuationGameModeActivity.class);
														break;
													case 2:
														edit.remove(UIConstants.SHARED_PREFERENCES_ELEMENT_MULTI_EXTERMINATION_LAST_LEVEL);
														i = new Intent(
																MainMenuActivity.this,
																MultiExterminationGameModeActivity.class);
														i.putExtra(UIConstants.INTENT_EXTRA_PLAYER_NUM,
																getPlayerNum());
														break;
													}
													// The removal is committed before the game starts,
													// so a later read sees the cleared progress.
													edit.commit();
													startGameActivity(i);
													overridePendingTransition(
															R.anim.anim_alpha_fade_in,
															R.anim.anim_alpha_fade_out);
												}
											})
									.setNegativeButton(
											getString(android.R.string.no),
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													// cancel
												}
											}).create();
							dialog.show();
						} else {
							// No saved progress, so the game starts directly with no level extra
							// and no prompt.
							Intent i = null;
							switch (gameMode) {
							case 0:
								i = new Intent(MainMenuActivity.this,
										ExterminationGameModeActivity.class);
								break;
							case 1:
								i = new Intent(MainMenuActivity.this,
										EvacuationGameModeActivity.class);
								break;
							case 2:
								i = new Intent(MainMenuActivity.this,
										MultiExterminationGameModeActivity.class);
								i.putExtra(UIConstants.INTENT_EXTRA_PLAYER_NUM, getPlayerNum());
								break;
							}
							startGameActivity(i);
							overridePendingTransition(R.anim.anim_alpha_fade_in,R.anim.anim_alpha_fade_out);
						}
					}
				});

		findViewById(R.id.button_main_menu_2).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showLevelSelection();
						menuStep++;
					}
				});
		
		findViewById(R.id.button_main_menu_3).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showUserLevelSelection();
						menuStep++;
					}
				});
		
		// Decides the first button's label and isContinue. For example, with 10 entries in the
		// mode's array and a saved level of 3, continuing is possible. A saved level of 10 shows
		// New Game and leaves isContinue false.
		isContinue = false;
		if (level > 0) {
			switch (gameMode) {
			case 0:
				if (level < GameConstants.EXTERMINATION_MODE_ALIVE_CITIZEN_PERCENT.length) {
					isContinue = true;
					// Unlocked users see Continue. Locked users past the free level see the unlock
					// label, which matches the purchase path in the listener above.
					if (OuyaUtils.checkGameUnlock(this) || (level + 1) <= 1) {
						((Button) findViewById(R.id.button_main_menu_1)).setText(getString(R.string.main_menu_continue));
					} else {
						((Button) findViewById(R.id.button_main_menu_1)).setText(getString(R.string.purchase_unlock_full_game_button));
					}					
				} else {
					((Button) findViewById(R.id.button_main_menu_1)).setText(getString(R.string.main_menu_new_game));
				}
				break;
			case 1:
				if (level < GameConstants.EVACUATION_MODE_ALIVE_CITIZEN_PERCENT.length) {
					isContinue = true;
					if (OuyaUtils.checkGameUnlock(this) || (level + 1) <= 1) {
						((Button) findViewById(R.id.button_main_menu_1)).setText(getString(R.string.main_menu_continue));
					} else {
						((Button) findViewById(R.id.button_main_menu_1)).setText(getString(R.string.purchase_unlock_full_game_button));
					}
				} else {
					((Button) findViewById(R.id.button_main_menu_1)).setText(getString(R.string.main_menu_new_game));
				}
				break;
			case 2:
				if (level < GameConstants.MULTI_EXTERMINATION_MODE_ALIVE_CITIZEN_PERCENT.length) {
					isContinue = true;
					if (OuyaUtils.checkGameUnlock(this) || (level + 1) <= 1) {
						((Button) findViewById(R.id.button_main_menu_1)).setText(getString(R.string.main_menu_continue));
					} else {
						((Button) findViewById(R.id.button_main_menu_1)).setText(getString(R.string.purchase_unlock_full_game_button));
					}
				} else {
					((Button) findViewById(R.id.button_main_menu_1)).setText(getString(R.string.main_menu_new_game));
				}
				break;
			}	
			
			findViewById(R.id.button_main_menu_2).setEnabled(true);
		} else {
			// With no saved level the picker would have nothing to offer, so its button is
			// disabled.
			findViewById(R.id.button_main_menu_2).setEnabled(false);
		}
		
	}

	/**
	 * Starts the built-in picker at level 1 and loads the saved level to cap how far right the
	 * user can move.
	 */
	private void showLevelSelection() {
		levelSelected = 1;
		int templevel = 0;
		switch (gameMode) {
		case 0:
			templevel = preferences.getInt(UIConstants.SHARED_PREFERENCES_ELEMENT_EXTERMINATION_LAST_LEVEL, 0);
			break;
		case 1:
			templevel = preferences.getInt(UIConstants.SHARED_PREFERENCES_ELEMENT_EVACUATION_LAST_LEVEL, 0);
			break;
		case 2:
			templevel = preferences.getInt(UIConstants.SHARED_PREFERENCES_ELEMENT_MULTI_EXTERMINATION_LAST_LEVEL, 0);
			break;
		}
		final int level = templevel;

		findViewById(R.id.layout_game_mode).setVisibility(View.GONE);
		findViewById(R.id.layout_level_select).setVisibility(View.VISIBLE);
		// Hides the user-level row, which shares the picker layout with showUserLevelSelection.
		findViewById(R.id.layout_user_level_select).setVisibility(View.GONE);
		findViewById(R.id.button_main_menu_level).setEnabled(true);
		findViewById(R.id.button_main_menu_level).requestFocus();
		updateLevel();

		findViewById(R.id.button_main_menu_level).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = null;
						switch (gameMode) {
						case 0:
							i = new Intent(MainMenuActivity.this,
									ExterminationGameModeActivity.class);
							break;
						case 1:
							i = new Intent(MainMenuActivity.this,
									EvacuationGameModeActivity.class);
							break;
						case 2:
							i = new Intent(MainMenuActivity.this,
									MultiExterminationGameModeActivity.class);
							break;
						}
						// Starts the level shown in the picker, using the 1-based levelSelected.
						i.putExtra(UIConstants.INTENT_EXTRA_LEVEL, levelSelected);
						startGameActivity(i);
						overridePendingTransition(R.anim.anim_alpha_fade_in,
								R.anim.anim_alpha_fade_out);
					}
				});

		findViewById(R.id.button_main_menu_level_left).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Level 1 is the lower bound.
						levelSelected = Math.max(levelSelected - 1, 1);
						updateLevel();
					}
				});

		findViewById(R.id.button_main_menu_level_right).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (gameMode) {
						case 0:
							// The upper bound is the smaller of the saved level and the array
							// length. With a saved level of 3 and 10 entries, pressing right on 3
							// gives min(4, 3), which stays at 3.
							levelSelected = Math.min(
									levelSelected + 1,
									Math.min(
											GameConstants.EXTERMINATION_MODE_ALIVE_CITIZEN_PERCENT.length,
											level));
							break;
						case 1:
							levelSelected = Math.min(levelSelected + 1, Math
									.min(GameConstants.EVACUATION_MODE_ALIVE_CITIZEN_PERCENT.length,
											level));
							break;
						case 2:
							levelSelected = Math.min(levelSelected + 1, Math
									.min(GameConstants.MULTI_EXTERMINATION_MODE_ALIVE_CITIZEN_PERCENT.length,
											level));
							break;
						}
						updateLevel();
					}
				});
	}
	
	private void showUserLevelSelection() {
		// levelSelected is used here as a 0-based index into levelNames.
		levelSelected = 0;
		
		final ArrayList<String> levelNames = new ArrayList<String>();
		File dir = new File(GameConstants.getUserLevelPath(gameMode));
		// Creates the mode's folder first, so it exists on first use. File.list returns null if
		// the path is not a readable directory, which the null check handles.
		dir.mkdirs();
		String[] chld = dir.list();
		if (chld != null) {
			for (int i = 0; i < chld.length; i++) {
				String fileName = chld[i];
				File file = new File(GameConstants.getUserLevelPath(gameMode)+"/"+fileName);
				// Only regular files ending in .tmx count as levels. The order follows File.list,
				// which sets no particular order.
				if (file.isFile() && fileName.endsWith(".tmx")) {
					levelNames.add(fileName);
				}
			}
		}
		
		findViewById(R.id.layout_game_mode).setVisibility(View.GONE);
		findViewById(R.id.layout_level_select).setVisibility(View.VISIBLE);
		findViewById(R.id.layout_user_level_select).setVisibility(View.VISIBLE);
		findViewById(R.id.button_main_menu_level).setEnabled(true);
		findViewById(R.id.button_main_menu_level).requestFocus();
		
		if (levelNames.size() > 0) {
			switch (gameMode) {
			case 1:
				
				// The sharing choice is asked once per mode and stored. On later visits the stored
				// answer is used without a prompt, and a stored yes shares the maps again on each
				// visit.
				if (preferences.contains(UIConstants.SHARED_PREFERENCES_SHARE_EVACUATION_MAPS)) {
					if (preferences.getBoolean(UIConstants.SHARED_PREFERENCES_SHARE_EVACUATION_MAPS, false)) {
						shareMaps(levelNames);
					}
				} else {
					Dialog dialog = new AlertDialog.Builder(MainMenuActivity.this)
								.setIcon(android.R.drawable.ic_dialog_info)
								.setTitle(getString(R.string.app_name))
								.setMessage(
										getString(R.string.main_menu_share_maps))
								.setCancelable(false)
								.setPositiveButton(
										getString(android.R.string.yes),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												SharedPreferences.Editor edit = preferences
														.edit();
												// A yes turns sharing on for both evacuation and
												// extermination maps.
												edit.putBoolean(UIConstants.SHARED_PREFERENCES_SHARE_EVACUATION_MAPS, true);
												edit.putBoolean(UIConstants.SHARED_PREFERENCES_SHARE_EXTERMINATION_MAPS, true);
												edit.commit();
												shareMaps(levelNames);
											}
										})
								.setNegativeButton(
										getString(android.R.string.no),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												SharedPreferences.Editor edit = preferences
														.edit();
												// A no is stored only for this mode, so the other
												// mode will still ask.
												edit.putBoolean(UIConstants.SHARED_PREFERENCES_SHARE_EVACUATION_MAPS, false);
												edit.commit();
											}
										}).create();
					dialog.show();
				}
								
				break;
			default:
				// Every mode other than 1 uses the extermination sharing key.
				if (preferences.contains(UIConstants.SHARED_PREFERENCES_SHARE_EXTERMINATION_MAPS)) {
					if (preferences.getBoolean(UIConstants.SHARED_PREFERENCES_SHARE_EXTERMINATION_MAPS, false)) {
						shareMaps(levelNames);
					}
				} else {
					Dialog dialog = new AlertDialog.Builder(MainMenuActivity.this)
								.setIcon(android.R.drawable.ic_dialog_info)
								.setTitle(getString(R.string.app_name))
								.setMessage(
										getString(R.string.main_menu_share_maps))
								.setCancelable(false)
								.setPositiveButton(
										getString(android.R.string.yes),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												SharedPreferences.Editor edit = preferences
														.edit();
												edit.putBoolean(UIConstants.SHARED_PREFERENCES_SHARE_EVACUATION_MAPS, true);
												edit.putBoolean(UIConstants.SHARED_PREFERENCES_SHARE_EXTERMINATION_MAPS, true);
												edit.commit();
												shareMaps(levelNames);
											}
										})
								.setNegativeButton(
										getString(android.R.string.no),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												SharedPreferences.Editor edit = preferences
														.edit();
												edit.putBoolean(UIConstants.SHARED_PREFERENCES_SHARE_EXTERMINATION_MAPS, false);
												edit.commit();
											}
										}).create();
					dialog.show();
				}				
				break;
			}
			
			((Button) findViewById(R.id.button_main_menu_level)).setText(levelNames.get(levelSelected).substring(0,levelNames.get(levelSelected).length()-4));
			
			findViewById(R.id.button_main_menu_level).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i;
							switch (gameMode) {
								case 0:
									i = new Intent(MainMenuActivity.this,
											ExterminationGameModeActivity.class);
									break;
								default:
									i = new Intent(MainMenuActivity.this,EvacuationGameModeActivity.class);
									break;
							}
							// Passes the chosen file's full path and the texture folder inside the
							// same user-level directory. Mode 0 opens the extermination game and
							// any other mode opens the evacuation game.
							i.putExtra(UIConstants.INTENT_EXTRA_USER_LEVEL_PATH, GameConstants.getUserLevelPath(gameMode)+"/"+levelNames.get(levelSelected));
							i.putExtra(UIConstants.INTENT_EXTRA_USER_GFX_PATH, GameConstants.getUserLevelPath(gameMode)+"/"+GameConstants.TEXTURE_PATH);
							startGameActivity(i);
							overridePendingTransition(R.anim.anim_alpha_fade_in,R.anim.anim_alpha_fade_out);
						}
					});

			findViewById(R.id.button_main_menu_level_left).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Moves through the list without wrapping, clamped to between 0 and
							// size - 1.
							levelSelected = Math.max(0, levelSelected - 1);
							((Button) findViewById(R.id.button_main_menu_level)).setText(levelNames.get(levelSelected).substring(0,levelNames.get(levelSelected).length()-4));
						}
					});

			findViewById(R.id.button_main_menu_level_right).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							levelSelected = Math.min(levelNames.size() - 1, levelSelected + 1);
							((Button) findViewById(R.id.button_main_menu_level)).setText(levelNames.get(levelSelected).substring(0,levelNames.get(levelSelected).length()-4));
						}
						
					});
		} else {
			((Button) findViewById(R.id.button_main_menu_level)).setText(getString(R.string.main_menu_maps_not_found));
			// With no maps found, the launch button shows a message and is disabled. Its earlier
			// listener stays attached but cannot fire.
			findViewById(R.id.button_main_menu_level).setEnabled(false);
		}
		
		findViewById(R.id.button_main_menu_create_level).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Mode 0 opens the extermination level-creation page directly. Other modes
						// ask a question first: Yes opens the evacuation page and No opens the
						// extermination page.
						switch (gameMode) {
						case 0:							
							Uri uri = Uri.parse(getString(R.string.create_extermination_level_url));
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
							break;
						default:
							Dialog dialog = new AlertDialog.Builder(MainMenuActivity.this)
							.setIcon(android.R.drawable.ic_dialog_info)
							.setTitle(getString(R.string.app_name))
							.setMessage(getString(R.string.dialog_tutorial_watched))							
							.setCancelable(true)
							.setPositiveButton(getString(R.string.dialog_tutorial_yes),new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,int which) {
												Uri uri = Uri.parse(getString(R.string.create_evacuation_level_url));
												Intent intent = new Intent(Intent.ACTION_VIEW, uri);
												startActivity(intent);
											}
										})
							.setNegativeButton(getString(R.string.dialog_tutorial_no),new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
											Uri uri = Uri.parse(getString(R.string.create_extermination_level_url));
											Intent intent = new Intent(Intent.ACTION_VIEW, uri);
											startActivity(intent);
										}
									}).create();
							dialog.show();
							break;
						}
					}
				});

	}

	/**
	 * At step 1 the user confirms before the activity finishes. Steps 2 and 3 rebuild the previous
	 * screen, which also replaces the button listeners, and then lower menuStep.
	 */
	private void previousStep() {
		switch (menuStep) {
		case 1:
			Dialog dialog = new AlertDialog.Builder(MainMenuActivity.this)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setTitle(getString(R.string.app_name))
					.setMessage(getString(R.string.dialog_exit_game))
					.setCancelable(false)
					.setPositiveButton(getString(android.R.string.yes),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							})
					.setNegativeButton(getString(android.R.string.no),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// cancel
								}
							}).create();
			dialog.show();
			break;
		case 2:
			showMainMenuStep();
			menuStep--;
			break;
		case 3:
			showGameModeStep();
			menuStep--;
			break;
		}
	}

	@Override
	public void onBackPressed() {
		previousStep();
	}

	/**
	 * Shows a message with a single OK button that only closes the dialog.
	 */
	public void showDialog(String text) {
		Dialog dialog = new AlertDialog.Builder(MainMenuActivity.this)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle(getString(R.string.app_name))
				.setMessage(text).setCancelable(false)
				.setNeutralButton(getString(android.R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// ignore
							}
						}).create();
		dialog.show();
	}

	private void initMusic() {
		try {
			float volume = preferences.getFloat(UIConstants.SHARED_PREFERENCES_ELEMENT_MUSIC_VOLUME, UIConstants.MUSIC_DEFAULT_VOLUME);
			AssetFileDescriptor afd;
			
			// pick one of the three tracks depending on the current time
			long currentMillis = System.currentTimeMillis();
			// Picks a track from the clock. 9 ms mod 3 is 0, giving music_1. 10 gives 1 mod 3 and
			// 0 mod 2, giving music_2. 7 gives music_3.
			if (currentMillis % 3 == 0) {
				afd = getAssets().openFd(GameConstants.SOUND_PATH + "music_1.ogg");
			} else if (currentMillis % 2 == 0) {
				afd = getAssets().openFd(GameConstants.SOUND_PATH + "music_2.ogg");
			} else {
				afd = getAssets().openFd(GameConstants.SOUND_PATH + "music_3.ogg");
			}
				
			music = new MediaPlayer();
			music.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			// The descriptor can be closed once setDataSource has taken it.
			afd.close();
			music.setVolume(volume, volume);
			music.setLooping(true);
			// Prepares synchronously before start, which MediaPlayer requires after setting a data
			// source.
			music.prepare();
			music.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops and releases the player when the activity is destroyed.
		music.stop();
		music.release();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The music keeps playing only while a side screen opened from this menu is in front. A
		// game launch or leaving the app stops it.
		if (!isSettings) {
			music.stop();
		}
		super.onPause();
	}

	private int getPlayerNum() {
		int playerNum = 0;
		// Off OUYA hardware exactly one player is assumed.
		if (!OuyaFacade.getInstance().isRunningOnOUYAHardware()) {
			playerNum = 1;
		} else {
			// Counts controllers from slot 0 and stops at the first empty slot. With controllers
			// in slots 0 and 2, the count is 1.
			for (int i = 0; i < 4; i++) {
				if (OuyaController.getControllerByPlayer(i) != null) {
					playerNum++;
				} else {
					break;
				}
			}
		}
		return playerNum;
	}

	@Override
	protected void onResume() {
		// update sound information
		preferences = getSharedPreferences(
				UIConstants.SHARED_PREFERENCES_NAME, MODE_PRIVATE);
		float volume = preferences.getFloat(UIConstants.SHARED_PREFERENCES_ELEMENT_MUSIC_VOLUME, UIConstants.MUSIC_DEFAULT_VOLUME);
		// Applies a volume that may have been changed in the settings screen.
		music.setVolume(volume, volume);
		// update menu information
		menuStep = 1;
		showMainMenuStep();
		// restart music
		if (!music.isPlaying()) {
			try {
				music.prepare();
				music.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Cleared after the music check, so the next pause stops the music unless another side
		// screen sets it again.
		isSettings = false;
		
		// Calls the interstitial setup on each resume, before super.onResume.
		UIConstants.initInterstitial(this);
		
		super.onResume();
	}

	@Override
	protected void onStart() {
		// Analytics start and stop are paired in onStart and onStop, and both are skipped when
		// analytics is disabled.
		if (UIConstants.ANALYTICS_ENABLED) EasyTracker.getInstance(this).activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		if (UIConstants.ANALYTICS_ENABLED) EasyTracker.getInstance(this).activityStop(this);
		super.onStop();
	}

	/**
	 * Shows levelSelected through the formatted level label. Called on entry to the built-in
	 * picker and after each arrow press.
	 */
	private void updateLevel() {		
		((Button) findViewById(R.id.button_main_menu_level))
				.setText(String.format(getString(R.string.main_menu_level),levelSelected));
	}
	
	/**
	 * Sends the listed maps of the mode's folder to the studio, through the user's choice of app.
	 */
	private void shareMaps(final ArrayList<String> levelNames) {
		// Builds a file URI for each listed map from the current mode's folder.
		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (String levelName : levelNames)
			uris.add(Uri.fromFile(new File(GameConstants.getUserLevelPath(gameMode)+"/"+levelName)));
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		// Sends the maps as XML attachments, with the contact address filled in as the recipient.
		intent.setType("application/xml");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { UIConstants.CONTACT_MAIL });
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		startActivity(Intent.createChooser(intent, getString(R.string.main_menu_share_maps)));
	}
	
	/**
	 * Every game launch in this menu goes through here. The intent is passed to
	 * UIConstants.showInterstitial with false, and the caller applies the fade transition
	 * afterwards.
	 */
	private void startGameActivity(Intent i) {
		UIConstants.showInterstitial(this, i, false);		
	}

}
