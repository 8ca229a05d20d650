/*
 * Robolectric checks of the GameConstants helpers and of the UIConstants interstitial flow, which
 * in this build never receives an ad.
 */
package com.selvovel.cloud.zombie.survivor.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

	@Test
	public void distanceAndWalkDirection() {
		// From (0,0) to (3,4) the distance is sqrt(9 + 16) = 5.
		assertEquals(5f, GameConstants.distanceBetweenTwoPoints(0, 0, 3, 4), 1e-6);
		Vector2 direction = GameConstants.generateNewWalkDirection(2.5f);
		// The new direction, whatever its angle, is scaled to the given length of 2.5.
		assertEquals(2.5f, direction.len(), 1e-4);
		assertEquals(0, GameConstants.getAdsHeight());
	}

	@Test
	public void userLevelPathPerModeAndStorageState() {
		// With external storage unmounted, as by default, the path is empty; once mounted it is a
		// per-mode folder under the storage root, mode 0 for extermination and mode 2 for
		// evacuation.
		assertEquals("", GameConstants.getUserLevelPath(0));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String root = Environment.getExternalStorageDirectory().getPath();
		assertEquals(root + "/ZombieSurvivor/maps/extermination", GameConstants.getUserLevelPath(0));
		assertEquals(root + "/ZombieSurvivor/maps/evacuation", GameConstants.getUserLevelPath(2));
	}

	@Test
	public void interstitialWithoutAdStartsAtOnceAndFinishesOnlyWhenAsked() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		UIConstants.initInterstitial(activity);
		Intent next = new Intent(Intent.ACTION_VIEW);
		UIConstants.showInterstitial(activity, next, false);
		// With no ad ready, the next screen starts only after the main looper is idled, and
		// finish=false leaves the caller open.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(next, shadowOf(activity).getNextStartedActivity());
		// The intent is started once only.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
		UIConstants.showInterstitial(activity, next, true);
		// On the second call the intent is there without idling the looper, and finish=true
		// finishes the caller.
		assertEquals(next, shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

}
