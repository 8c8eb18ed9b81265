/*
 * Click listener that flips the activity's isb flag and sets the TextView's left drawable to match
 * its new value. The drawable is chosen by which branch runs, and the flag is shared with the
 * activity rather than copied into this listener.
 */
package com.jx.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

class ShunXuLianXi4Act$11
  implements View.OnClickListener
{
  final ShunXuLianXi4Act activity;
  final TextView textView;

  ShunXuLianXi4Act$11(ShunXuLianXi4Act activity, TextView textView)
  {
    this.activity = activity;
    this.textView = textView;
  }

  public void onClick(View view)
  {
    if (this.activity.isb)
    {
      this.activity.isb = false;
      Drawable drawable = this.activity.getResources().getDrawable(2130837575);
      // The bounds must be set before setCompoundDrawables is called, or the icon has zero size
      // and is not drawn.
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      this.textView.setCompoundDrawables(drawable, null, null, null);
      this.textView.setCompoundDrawablePadding(15);
      // Without this return, the true branch would run next and undo the change.
      return;
    }
    this.activity.isb = true;
    Drawable drawable = this.activity.getResources().getDrawable(2130837576);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    this.textView.setCompoundDrawables(drawable, null, null, null);
    this.textView.setCompoundDrawablePadding(15);
  }
}
