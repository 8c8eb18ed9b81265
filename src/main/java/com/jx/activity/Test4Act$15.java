/*
 * Toggles option C. A click inverts the activity's isc flag and puts the matching one of two
 * drawable resources to the left of optionC's text, with 15 pixels of padding.
 */
package com.jx.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * 选项C
 *
 */
class Test4Act$15 implements View.OnClickListener {
	
	final TextView optionC;
	final Test4Act activity;

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		if (activity.isc) {
			// The flag is written before the icon changes. Both branches run the same steps, and
			// only the resource and the new flag value differ.
			activity.isc = false;
			Drawable drawable = activity.getResources().getDrawable(
					2130837577);
			// The drawable is sized to its minimum width and height, because setCompoundDrawables
			// draws it using those bounds.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			optionC.setCompoundDrawables(drawable, null, null, null);
			optionC.setCompoundDrawablePadding(15);
		} else {
			activity.isc = true;
			Drawable drawable = activity.getResources().getDrawable(
					2130837578);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			optionC.setCompoundDrawables(drawable, null, null, null);
			optionC.setCompoundDrawablePadding(15);
		}
	}
	
	Test4Act$15(Test4Act act, TextView view) {
		activity = act;
		optionC = view;
    }
}
