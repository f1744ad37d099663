package com.meituan.android.yoda.fragment.voiceprint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meituan.android.yoda.R;

/**
 * Second step of voiceprint verification: the hold-to-talk {@code VoicePrintView}, which records
 * the voice print while it is pressed. {@link VoicePrintSubFragment1} opens it in the parent
 * {@code VoicePrintVerifyFragment}'s container once the microphone may be used.
 */
public class VoicePrintSubFragment2 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voice_print_sub_fragment2, container, false);
    }
}
