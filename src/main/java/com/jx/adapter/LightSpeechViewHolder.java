/*
 * Caches the three views of one light-speech row so a recycled row skips findViewById; it also
 * holds the adapter that made it.
 */
package com.jx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class LightSpeechViewHolder{
    View layMain;
    TextView tvTitle;
    ImageView imv_top;
    final LightSpeechAdapter adapter;

    LightSpeechViewHolder(LightSpeechAdapter adapter) {
        this.adapter = adapter;
    }
}
