/*
 * Shows the credits layout and nothing else; the test finds the credits text as the second child
 * of the layout's root.
 */
package com.selvovel.cloud.zombie.survivor.activities.ui;

import android.app.Activity;
import android.os.Bundle;

import com.selvovel.cloud.zombie.survivor.R;

/**
 * Credits screen.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
	}

}
