/*
 * Robolectric tests that drive MainMenuActivity through its buttons and back presses. Each test
 * seeds shared preferences, store game data or user-level files before launch, clicks views by id,
 * answers the latest alert dialog, and then checks the next started intent, often opening it as a
 * live activity to read what that screen shows. The menu has a mode list, then per-mode actions,
 * then a level or map chooser, and back walks up through these layers.
 */
package com.selvovel.cloud.zombie.survivor.activities.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.AdView;
import com.selvovel.cloud.zombie.survivor.R;
import com.selvovel.cloud.zombie.survivor.activities.game.EvacuationGameModeActivity;
import com.selvovel.cloud.zombie.survivor.activities.game.ExterminationGameModeActivity;
import com.selvovel.cloud.zombie.survivor.constants.DebugConstants;
import com.selvovel.cloud.zombie.survivor.constants.GameConstants;
import com.selvovel.cloud.zombie.survivor.constants.UIConstants;
import com.selvovel.cloud.zombie.survivor.utils.OuyaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import tv.ouya.console.api.OuyaFacade;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	private Application app;
	private SharedPreferences preferences;
	/**
	 * Set by launch(); a test that reads menu must launch first, and launching again replaces
	 * both.
	 */
	private ActivityController<MainMenuActivity> controller;
	private MainMenuActivity menu;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		preferences = app.getSharedPreferences(UIConstants.SHARED_PREFERENCES_NAME, 0);
		// Every media source reports a 1000 ms length and no preparation delay, so the menu's
		// player can prepare and reach STARTED.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Starts the menu from the launcher intent, as Android does. */
	private void launch() {
		// Uses the package's launcher intent, so the manifest's launcher entry is what starts;
		// setup() runs create, start, resume and makes the window visible.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		controller = Robolectric.buildActivity(MainMenuActivity.class, launcher).setup();
		menu = controller.get();
	}

	private void click(int id) {
		menu.findViewById(id).performClick();
	}

	private String text(int id) {
		return ((Button) menu.findViewById(id)).getText().toString();
	}

	/**
	 * Dialog buttons deliver their clicks through posted messages, so the main looper is idled
	 * before the test asserts.
	 */
	private void answer(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(getMainLooper()).idle();
	}

	private Intent started() {
		// Removes and returns the oldest started intent; with none left it gives null.
		return shadowOf(menu).getNextStartedActivity();
	}

	/**
	 * Builds and fully sets up whatever activity class the intent names, passing the intent so
	 * that screen reads its extras.
	 */
	private Activity open(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * A game screen's whole content is one TextView, which becomes the first child of the content
	 * frame.
	 */
	private static String shownText(Activity screen) {
		return ((TextView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content))
				.getChildAt(0)).getText().toString();
	}

	/**
	 * Writes the same game-data entry OuyaPurchaseActivity writes after a paid purchase, so
	 * checkGameUnlock answers true from then on.
	 */
	private void unlock() {
		OuyaFacade.getInstance().init(app, UIConstants.OUYA_DEV_ID);
		OuyaFacade.getInstance().putGameData(UIConstants.OUYA_GAME_DATA_NAME, "true");
	}

	/**
	 * Mounts external storage so getUserLevelPath gives a folder for the mode number, then creates
	 * empty files with the given names in it.
	 */
	private File userLevels(int mode, String... names) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(GameConstants.getUserLevelPath(mode));
		dir.mkdirs();
		for (String name : names)
			new File(dir, name).createNewFile();
		return dir;
	}

	@Test
	public void launchShowsGameModesWithMusicAndBanner() {
		launch();
		assertTrue((menu.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals("Extermination", text(R.id.button_main_menu_1));
		assertEquals("Evacuation", text(R.id.button_main_menu_2));
		// Only two modes are visible at launch.
		assertEquals(View.GONE, menu.findViewById(R.id.button_main_menu_3).getVisibility());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(menu.music).getState());
		assertTrue(menu.music.isLooping());
		// With nothing stored, the music plays at volume 1.
		assertEquals(1f, shadowOf(menu.music).getLeftVolume(), 0f);
		LinearLayout ads = (LinearLayout) menu.findViewById(R.id.layout_ads);
		assertTrue(ads.getChildAt(0) instanceof AdView);
		// The first line logged under the tag reports the unlock state, false while the game data
		// is empty.
		assertEquals("GAME UNLOCKED: false",
				ShadowLog.getLogsForTag(DebugConstants.LOG_TAG).get(0).msg);
	}

	@Test
	public void gameModesNeedTheirControllers() {
		launch();
		click(R.id.button_main_menu_2);
		assertEquals("New game", text(R.id.button_main_menu_1));
		menu.onBackPressed();
		// The multiplayer mode stays on the mode list and warns that two controllers must be
		// connected, as none is connected in this build.
		click(R.id.button_main_menu_3);
		assertEquals(app.getString(R.string.error_connected_controllers, 2),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("Extermination", text(R.id.button_main_menu_1));
	}

	@Test
	public void newGameWithoutProgressStartsLevelOne() throws Exception {
		launch();
		click(R.id.button_main_menu_1);
		assertEquals("New game", text(R.id.button_main_menu_1));
		// With no saved level there is nothing to choose from, so the level-choice action is
		// disabled.
		assertFalse(menu.findViewById(R.id.button_main_menu_2).isEnabled());
		click(R.id.button_main_menu_1);
		Intent game = started();
		assertEquals(ExterminationGameModeActivity.class.getName(), game.getComponent().getClassName());
		// No level extra is sent; the game screen falls back to saved progress plus one, here 0 +
		// 1.
		assertFalse(game.hasExtra(UIConstants.INTENT_EXTRA_LEVEL));
		String shown = shownText(open(game));
		assertTrue(shown, shown.contains("Extermination") && shown.contains("Level 1"));
	}

	@Test
	public void continueStartsNextLevelOnlyWhenUnlocked() {
		preferences.edit().putInt(UIConstants.SHARED_PREFERENCES_ELEMENT_EVACUATION_LAST_LEVEL, 1).commit();
		launch();
		click(R.id.button_main_menu_2);
		// Saved progress on a locked game turns the first action into an unlock button, which
		// opens the purchase screen.
		assertEquals("Unlock full game", text(R.id.button_main_menu_1));
		click(R.id.button_main_menu_1);
		assertEquals(OuyaPurchaseActivity.class.getName(), started().getComponent().getClassName());

		// Unlock and progress are changed after the first visit, so the menu must read both again
		// each time the mode is chosen.
		unlock();
		preferences.edit().putInt(UIConstants.SHARED_PREFERENCES_ELEMENT_EVACUATION_LAST_LEVEL, 3).commit();
		menu.onBackPressed();
		click(R.id.button_main_menu_2);
		assertEquals("Continue", text(R.id.button_main_menu_1));
		click(R.id.button_main_menu_1);
		Intent game = started();
		assertEquals(EvacuationGameModeActivity.class.getName(), game.getComponent().getClassName());
		// Continue sends the saved level plus one: 3 + 1 = 4.
		assertEquals(4, game.getIntExtra(UIConstants.INTENT_EXTRA_LEVEL, 0));
	}

	@Test
	public void startingOverAsksBeforeErasing() {
		// Progress equal to the length of the extermination citizen-percent table leaves no next
		// level, so the first action reads New game even on a locked game.
		int last = GameConstants.EXTERMINATION_MODE_ALIVE_CITIZEN_PERCENT.length;
		preferences.edit().putInt(UIConstants.SHARED_PREFERENCES_ELEMENT_EXTERMINATION_LAST_LEVEL, last).commit();
		launch();
		click(R.id.button_main_menu_1);
		assertEquals("New game", text(R.id.button_main_menu_1));
		click(R.id.button_main_menu_1);
		// No keeps the progress and starts nothing.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertNull(started());
		assertEquals(last, preferences.getInt(UIConstants.SHARED_PREFERENCES_ELEMENT_EXTERMINATION_LAST_LEVEL, 0));

		click(R.id.button_main_menu_1);
		// Yes removes the key entirely rather than zeroing it, and then starts the game without a
		// level extra.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(preferences.contains(UIConstants.SHARED_PREFERENCES_ELEMENT_EXTERMINATION_LAST_LEVEL));
		Intent game = started();
		assertEquals(ExterminationGameModeActivity.class.getName(), game.getComponent().getClassName());
		assertFalse(game.hasExtra(UIConstants.INTENT_EXTRA_LEVEL));
	}

	@Test
	public void continueFlagIsClearedWhenAnotherModeHasNoNextLevel() {
		// Extermination has a next level while evacuation is at its last; visiting extermination
		// first must not leave its continue choice in effect, so in evacuation the first action
		// asks to erase the save instead of starting a game.
		preferences.edit()
				.putInt(UIConstants.SHARED_PREFERENCES_ELEMENT_EXTERMINATION_LAST_LEVEL, 3)
				.putInt(UIConstants.SHARED_PREFERENCES_ELEMENT_EVACUATION_LAST_LEVEL,
						GameConstants.EVACUATION_MODE_ALIVE_CITIZEN_PERCENT.length)
				.commit();
		launch();
		click(R.id.button_main_menu_1);
		menu.onBackPressed();
		click(R.id.button_main_menu_2);
		click(R.id.button_main_menu_1);
		assertNull(started());
		assertEquals(app.getString(R.string.dialog_erase_saved_game),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void chooseLevelMovesBetweenOneAndSavedLevel() {
		preferences.edit().putInt(UIConstants.SHARED_PREFERENCES_ELEMENT_EXTERMINATION_LAST_LEVEL, 3).commit();
		launch();
		click(R.id.button_main_menu_1);
		click(R.id.button_main_menu_2);
		assertEquals("Level 1", text(R.id.button_main_menu_level));
		// Left at level 1 stays at 1, and four rights from 1 stop at the saved 3, so the range is
		// 1 to the saved level; then one left gives 2, which the level button starts.
		click(R.id.button_main_menu_level_left);
		assertEquals("Level 1", text(R.id.button_main_menu_level));
		for (int i = 0; i < 4; i++)
			click(R.id.button_main_menu_level_right);
		assertEquals("Level 3", text(R.id.button_main_menu_level));
		click(R.id.button_main_menu_level_left);
		click(R.id.button_main_menu_level);
		assertEquals(2, started().getIntExtra(UIConstants.INTENT_EXTRA_LEVEL, 0));
	}

	@Test
	public void userLevelsListStartAndDecline() throws Exception {
		// Only .tmx files count as maps, so notes.txt never appears in the chooser.
		File dir = userLevels(0, "alpha.tmx", "beta.tmx", "notes.txt");
		launch();
		click(R.id.button_main_menu_1);
		click(R.id.button_main_menu_3);
		// The first visit asks whether to share maps; No stores false only for this mode's share
		// flag and leaves the other key unset.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(preferences.getBoolean(UIConstants.SHARED_PREFERENCES_SHARE_EXTERMINATION_MAPS, true));
		assertFalse(preferences.contains(UIConstants.SHARED_PREFERENCES_SHARE_EVACUATION_MAPS));

		// The list order is not asserted, so names go into a set; for it to hold both maps, two
		// rights from the first name must land on the other one.
		Set<String> names = new HashSet<String>();
		names.add(text(R.id.button_main_menu_level));
		click(R.id.button_main_menu_level_right);
		click(R.id.button_main_menu_level_right);
		String last = text(R.id.button_main_menu_level);
		names.add(last);
		assertEquals(Set.of("alpha", "beta"), names);

		click(R.id.button_main_menu_level);
		Intent game = started();
		// The level path is the folder plus the shown name plus .tmx, and the graphics path is a
		// gfx folder under the same folder.
		assertEquals(dir.getPath() + "/" + last + ".tmx",
				game.getStringExtra(UIConstants.INTENT_EXTRA_USER_LEVEL_PATH));
		assertEquals(dir.getPath() + "/gfx/", game.getStringExtra(UIConstants.INTENT_EXTRA_USER_GFX_PATH));
		assertTrue(shownText(open(game)).contains(last + ".tmx"));
	}

	@Test
	public void userLevelsShareAfterYes() throws Exception {
		File dir = userLevels(1, "alpha.tmx", "notes.txt");
		launch();
		click(R.id.button_main_menu_2);
		click(R.id.button_main_menu_3);
		// Yes sets the share flag of both modes, not only the one visited, and starts an intent
		// that wraps a mail send of several files.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(preferences.getBoolean(UIConstants.SHARED_PREFERENCES_SHARE_EXTERMINATION_MAPS, false));
		assertTrue(preferences.getBoolean(UIConstants.SHARED_PREFERENCES_SHARE_EVACUATION_MAPS, false));
		Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
		assertEquals(UIConstants.CONTACT_MAIL, share.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		ArrayList<Uri> maps = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		// Only the .tmx file is attached; notes.txt is left out.
		assertEquals(1, maps.size());
		assertEquals(new File(dir, "alpha.tmx").getPath(), maps.get(0).getPath());
	}

	@Test
	public void userLevelsEmptyAndCreateLevel() throws Exception {
		userLevels(1);
		launch();
		click(R.id.button_main_menu_2);
		click(R.id.button_main_menu_3);
		// An empty map folder disables the chooser and shows a not-found label.
		assertEquals("Maps not found", text(R.id.button_main_menu_level));
		assertFalse(menu.findViewById(R.id.button_main_menu_level).isEnabled());
		click(R.id.button_main_menu_create_level);
		// From evacuation, creating a level asks first: the positive answer opens the evacuation
		// level page and the negative answer the extermination page.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(app.getString(R.string.create_evacuation_level_url), started().getDataString());
		click(R.id.button_main_menu_create_level);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(app.getString(R.string.create_extermination_level_url), started().getDataString());

		// Two backs lead from the map chooser to the mode list; from extermination the create
		// button opens its page directly, with no dialog.
		menu.onBackPressed();
		menu.onBackPressed();
		click(R.id.button_main_menu_1);
		click(R.id.button_main_menu_3);
		click(R.id.button_main_menu_create_level);
		Intent page = started();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(app.getString(R.string.create_extermination_level_url), page.getDataString());
	}

	@Test
	public void backWalksUpToTheExitQuestion() {
		launch();
		click(R.id.button_main_menu_1);
		click(R.id.button_main_menu_2);
		// Progress saved while the level chooser is open appears after going back, since the
		// mode's actions are rebuilt, here into the unlock button.
		preferences.edit().putInt(UIConstants.SHARED_PREFERENCES_ELEMENT_EXTERMINATION_LAST_LEVEL, 2).commit();
		menu.onBackPressed();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.layout_game_mode).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.layout_level_select).getVisibility());
		assertEquals("Unlock full game", text(R.id.button_main_menu_1));
		menu.onBackPressed();
		assertEquals("Extermination", text(R.id.button_main_menu_1));
		// Back from the mode list asks before leaving: No keeps the menu open and Yes finishes it.
		menu.onBackPressed();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void settingsVolumeAppliesOnReturnWhileMusicPlays() throws Exception {
		launch();
		click(R.id.button_settings);
		Intent intent = started();
		// Music keeps playing while the menu is paused and stopped, as when settings is in front.
		controller.pause().stop();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(menu.music).getState());
		Activity settings = open(intent);
		((SeekBar) settings.findViewById(R.id.seekbar_music_volume)).setProgress(30);
		assertEquals(0.3f, preferences.getFloat(UIConstants.SHARED_PREFERENCES_ELEMENT_MUSIC_VOLUME, 1f), 1e-6);
		// Returning to the menu applies the new volume to the player that is already playing,
		// without restarting it.
		controller.restart().resume();
		assertEquals(0.3f, shadowOf(menu.music).getLeftVolume(), 1e-6);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(menu.music).getState());
	}

	@Test
	public void creditsOpenTheAboutScreen() throws Exception {
		launch();
		click(R.id.button_credits);
		Intent intent = started();
		assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
		// The About layout's root is the first child of the content frame, and the credits text is
		// its second child.
		android.view.ViewGroup about = (android.view.ViewGroup) ((android.view.ViewGroup) open(intent)
				.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(app.getString(R.string.about_credits),
				((TextView) about.getChildAt(1)).getText().toString());
	}

	@Test
	public void unlockStaysLockedUnlessTheStoreAnswersPaid() throws Exception {
		launch();
		click(R.id.button_unlock_full_game);
		Activity purchase = open(started());
		// In this build the store answers unpaid unless told otherwise, so the screen stays open
		// with the failure text and nothing is stored.
		purchase.findViewById(R.id.button_purchase).performClick();
		assertEquals(app.getString(R.string.purchase_failed),
				((TextView) purchase.findViewById(R.id.text_purchase)).getText().toString());
		assertFalse(purchase.isFinishing());
		assertFalse(OuyaUtils.checkGameUnlock(app));

		// Paid answers are switched on for one click only and switched off in finally, because the
		// facade is a static singleton that outlives this test.
		OuyaFacade.getInstance().setPurchasesPaid(true);
		try {
			purchase.findViewById(R.id.button_purchase).performClick();
		} finally {
			OuyaFacade.getInstance().setPurchasesPaid(false);
		}
		assertTrue(purchase.isFinishing());
		assertTrue(OuyaUtils.checkGameUnlock(app));
		launch();
		// A fresh launch hides the unlock button once the stored data says unlocked.
		assertEquals(View.GONE, menu.findViewById(R.id.button_unlock_full_game).getVisibility());
	}

	@Test
	public void socialButtonsOpenTheirPages() {
		launch();
		click(R.id.button_facebook);
		Intent page = started();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		// Only the start of the Facebook address is checked; the Twitter address is checked in
		// full.
		assertTrue(page.getDataString().startsWith("https://www.facebook.com/"));
		click(R.id.button_twitter);
		assertEquals("http://twitter.com/samplestudio", started().getDataString());
	}

}
