/*
 * Timer task that passes each tick to the activity's handler as message 1.
 */
package com.jx.activity;

import java.util.TimerTask;

class ShunXuLianXi4Act$1 extends TimerTask {
    final ShunXuLianXi4Act activity;

    ShunXuLianXi4Act$1(ShunXuLianXi4Act activity) {
        this.activity = activity;
    }

    public void run() {
        // Skips the send while the handler is null.
        if (this.activity.mHandler != null)
            this.activity.mHandler.sendEmptyMessage(1);
    }
}
