/*
 * Toggles option A's mark. Each click flips the activity's isa flag and switches optionA's left
 * icon between two drawable resources, keeping 15 pixels between icon and text.
 */
package com.jx.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * 选项A
 *
 */
class Test4Act$13 implements View.OnClickListener{
	
	final Test4Act activity;

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		if (activity.isa) {
			// When isa is true it is cleared and the first drawable is shown; otherwise the
			// reverse. The icon matches the flag only if both start out in step.
			activity.isa = false;
			Drawable drawable = activity.getResources().getDrawable(
					2130837573);
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			optionA.setCompoundDrawables(drawable, null, null, null);
			optionA.setCompoundDrawablePadding(15);
		} else {
			activity.isa = true;
			Drawable drawable = activity.getResources().getDrawable(
					2130837574);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			optionA.setCompoundDrawables(drawable, null, null, null);
			optionA.setCompoundDrawablePadding(15);
		}
	}
	
	final TextView optionA;
	
	Test4Act$13(Test4Act act, TextView view) {
		activity = act;
		optionA = view;
    }
}
