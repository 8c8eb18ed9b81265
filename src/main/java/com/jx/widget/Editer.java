/*
 * An EditText that switches the background of an attached view between two border drawables,
 * depending on whether its text is empty.
 */
package com.jx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class Editer extends EditText {
	View tv;

	public Editer(Context context) {
		super(context);
	}

	public Editer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before,
			int count) {
		super.onTextChanged(text, start, before, count);
		// tv stays null until setTv is called, so text changes made before then leave no trace.
		if (tv != null) {
			if (text != null && text.length() > 0) {
				tv.setBackgroundResource(R.drawable.bg_border_12c0c0c0);
			} else {
				tv.setBackgroundResource(R.drawable.bg_border_12c0c0c0_default);
			}
		}
	}

	public void setTv(View tv) {
		this.tv = tv;
	}

}
