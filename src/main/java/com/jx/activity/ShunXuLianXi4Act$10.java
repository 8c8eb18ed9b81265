/*
 * Click listener that flips the activity's isa flag and swaps the left compound drawable of the
 * given TextView to match, with one drawable when the flag turns false and another when it turns
 * true. The flag is kept on the activity, not here.
 */
package com.jx.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

class ShunXuLianXi4Act$10
  implements View.OnClickListener
{
  final ShunXuLianXi4Act activity;
  final TextView textView;

  ShunXuLianXi4Act$10(ShunXuLianXi4Act activity, TextView textView)
  {
    this.activity = activity;
    this.textView = textView;
  }

  public void onClick(View view)
  {
    if (this.activity.isa)
    {
      this.activity.isa = false;
      Drawable drawable = this.activity.getResources().getDrawable(2130837573);
      // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to its
      // minimum size.
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      this.textView.setCompoundDrawables(drawable, null, null, null);
      this.textView.setCompoundDrawablePadding(15);
      // Returning here stops the code below from flipping the flag back.
      return;
    }
    this.activity.isa = true;
    Drawable drawable = this.activity.getResources().getDrawable(2130837574);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    this.textView.setCompoundDrawables(drawable, null, null, null);
    this.textView.setCompoundDrawablePadding(15);
  }
}
