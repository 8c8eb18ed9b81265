/*
 * Moves the activity's view pager forward one page from its current position, then dismisses the
 * activity's popup window, on each click.
 */
package com.jx.activity;

import android.view.View;

class ShunXuLianXi4Act$15
  implements View.OnClickListener
{
  final ShunXuLianXi4Act activity;

  ShunXuLianXi4Act$15(ShunXuLianXi4Act activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.mCustomViewPager.setCurrentItem(1 + this.activity.mCustomViewPager.getCurrentItem());
    this.activity.mPopupWindow.dismiss();
  }
}
