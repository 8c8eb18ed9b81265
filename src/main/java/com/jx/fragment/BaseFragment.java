/*
 * Turns each user-visibility hint change into an onVisible or onInvisible callback, recording the
 * state in isVisible first.
 */
package com.jx.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected boolean isPrepared;
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // Set before the callback so subclasses can read it.
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 在Fragment对用户可见时调用.
     */
    protected abstract void onVisible();

    protected void onInvisible() {
    }

}
