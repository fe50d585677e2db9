package com.w.ball3d;

import android.app.Activity;
import android.os.Bundle;

/**
 * About screen, opened by the menu's button 20: what the game is and how to play it.
 */
public class aboutDoc extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_doc);
	}
}
