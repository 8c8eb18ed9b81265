/*
 * Opens MyCoachMapAct for the coach currently held in MyCoachDetailAct.mCoach, passing it as the
 * serializable extra "coach" in a Bundle.
 */
package com.jx.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.jx.utils.CommonUtil;

class MapClickListener implements OnClickListener {
	final MyCoachDetailAct activity;

	MapClickListener(MyCoachDetailAct myCoachDetailAct) {
		this.activity = myCoachDetailAct;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("coach", activity.mCoach);
		CommonUtil.openActicity(activity, MyCoachMapAct.class, bundle);

	}

}
