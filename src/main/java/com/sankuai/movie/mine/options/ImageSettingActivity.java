/*
 * Lets the user choose one of three image loading modes, "FIT", "HIGH" or "USUAL". onCreate marks
 * the mode stored in AppPreferences. Each tap writes the new mode to AppPreferences and to
 * ImageQualityProvider, then moves the mark, so the saved setting, the live quality level and the
 * screen stay in step.
 */
package com.sankuai.movie.mine.options;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sankuai.common.utils.AppPreferences;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class ImageSettingActivity extends DrareVelBaseActivity implements View.OnClickListener {
    /**
     * Only one of the three mark views is visible at a time, and it shows the selected mode.
     */
    public TextView fitModeRadio;
    public TextView highModeRadio;
    public TextView usualModeRadio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_setting);
        fitModeRadio = (TextView) findViewById(R.id.fit_mode_radio);
        highModeRadio = (TextView) findViewById(R.id.high_mode_radio);
        usualModeRadio = (TextView) findViewById(R.id.usual_mode_radio);

        getSupportActionBar().setTitle("图片浏览设置");
        // Marks the stored mode before the listeners are bound, so the first frame already shows
        // the saved choice.
        setImageLoadMode(AppPreferences.getInstance().getImageOptimizeFlag());
        bindClickListeners();
    }

    private void bindClickListeners() {
        findViewById(R.id.image_load_mode_fit).setOnClickListener(this);
        findViewById(R.id.image_load_mode_high).setOnClickListener(this);
        findViewById(R.id.image_load_mode_usual).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_load_mode_fit:
                // The same string goes to all three calls. A new mode must be added to every one
                // of them and to setImageLoadMode.
                AppPreferences.getInstance().setImageOptimizeFlag("FIT");
                com.sankuai.common.image.ImageQualityProvider.getInstance().setQualityLevel("FIT");
                setImageLoadMode("FIT");
                break;
            case R.id.image_load_mode_high:
                AppPreferences.getInstance().setImageOptimizeFlag("HIGH");
                com.sankuai.common.image.ImageQualityProvider.getInstance().setQualityLevel("HIGH");
                setImageLoadMode("HIGH");
                break;
            case R.id.image_load_mode_usual:
                AppPreferences.getInstance().setImageOptimizeFlag("USUAL");
                com.sankuai.common.image.ImageQualityProvider.getInstance().setQualityLevel("USUAL");
                setImageLoadMode("USUAL");
                break;
        }
    }

    private void setImageLoadMode(String imageMode) {
        switch (imageMode) {
            // Any unknown stored value falls through to FIT, so for example "LOW" shows the FIT
            // mark while the stored flag stays "LOW".
            default:
            case "FIT":
                highModeRadio.setVisibility(View.GONE);
                usualModeRadio.setVisibility(View.GONE);
                fitModeRadio.setVisibility(View.VISIBLE);
                break;
            case "HIGH":
                fitModeRadio.setVisibility(View.GONE);
                usualModeRadio.setVisibility(View.GONE);
                highModeRadio.setVisibility(View.VISIBLE);
                break;
            case "USUAL":
                fitModeRadio.setVisibility(View.GONE);
                highModeRadio.setVisibility(View.GONE);
                usualModeRadio.setVisibility(View.VISIBLE);
                break;
        }
    }
}
