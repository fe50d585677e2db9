package com.w.ball3d;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Result dialog of a level. The level views open it for request 1111 with the pass_flag extra:
 * "Y" passed, "S" passed the last level, "N" failed; a pass also brings spentTime and bestSec.
 * Each button answers RESULT_OK with game_result "NEXT", "RESTART" or "CANCEL"; Next is offered
 * only on "Y", as there is no level after the last.
 */
public class CustomDialogActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog);

		Intent intent = getIntent();
		String passFlag = intent.getStringExtra("pass_flag");
		TextView message = findViewById(R.id.dialog_msg);
		if ("N".equals(passFlag)) {
			message.setText(R.string.dialog_fail_str);
		} else {
			message.setText(getString("S".equals(passFlag) ? R.string.dialog_last_pass_str
					: R.string.dialog_pass_str, intent.getStringExtra("spentTime"),
					intent.getStringExtra("bestSec")));
		}
		findViewById(R.id.dialog_next).setVisibility("Y".equals(passFlag) ? View.VISIBLE : View.GONE);

		answer(R.id.dialog_next, "NEXT");
		answer(R.id.dialog_restart, "RESTART");
		answer(R.id.dialog_cancel, "CANCEL");
	}

	private void answer(int buttonId, final String gameResult) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putExtra("game_result", gameResult));
				finish();
			}
		});
	}
}
