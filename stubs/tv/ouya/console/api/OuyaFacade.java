package tv.ouya.console.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the OUYA console and its store (not part of this build). It is not OUYA hardware,
 * and its store answers every purchase unpaid: only a test's own call to setPurchasesPaid changes
 * that. The game data it keeps lives in the app's private preferences.
 */
public class OuyaFacade {

	public interface PurchaseListener {
		void onPurchaseResult(boolean paid);
	}

	private static final OuyaFacade INSTANCE = new OuyaFacade();

	private SharedPreferences gameData;
	private boolean purchasesPaid = false;

	public static OuyaFacade getInstance() {
		return INSTANCE;
	}

	public void init(Context ctx, String developerId) {
		gameData = ctx.getSharedPreferences("OuyaGameData", Context.MODE_PRIVATE);
	}

	/**
	 * Fixed false here, even on a console.
	 */
	public boolean isRunningOnOUYAHardware() {
		return false;
	}

	public String getGameData(String key) {
		return gameData.getString(key, null);
	}

	public void putGameData(String key, String value) {
		gameData.edit().putString(key, value).commit();
	}

	/**
	 * Answers at once with the test flag; the real store asks the player and answers later.
	 */
	public void requestPurchase(Purchasable product, PurchaseListener listener) {
		listener.onPurchaseResult(purchasesPaid);
	}

	/**
	 * For tests only.
	 */
	public void setPurchasesPaid(boolean paid) {
		purchasesPaid = paid;
	}

}
