/*
 * Offers one purchase button. A paid answer from the store writes "true" under the game-data key
 * and closes the screen; an unpaid answer keeps the screen open and shows a failure text.
 */
package com.selvovel.cloud.zombie.survivor.activities.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvovel.cloud.zombie.survivor.R;
import com.selvovel.cloud.zombie.survivor.constants.UIConstants;

import tv.ouya.console.api.OuyaFacade;

/**
 * Unlock screen: buys the full game from the OUYA store. A paid purchase is stored in the store's
 * game data, where OuyaUtils.checkGameUnlock reads it.
 */
public class OuyaPurchaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ouya_purchase_activity);

		final OuyaFacade facade = OuyaFacade.getInstance();
		// Initialised before any click, because the purchase and game-data calls below go through
		// this same singleton.
		facade.init(this, UIConstants.OUYA_DEV_ID);

		findViewById(R.id.button_purchase).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the first identifier in the product list is ever bought.
				facade.requestPurchase(UIConstants.OUYA_PRODUCT_IDENTIFIER_LIST.get(0),
						new OuyaFacade.PurchaseListener() {

							@Override
							public void onPurchaseResult(boolean paid) {
								if (paid) {
									// Boolean.parseBoolean in OuyaUtils.checkGameUnlock reads this
									// exact text as unlocked, ignoring case; any other value
									// counts as locked.
									facade.putGameData(UIConstants.OUYA_GAME_DATA_NAME, "true");
									finish();
								} else {
									((TextView) findViewById(R.id.text_purchase))
											.setText(getString(R.string.purchase_failed));
								}
							}
						});
			}
		});
	}

}
