/*
 * Click handler that closes the MyCoachDetailAct it was built with; that activity uses it for its
 * back layout.
 */
package com.jx.activity;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {
	final MyCoachDetailAct activity;

	BackClickListener(MyCoachDetailAct myCoachDetailAct) {
		this.activity = myCoachDetailAct;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
