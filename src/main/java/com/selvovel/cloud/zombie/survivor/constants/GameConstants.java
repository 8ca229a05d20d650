/*
 * Gathers the game's tuning numbers, entity ids, collision bits, colors and asset paths as static
 * fields, along with four static helpers for distance, random walk direction, ad height and the
 * user-level folder. Most fields are final, but the camera, map, control-layout and sound-distance
 * fields are plain statics, so they can be reassigned at runtime and every reader then sees the
 * new value. Several values are derived from others when the class initializes, such as the tired
 * and contaminated player speeds and the medium zombie health, so changing a base value moves them
 * too. The collision masks are sums of category bits, and each category is a distinct power of
 * two, so each sum works as a bitwise OR.
 */
package com.selvovel.cloud.zombie.survivor.constants;

import android.os.Environment;
import android.util.FloatMath;

import com.badlogic.gdx.math.Vector2;

import org.andengine.util.color.Color;
import org.andengine.util.math.MathUtils;

public class GameConstants {

    // ==============================================
    // CONSTANTS
	// ==============================================
	
	public static final int ANTIDOTE_ID = 7;
	public static final int ANTIDOTE_SIZE = 20;
	
	public static final int BULLET_ID = 5;	
	public static final int BULLET_PISTOL_POWER = 10;
	public static final int BULLET_SMG_POWER = 5;
	/**
	 * At 600 ms between shots the pistol fires about 1.67 times a second, against 10 times a
	 * second for the SMG at 100 ms.
	 */
	public static final int BULLET_PISTOL_FIRE_RATE = 600;//In ms	
	/**
	 * Both bullet colors are opaque yellow: full red and green, no blue, alpha 1.
	 */
	public static final Color BULLET_PISTOL_COLOR = new Color(1f, 1f, 0f, 1f);	
	public static final int BULLET_SMG_FIRE_RATE = 100;//In ms	
	public static final Color BULLET_SMG_COLOR = new Color(1f, 1f, 0f, 1f);
	public static final int BULLET_WIDTH = 1;
	public static final int BULLET_HEIGHT = 5;
	public static final float BULLET_SPEED = 15f;
	
	public static final String TEXTURE_PATH = "gfx/";
	public static final int TARGET_FPS = 60;
	
	public static final int EVACUATION_AREA_ID = 8;
	
	public static final int WALL_ID = 4;

	public static final int PLAYER_ID = 0;
	public static final int ZOMBIE_ID = 1;
	public static final int CITIZEN_ID = 2;
	public static final int CITIZEN_WITH_WEAPON_ID = 3;
	
	/**
	 * Per-player ids run from 10 to 13, apart from the entity ids, which use every value from 0 to
	 * 8, so the two ranges never overlap.
	 */
	public static final int PLAYER_1_ID = 10;
	public static final int PLAYER_2_ID = 11;
	public static final int PLAYER_3_ID = 12;
	public static final int PLAYER_4_ID = 13;
	
	public static final int PLAYER_SIZE = 36;
	public static final int ZOMBIE_SIZE = 36;
	public static final int CITIZEN_SIZE = 36;
	
	public static final int ENERGY_MAX = 100;
	public static final int ENERGY_BAR_WIDTH = 100;
	public static final int ENERGY_BAR_HEIGHT = 10;
	public static final Color ENERGY_BAR_FRAME_COLOR = new Color(0, 0, 0, 1f);
	/**
	 * Alpha 0 makes the bar's background fully transparent, unlike the opaque black frame.
	 */
	public static final Color ENERGY_BAR_BACK_COLOR = new Color(1, 1, 1, 0);
	/**
	 * The three progress colors step from green to yellow to red, and each keeps full alpha.
	 */
	public static final Color ENERGY_BAR_PROGRESS_COLOR = new Color(0, 0.7f, 0, 1f);
	public static final Color ENERGY_BAR_BAD_PROGRESS_COLOR = new Color(0.7f, 0.7f, 0, 1f);
	public static final Color ENERGY_BAR_CRITICAL_PROGRESS_COLOR = new Color(0.7f, 0, 0, 1f);
	public static final float ENERGY_DRAINED_RATE = 0.5f;
	public static final float ENERGY_RECUP_RATE = 3f;
	
	public static final float ZOMBIE_SPEED_WALKING = 1.0f;
	public static final float ZOMBIE_SPEED_FOLLOWING = 2.5f;
	
	public static final float CITIZEN_SPEED_WALKING = 1f;
	public static final float CITIZEN_SPEED_FOLLOWING_MULTIPLIER = 1.3f;
	public static final float CITIZEN_SPEED_ESCAPING = 2.5f;
	public static final float CITIZEN_CONTAMINATED_SPEED_WALKING = 0.45f;
	
	public static final int ZOMBIE_AWARE_RADIUS = 230;
	
	public static final float PLAYER_GAIN_ENERGY_POINT = 0.9f;	
	public static final int CITIZEN_AWARE_RADIUS = 210;
	public static final int CITIZEN_FOLLOW_RADIUS = 50;
	public static final int CITIZEN_FOLLOW_DISTANCE = 70;
	public static final int CITIZEN_SECURE_RADIUS = 260;
	public static final int CITIZEN_EVACUATION_AREA_RADIUS = 50;
	
	public static final int WEAPON_SIZE = 20;
	
	public static final int WEAPON_ID = 6;
	
	public static final int CITIZEN_HEALTH = 60;
	public static final int CONTAMINATED_HEALTH = 50;
	
	public final static float CONTROLS_SCALE = 0.65f;
	public static final int INTERACTION_MAX_DISTANCE = 40;
	public static final int CROSSHAIR_DISTANCE = 50;
	
	public static final float PLAYER_DRAINED_ENERGY_SPEED = 4.5f;
	public static final float PLAYER_MAX_SPEED_NORMAL = 5.0f;
	/**
	 * Both reduced caps come from the drained-energy speed: 4.5 * 2 / 3 is evaluated left to right
	 * in float as 9.0 / 3 = 3.0. Tired and contaminated players therefore top out at 3.0, against
	 * 5.0 normally.
	 */
	public static final float PLAYER_MAX_SPEED_TIRED = PLAYER_DRAINED_ENERGY_SPEED * 2/3;
	public static final float PLAYER_MAX_SPEED_CONTAMINATED = PLAYER_DRAINED_ENERGY_SPEED * 2/3;
	
	public static final String EVACUATION_LEVEL_PATH = "tmx/evacuation/level";
	public static final String EXTERMINATION_LEVEL_PATH = "tmx/extermination/level";
	/**
	 * These two paths begin with a slash and are relative to the external storage root;
	 * getUserLevelPath prefixes them with that directory's path.
	 */
	public static final String USER_LEVELS_EXTERMINATION_PATH = "/ZombieSurvivor/maps/extermination";
	public static final String USER_LEVELS_EVACUATION_PATH = "/ZombieSurvivor/maps/evacuation";
		
	public static final long CONTAMINATION_TIME = 25000;	
	public static final long CONTAMINATION_ANIMATION_TIME = 2000;
	public static final float CONTAMINATE_GREEN_COLOR = 0.7f;
    public static final float CONTAMINATE_BLUE_COLOR = 0.9f;
    
    /**
     * One percentage per level: this table and the multiplayer table have 11 entries, the
     * evacuation table has 10, and each table has its own separate default of 50.
     */
    public static final int[] EXTERMINATION_MODE_ALIVE_CITIZEN_PERCENT = {25, 20, 50, 50, 30, 100, 80, 40, 60, 100, 80};	
	public static final int EXTERMINATION_MODE_ALIVE_CITIZEN_PERCENT_DEFAULT = 50;	
    public static final int[] EVACUATION_MODE_ALIVE_CITIZEN_PERCENT = {25, 20, 50, 30, 30, 100, 50, 60, 40, 100};	
	public static final int EVACUATION_MODE_ALIVE_CITIZEN_PERCENT_DEFAULT = 50;
	public static final int[] MULTI_EXTERMINATION_MODE_ALIVE_CITIZEN_PERCENT = {25, 20, 50, 50, 30, 100, 80, 40, 60, 100, 80};	
	public static final int MULTI_EXTERMINATION_MODE_ALIVE_CITIZEN_PERCENT_DEFAULT = 50;
	public static final int EVACUATION_MODE_ZOMBIE_SPAWN_RATE = 15000;
	
	public static int CAMERA_WIDTH = 560;
	public static int CAMERA_HEIGHT = 320;
	public static int CAMERA_SPEED = 100;
	public static int CAMERA_SPEED_CONTAMINATED = 20;
	public static float CAMERA_ZOOM = 0.8f;
	public static float CAMERA_ZOOM_CONTAMINATED = 0.9f;
	public static float CAMERA_ZOOM_BEGINING = 0.25f;
	public static int MAP_WIDTH = 1280;
	public static int MAP_HEIGHT = 1280;
	public static int CONTROLS_SCREEN_SPACE = 15;
	public static float CONTROLS_INACTIVE_ALPHA = 0.3f;
	public static float CONTROLS_ACTIVE_ALPHA = 0.7f;
	
	/**
	 * Each category is its own bit, from 1 up to 128, so a category can be tested against any mask
	 * with a bitwise AND.
	 */
	public static final short CATEGORYBIT_WALL = 1;
	public static final short CATEGORYBIT_PLAYER = 2;
	public static final short CATEGORYBIT_ZOMBIE = 4;
	public static final short CATEGORYBIT_CITIZEN = 8;
	public static final short CATEGORYBIT_BULLETS = 16;
	public static final short CATEGORYBIT_WEAPONS = 32;
	public static final short CATEGORYBIT_WATER = 64;
	public static final short CATEGORYBIT_EVACUATION_AREA = 128;
	
	// Collision masks: each one lists the categories the body collides with
	public static final short MASKBITS_WALL = CATEGORYBIT_PLAYER + CATEGORYBIT_ZOMBIE + CATEGORYBIT_CITIZEN + CATEGORYBIT_BULLETS + CATEGORYBIT_WEAPONS;
	/**
	 * The player mask leaves out bullets and the evacuation area, and the bullet mask leaves out
	 * the player. Under filtering where a pair collides only when each side's mask holds the
	 * other's category, bullets and players therefore do not collide.
	 */
	public static final short MASKBITS_PLAYER = CATEGORYBIT_WALL + CATEGORYBIT_PLAYER + CATEGORYBIT_ZOMBIE + CATEGORYBIT_CITIZEN + CATEGORYBIT_WEAPONS + CATEGORYBIT_WATER;
	public static final short MASKBITS_ZOMBIE = CATEGORYBIT_WALL + CATEGORYBIT_PLAYER + CATEGORYBIT_ZOMBIE + CATEGORYBIT_CITIZEN + CATEGORYBIT_BULLETS + CATEGORYBIT_WATER;
	/**
	 * The citizen mask sums to 223 (1+2+4+8+16+64+128). The safe-citizen mask below is the same
	 * minus the evacuation-area bit, giving 95, and the evacuation area's own mask holds only the
	 * citizen bit.
	 */
	public static final short MASKBITS_CITIZEN = CATEGORYBIT_WALL + CATEGORYBIT_PLAYER + CATEGORYBIT_ZOMBIE + CATEGORYBIT_CITIZEN + CATEGORYBIT_BULLETS + CATEGORYBIT_WATER + CATEGORYBIT_EVACUATION_AREA;
	public static final short MASKBITS_SAFE_CITIZEN = CATEGORYBIT_WALL + CATEGORYBIT_PLAYER + CATEGORYBIT_ZOMBIE + CATEGORYBIT_CITIZEN + CATEGORYBIT_BULLETS + CATEGORYBIT_WATER;
	public static final short MASKBITS_WATER = CATEGORYBIT_PLAYER + CATEGORYBIT_ZOMBIE + CATEGORYBIT_CITIZEN + CATEGORYBIT_WEAPONS;
	public static final short MASKBITS_BULLETS = CATEGORYBIT_WALL + CATEGORYBIT_ZOMBIE + CATEGORYBIT_CITIZEN + CATEGORYBIT_BULLETS;
	/**
	 * The weapon mask holds only walls, players and water, which sums to 1 + 2 + 64 = 67.
	 */
	public static final short MASKBITS_WEAPONS = CATEGORYBIT_WALL + CATEGORYBIT_PLAYER + CATEGORYBIT_WATER;
	public static final short MASKBITS_EVACUATION_AREA = CATEGORYBIT_CITIZEN;
	
	public static final int TEXT_FONT_SIZE = 12;

	public static final float INFO_TEXT_AD_HEIGHT_MULTIPLIER = 1.1f;

	public static final float EASY_MULTI_ZOMBIES_MULTIPLIER = 0.5f;
	public static final float EASY_BULLETS_MULTIPLIER = 1.5f;
	public static final float EASY_ZOMBIES_MAX_NUMBER = 10;
	public static final float EASY_ZOMBIES_MULTIPLIER = 0.5f;
	public static final int ZOMBIE_EASY_HEALTH = 50;
	
	public static final float MEDIUM_MULTI_ZOMBIES_MULTIPLIER = 1f;
	public static final float MEDIUM_ZOMBIES_MAX_NUMBER = 20;
	
	public static final float HARD_MULTI_ZOMBIES_MULTIPLIER = 2f;
	public static final float HARD_BULLETS_MULTIPLIER = 1.5f;
	public static final float HARD_ZOMBIES_MAX_NUMBER = 40;
	public static final float HARD_ZOMBIES_MULTIPLIER = 2f;
	public static final int ZOMBIE_HARD_HEALTH = 80;
	/**
	 * Integer division gives (50 + 80) / 2 = 65; if the sum were odd, the half would be dropped.
	 */
	public static final int ZOMBIE_MEDIUM_HEALTH = (ZOMBIE_EASY_HEALTH+ZOMBIE_HARD_HEALTH)/2;
	
	public static final String SOUND_PATH = "mfx/";
	
	public static int SOUND_LISTEN_MAX_DISTANCE = 1000;
	
	// ==============================================
	// STATIC METHODS
	// ==============================================
	
	public static float distanceBetweenTwoPoints(float xPosFrom, float yPosFrom, float xPosTo, float yPosTo){
		
		// Computes the Euclidean distance: Math.pow sums the squared differences in double, and
		// the result is cast to float for the square root. From (0,0) to (3,4) this is sqrt(9 +
		// 16) = 5.
		return FloatMath.sqrt((float) (Math.pow(xPosFrom - xPosTo, 2) + Math.pow(yPosFrom - yPosTo, 2)));
		
	}
	
	public static Vector2 generateNewWalkDirection(float currentLinearVelocity){
		
		// Math.random() returns a value in [0, 1), so the product stays below 361 and the int cast
		// yields a whole degree from 0 to 360. Both 0 and 360 point east, which makes that heading
		// twice as likely as any other.
		float randomDegreesAngle = (int)(Math.random() * 361);
		float randomRadiansAngle = MathUtils.degToRad(randomDegreesAngle);
		
		// Scaling the unit cosine and sine by the speed gives a vector whose length equals
		// currentLinearVelocity; at 90 degrees and speed 2 the result is about (0, 2). A negative
		// speed reverses the heading, and a speed of zero yields the zero vector.
		float directionX = FloatMath.cos(randomRadiansAngle) * currentLinearVelocity;
    	float directionY = FloatMath.sin(randomRadiansAngle) * currentLinearVelocity;
    	
    	return new Vector2(directionX, directionY);
		
	}

    /**
     * Boolean.TRUE.equals treats null as false. With ADS_INGAME_ENABLED set to false this returns
     * 0; setting it to true would reserve ADS_HEIGHT, which is 25.
     */
    public static int getAdsHeight() {
        if (Boolean.TRUE.equals(UIConstants.ADS_INGAME_ENABLED))
            return UIConstants.ADS_HEIGHT;
        else
            return 0;
    }

	public static String getUserLevelPath(int mode) {

		// The storage state is read once per call, before the mode is checked, and a read-only
		// mount is accepted as well as a writable one.
		String state = Environment.getExternalStorageState();

		// Only mode 0 selects the extermination folder, and every other mode, negatives included,
		// falls through to the evacuation folder. When storage is neither mounted nor mounted
		// read-only, the result is an empty string rather than null.
		switch (mode) {

		case 0:

			if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
				return Environment.getExternalStorageDirectory().getPath() + GameConstants.USER_LEVELS_EXTERMINATION_PATH;
			else
				return "";

		default:

			if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
				return Environment.getExternalStorageDirectory().getPath() + GameConstants.USER_LEVELS_EVACUATION_PATH;
			else
				return "";

		}

	}

}
