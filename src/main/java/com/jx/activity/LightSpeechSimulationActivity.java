package com.jx.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jx.adapter.LightSpeechAdapter;
import com.jx.bean.LightSpeechBean;
import com.jx.fragment.LightSpeechFragment;

/**
 * 灯光 / 语音模拟. The boolean extra "key" picks the set: true shows the light items, false the
 * exam-voice steps. The grid is a LightSpeechFragment given the same "key"; a tapped tile plays its
 * raw audio, and a new tap stops the one still playing.
 */
public class LightSpeechSimulationActivity extends BaseActivity implements
        LightSpeechAdapter.ButtonClickListener {

    private boolean isLight;
    private MediaPlayer mPlayer;
    private ImageView mPlayingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLight = getIntent().getBooleanExtra("key", false);
        setContentView(R.layout.activity_light_speech_simulation);
        if (savedInstanceState == null) {
            LightSpeechFragment fragment = new LightSpeechFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("key", isLight);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.lay_content, fragment).commit();
        }
    }

    @Override
    public void initView() {
        mTvTitle.setText(isLight ? "灯光模拟" : "语音模拟");
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onButtonClick(LightSpeechBean bean, ImageView imageView) {
        stopPlay();
        mPlayer = MediaPlayer.create(this, bean.speechRawId);
        if (mPlayer == null) {
            showToast("播放失败");
            return;
        }
        mPlayingView = imageView;
        mPlayingView.setSelected(true);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlay();
            }
        });
        mPlayer.start();
    }

    /**
     * Releases the current player, if any, and unmarks its tile.
     */
    final void stopPlay() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
        if (mPlayingView != null) {
            mPlayingView.setSelected(false);
            mPlayingView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlay();
    }
}
