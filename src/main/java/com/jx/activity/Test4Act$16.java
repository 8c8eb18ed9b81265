/*
 * Toggles option D. The activity's isd flag flips on each click, and optionD's left icon is
 * replaced by one of two drawable resources chosen by the old flag value.
 */
package com.jx.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * 选项D
 *
 */
class Test4Act$16 implements View.OnClickListener{

	final Test4Act activity;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		if (activity.isd) {
			// Going from true to false shows the first resource, and false to true shows the
			// second. Repeated clicks simply alternate between them.
			activity.isd = false;
			Drawable drawable = activity.getResources().getDrawable(
					2130837582);
			// setCompoundDrawables needs bounds on the drawable, so the minimum size is used as
			// its width and height.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			optionD.setCompoundDrawables(drawable, null, null, null);
			optionD.setCompoundDrawablePadding(15);
		} else {
			activity.isd = true;
			Drawable drawable = activity.getResources().getDrawable(
					2130837583);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			optionD.setCompoundDrawables(drawable, null, null, null);
			optionD.setCompoundDrawablePadding(15);
		}
	}
	
	final TextView optionD;
	
	Test4Act$16(Test4Act act, TextView view) {
		activity = act;
		optionD = view;
    }
}
