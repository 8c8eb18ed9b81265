/*
 * Toggles option B. The activity's isb flag and optionB's left icon change together on every
 * click, and the icon alternates between two drawable resources.
 */
package com.jx.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * 选项B
 *
 */
class Test4Act$14 implements View.OnClickListener{

	final Test4Act activity;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		if (activity.isb) {
			// Clearing isb pairs with the first drawable and setting it pairs with the second.
			// Code reading isb elsewhere thus sees the state the icon shows.
			activity.isb = false;
			Drawable drawable = activity.getResources().getDrawable(
					2130837575);
			// Bounds must be set before setCompoundDrawables, because that call does not size the
			// drawable itself.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			optionB.setCompoundDrawables(drawable, null, null, null);
			optionB.setCompoundDrawablePadding(15);
		} else {
			activity.isb = true;
			Drawable drawable = activity.getResources().getDrawable(
					2130837576);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			optionB.setCompoundDrawables(drawable, null, null, null);
			optionB.setCompoundDrawablePadding(15);
		}
	}	
	
	final TextView optionB;
	
	Test4Act$14(Test4Act act, TextView view) {
		activity = act;
		optionB = view;
    }
}
