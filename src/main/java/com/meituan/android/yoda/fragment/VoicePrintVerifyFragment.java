package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.data.Types;
import com.meituan.android.yoda.fragment.voiceprint.VoicePrintSubFragment1;
import com.meituan.android.yoda.util.ChildFragmentManager;

/**
 * The voice-print verify page (verify type 106). It hosts the page's steps in its own container
 * through {@link #mChildFragmentManager}: first the tips with the start button
 * ({@link VoicePrintSubFragment1}), which moves on to the recording step once the microphone may
 * be used.
 */
public class VoicePrintVerifyFragment extends BaseFragment {
    public ChildFragmentManager mChildFragmentManager;

    @Override
    public int getType() {
        return Types.CONFIRM_VOICEPRINT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_voiceprint, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mChildFragmentManager = new ChildFragmentManager(getChildFragmentManager(), R.id.yoda_voiceprint_container);
        if (savedInstanceState == null) {
            mChildFragmentManager.show(VoicePrintSubFragment1.newInstance(null, null), "voice_fragment1");
        }
    }
}
