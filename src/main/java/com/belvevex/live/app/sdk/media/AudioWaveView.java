/*
 * Wraps the audio-record wave layout in a FrameLayout: every constructor inflates that layout into
 * this view and keeps the WaveLine child it contains.
 */
package com.belvevex.live.app.sdk.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.belvevex.live.R;

public class AudioWaveView extends FrameLayout {

    private WaveLine waveLine;

    public AudioWaveView(Context context) {
        super(context);
        initView();
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.qiju_audio_record_wave_view_layout, this, true);
        // The cast requires the ivWave0 view in that layout to be a WaveLine; otherwise
        // construction throws ClassCastException.
        waveLine = (WaveLine) findViewById(R.id.ivWave0);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }
}
