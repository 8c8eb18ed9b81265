/*
 * Once a media player is prepared, turns looping on so playback starts again from the beginning
 * each time it reaches the end.
 */
package com.jx.activity;

import android.media.MediaPlayer;

/** 반복 재생을 설정한다. */
class Test4Act$LoopingPreparedListener implements MediaPlayer.OnPreparedListener {

    final Test4Act activity;

    Test4Act$LoopingPreparedListener(Test4Act activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
    }

}
