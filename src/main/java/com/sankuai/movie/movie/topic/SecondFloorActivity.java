/*
 * Reads the ad from the launching intent and closes at once when there is no ad or its link is
 * empty. Otherwise it hosts a SecondFloorFragment that gets the link as its "url" argument. As the
 * fragment's listener it keeps the last share data reported and does nothing on the animation and
 * error callbacks.
 */
package com.sankuai.movie.movie.topic;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.movie.model.datarequest.guide.GuideShareBean;
import com.sankuai.movie.R;

/**
 * Opens the link of the second-floor ad passed as "second_floor_ad" in a SecondFloorFragment.
 */
public class SecondFloorActivity extends AppCompatActivity implements SecondFloorFragment.SecondFloorListener {
    public GuideShareBean guideShareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        SecondFloorAd ad = (SecondFloorAd) getIntent().getSerializableExtra("second_floor_ad");
        if (ad == null || TextUtils.isEmpty(ad.link)) {
            finish();
            return;
        }
        // On re-creation the fragment manager restores the fragment itself, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            SecondFloorFragment fragment = new SecondFloorFragment();
            Bundle args = new Bundle();
            args.putString("url", ad.link);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commit();
        }
    }

    @Override
    public void showAnim() {
    }

    @Override
    public void updateNativeShare(GuideShareBean guideShareBean) {
        this.guideShareBean = guideShareBean;
    }

    @Override
    public void onReceivedError() {
    }
}
