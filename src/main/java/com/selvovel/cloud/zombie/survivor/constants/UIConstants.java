/*
 * Holds the app's ad, analytics and sharing settings, store purchase ids, preference keys and
 * intent extra names as constants, plus three static helpers that build a banner ad and load and
 * show a full-screen ad. The full-screen helpers share one static InterstitialAd: initInterstitial
 * creates it and starts loading it, and showInterstitial later reads it, so initInterstitial must
 * run first. showInterstitial ends by starting the given intent, either immediately or after the
 * ad closes or fails. The ad switches are Boolean objects read through Boolean.TRUE.equals, which
 * treats null as off.
 */
package com.selvovel.cloud.zombie.survivor.constants;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tv.ouya.console.api.Purchasable;

public class UIConstants {

    // ==============================================
    // ENUM
    // ==============================================

    public static enum CONTROLLER_TYPE{

        TOUCH_SCREEN,
        OUYA;

    }

    // ==============================================
    // CONSTANTS
    // ==============================================
	
	public static final String CONTACT_MAIL = "contact@studio.example";
	public static final String FACEBOOK_APP_URL = "https://social.example/pages/game-page";
	public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
	public static final String FACEBOOK_URL = "https://social.example/pages/game-page";
    public static final String FACEBOOK_PICTURE_URL = "http://images.example/game-icon.png";
	public static final String TWITTER_URL = "http://microblog.example/studio";

    /**
     * CONTROLLER is final, so changing the controller type means editing this line; the enum
     * offers only TOUCH_SCREEN and OUYA.
     */
    public static final CONTROLLER_TYPE CONTROLLER = CONTROLLER_TYPE.TOUCH_SCREEN;

    public static final String OUYA_DEV_ID = "YOUR_OUYA_DEVELOPER_ID";
    public static final String OUYA_GAME_DATA_NAME = "unlock_status";
    public static final String OUYA_PURCHASE_IDENTIFIER = "zombie_outbreak_unlock";
    /**
     * Arrays.asList returns a fixed-size list, so adding or removing products at runtime throws
     * UnsupportedOperationException. The list holds a single Purchasable built from
     * OUYA_PURCHASE_IDENTIFIER, so renaming that identifier also changes the product this list
     * names.
     */
    public static final List<Purchasable> OUYA_PRODUCT_IDENTIFIER_LIST = Arrays.asList(
                                                                            new Purchasable(
                                                                                    OUYA_PURCHASE_IDENTIFIER));
    public static final int OUYA_DEMO_LEVEL_NUM = 1;

    public static final String ANALYTICS_ID = "YOUR_ANALYTICS_ID";
    public static final String ANALYTICS_CATEGORY_UI = "ui_action";
    public static final String ANALYTICS_ACTION_BUTTON_PRESSED = "button_press";
    public static final String ANALYTICS_ACTION_PURCHASE = "purchase";

    public static final String ADS_ID = "YOUR_AD_UNIT_ID";
    public static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final Boolean ADS_ENABLED = true;
    public static final Boolean ADS_INGAME_ENABLED = false;
    public static final int ADS_HEIGHT = 25;
    /**
     * The layout wraps its content and ORs two Gravity flags together, which pins a view to the
     * bottom center of a FrameLayout.
     */
    public static final FrameLayout.LayoutParams ADS_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    public static final Boolean INTERSTITIAL_ENABLED = true;

    public static final Boolean ANALYTICS_ENABLED = true;

    public static final String SHARED_PREFERENCES_NAME = "Zombdroid";

	public static final String SHARED_PREFERENCES_ELEMENT_VIBRATE = "vibrate";
	public static final String SHARED_PREFERENCES_ELEMENT_MUSIC_VOLUME = "musicVolume";
	public static final String SHARED_PREFERENCES_ELEMENT_SOUND_VOLUME = "soundVolume";
	public static final String SHARED_PREFERENCES_ELEMENT_EXTERMINATION_TUTORIAL_BEGINNING = "tutorial_extermination_beginning";
	public static final String SHARED_PREFERENCES_ELEMENT_EVACUATION_TUTORIAL_BEGINNING = "tutorial_evacuation_beginning";
	public static final String SHARED_PREFERENCES_ELEMENT_TUTORIAL_ANTIDOTE = "tutorial_antidote";
	public static final String SHARED_PREFERENCES_ELEMENT_TUTORIAL_WEAPON = "tutorial_weapon";
	public static final String SHARED_PREFERENCES_ELEMENT_TUTORIAL_ENERGY = "tutorial_energy";
	public static final String SHARED_PREFERENCES_SHARE_EXTERMINATION_MAPS = "share_extermination_maps";
	public static final String SHARED_PREFERENCES_SHARE_EVACUATION_MAPS = "share_evacuation_maps";
	
	public static final String SHARED_PREFERENCES_ELEMENT_EXTERMINATION_LAST_LEVEL = "ExterminationLastLevel";	
	public static final String SHARED_PREFERENCES_ELEMENT_EVACUATION_LAST_LEVEL = "EvacuationLastLevel";	
	public static final String SHARED_PREFERENCES_ELEMENT_MULTI_EXTERMINATION_LAST_LEVEL = "MultiExterminationLastLevel";
	public static final String SHARED_PREFERENCES_ELEMENT_DIFFICULTY = "Difficulty";

    public static final long SPLASH_SCREEN_DURATION = 2000L;
	
	public static final float SOUND_DEFAULT_VOLUME = 0.5f;
	public static final float MUSIC_DEFAULT_VOLUME = 1f;
	
	/**
	 * Intent extras are looked up by string, so each name must match exactly between the code that
	 * puts an extra and the code that reads it.
	 */
	public static final String INTENT_EXTRA_GAME_MODE = "gameMode";
	public static final String INTENT_EXTRA_GAME_DIFFICULTY = "gameDifficulty";
	public static final String INTENT_EXTRA_LEVEL = "level";
	public static final String INTENT_EXTRA_PLAYER_NUM = "playerNum";
	public static final String INTENT_EXTRA_LEVEL_DURATION = "levelDuration";
	public static final String INTENT_EXTRA_LEVEL_CLEARED = "isLevelCleared";
	public static final String INTENT_EXTRA_CITIZEN_PERCENT = "citizenPercent";
	public static final String INTENT_EXTRA_ZOMBIE_KILLED = "zombieKilled";
	public static final String INTENT_EXTRA_ZOMBIE_TOTAL = "zombieTotal";
	public static final String INTENT_EXTRA_CITIZEN_PERCENT_NEEDED = "citizenPercentNeeded";
	public static final String INTENT_EXTRA_USER_LEVEL_PATH = "userLevelPath";
	public static final String INTENT_EXTRA_IS_USER_LEVEL = "isUserLevel";
	public static final String INTENT_EXTRA_USER_GFX_PATH = "userGfxPath";
	public static final String INTENT_EXTRA_PLAYER_KILLED = "playerKilled";

    public static final String SHARED_PREFERENCES_FACEBOOK_ACCESS_EXPIRES = "access_expires";
    public static final String SHARED_PREFERENCES_FACEBOOK_ACCESS_TOKEN = "access_token";

    /**
     * initInterstitial assigns this field and showInterstitial reads it. It stays null until
     * initInterstitial runs, and each later call replaces it with a new ad.
     */
    private static InterstitialAd interAd;

    // ==============================================
	// STATIC METHODS
	// ==============================================

    public static View initAds(final Activity ctx) {

        // The view is built even when ads are off, so callers always get a non-null View; when ads
        // are off it simply never loads a request.
        AdView adView = new AdView(ctx, AdSize.SMART_BANNER, UIConstants.ADS_ID);

        if (Boolean.TRUE.equals(UIConstants.ADS_ENABLED)) {

            adView.refreshDrawableState();
            adView.setVisibility(View.VISIBLE);

            // Exceptions thrown while building or loading the request are only printed, and the
            // view is still returned, visible but with no ad loaded.
            try {

                AdRequest req = new AdRequest();
                // The three targeting keywords go into a HashSet, so their order is not kept.
                Set<String> keywords = new HashSet<String>(Arrays.asList("zombie", "game", "android"));
                req.setKeywords(keywords);
                adView.loadAd(req);

            } catch (Exception e) {

                e.printStackTrace();

            }

        }

        return adView;

    }

    public static void initInterstitial(final Activity ctx) {

        // Requesting the ad as soon as it is created gives it time to load before showInterstitial
        // checks isReady.
        interAd = new InterstitialAd(ctx, UIConstants.INTERSTITIAL_ID);
        AdRequest adRequest = new AdRequest();
        interAd.loadAd(adRequest);

    }

    /**
     * Every path ends by starting intent and, if isFinish, finishing ctx. This happens at once
     * when no ad is ready, otherwise after the ad is dismissed.
     */
    public static void showInterstitial(final Activity ctx, final Intent intent, final boolean isFinish) {

        // The listener is set before show(), so the dismiss and failure callbacks are in place by
        // the time the ad reports either one.
        interAd.setAdListener(new AdListener() {
            @Override
            public void onReceiveAd(Ad ad) {
            }

            @Override
            public void onPresentScreen(Ad ad) {
            }

            @Override
            public void onLeaveApplication(Ad ad) {
            }

            // A failure callback hands off to the next screen in the same way as a dismissal.
            @Override
            public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
                ctx.startActivity(intent);

                if (isFinish)
                    ctx.finish();
            }

            @Override
            public void onDismissScreen(Ad ad) {
                // The next activity starts only once the user closes the ad, and startActivity
                // runs before finish, so the new screen is launched before this one is finished.
                ctx.startActivity(intent);

                if (isFinish)
                    ctx.finish();
            }
        });

        // Without a ready ad, the next screen opens at once instead of waiting for a load, and the
        // listener is dropped so that a load failing later does not open it again.
        if (interAd.isReady())
            interAd.show();
        else {
            interAd.setAdListener(null);
            ctx.startActivity(intent);

            if (isFinish)
                ctx.finish();
        }

    }
	
}
