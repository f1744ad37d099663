/*
 * Settings screen showing the current city, three notification switches and the cache size. Each
 * row gets its own listener class that receives this activity. Values are read once in onCreate
 * from CityRepository, NotifySettings and NetworkUtils. Only the city line is refreshed later,
 * when the city picker returns through onActivityResult. The title bar is set up in two steps:
 * requestFeatures before setContentView, and setup in onPostCreate after it.
 */
package com.sankuai.movie.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.drarevel.android.common.model.City;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.NetworkUtils;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.update.AppUpdater;
import com.sankuai.movie.R;
import com.sankuai.movie.notify.NotifySettings;

import java.text.DecimalFormat;
import java.util.List;

import roboguice.inject.InjectView;

public class OptionsActivity extends BaseFragmentActivity {
    @InjectView(R.id.settings_city)
    private LinearLayout cityLayout;
    @InjectView(R.id.settings_city_current)
    private TextView cityText;
    @InjectView(R.id.marketgrade)
    private View marketGradeButton;
    @InjectView(R.id.about)
    private View aboutButton;
    @InjectView(R.id.recommend)
    private Button recommendButton;
    @InjectView(R.id.feedback)
    private Button feedbackButton;
    @InjectView(R.id.clean_cache)
    private View cleanCacheView;
    @InjectView(R.id.cache_size)
    TextView cacheSizeText;
    @InjectView(R.id.check)
    private View checkButton;
    @InjectView(R.id.guide_switch)
    private CheckBox guideSwitch;
    @InjectView(R.id.shake_switch)
    private CheckBox shakeSwitch;
    @InjectView(R.id.shake_sound_switch)
    private CheckBox shakeSoundSwitch;
    private CityRepository mCityAccess;
    @Inject
    private ShakeData mShakeData;
    AppUpdater mUpdateChecker;
    NotifySettings notifySettings;
    /**
     * onActivityResult reacts only to results carrying this request code.
     */
    static final int REQUEST_CODE_SWITCHER = 1;
    private TitleBarHelper titleBar;
    ProgressDialog progressDialog;
    private int pendingCount = 0;
    boolean hasChecked = false;

    private View.OnClickListener aboutClickListener = new AboutClickListener(this);
    private View.OnClickListener checkClickListener = new CheckUpdateClickListener(this);

    // Whether Google Play can open this app's market page
    static boolean isMarketAvailable(OptionsActivity activity) {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=com.sankuai.movie"));
        intent.setPackage("com.android.vending");
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 65536);
        return list != null && list.size() > 0;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing cityChangeFlag counts as true, so any OK result from the picker refreshes the
        // city line and resets ShakeData. An explicit false leaves both alone.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SWITCHER && data.getBooleanExtra("cityChangeFlag", true)) {
            City city = mCityAccess.getCurrentCity();
            if (city != null) {
                cityText.setText(getString(R.string.tip_city_current, new Object[] {
                    city.getNm()
                }));
                ShakeData.reset();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new TitleBarHelper(this);
        titleBar.requestFeatures();
        setContentView(R.layout.activity_options);
        mCityAccess = CityRepository.getInstance(this);
        mUpdateChecker = AppUpdater.getInstance(this);
        City city = mCityAccess.getCurrentCity();
        if (city != null) {
            cityText.setText(getString(R.string.tip_city_current, new Object[] {
                city.getNm()
            }));
        } else {
            // With no current city, the same template is filled with a fixed placeholder instead
            // of a name.
            cityText.setText(getString(R.string.tip_city_current, new Object[] {
                "\u65E0"
            }));
        }
        notifySettings = NotifySettings.getInstance(this);
        // The boxes are checked before their listeners are attached below, so these initial values
        // do not fire the switch listeners.
        guideSwitch.setChecked(notifySettings.isGuideEnabled());
        shakeSwitch.setChecked(notifySettings.isShakeEnabled());
        shakeSoundSwitch.setChecked(notifySettings.isShakeSoundEnabled());
        // The raw size is divided by 1000 with integer division. Values above 1000 are shown in MB
        // with one decimal, and the rest in KB. For example, 2,500,000 becomes 2500 and prints 2.5
        // MB, while 1,000,999 becomes 1000 and prints 1000 KB.
        int cacheSize = NetworkUtils.getCacheSize(this) / 1000;
        if (cacheSize > 1000) {
            cacheSizeText.setText((new DecimalFormat("0.0")).format(((double) cacheSize * 1.0D) / 1000D) + " MB");
        } else {
            cacheSizeText.setText(cacheSize + " KB");
        }
        aboutButton.setOnClickListener(aboutClickListener);
        checkButton.setOnClickListener(checkClickListener);
        cityLayout.setOnClickListener(new CityClickListener(this));
        recommendButton.setOnClickListener(new RecommendClickListener(this));
        feedbackButton.setOnClickListener(new FeedbackClickListener(this));
        marketGradeButton.setOnClickListener(new MarketGradeClickListener(this));
        guideSwitch.setOnCheckedChangeListener(new GuideSwitchListener(this));
        shakeSwitch.setOnCheckedChangeListener(new ShakeSwitchListener(this));
        shakeSoundSwitch.setOnCheckedChangeListener(new ShakeSoundSwitchListener(this));
        cleanCacheView.setOnClickListener(new CleanCacheClickListener(this));
        // For one distribution channel, the recommend and update-check rows are hidden together
        // with their dividers.
        if ("samsung".equals(DeviceInfo2.channel)) {
            recommendButton.setVisibility(View.GONE);
            findViewById(R.id.recommend_divider).setVisibility(View.GONE);
            checkButton.setVisibility(View.GONE);
            findViewById(R.id.check_divider).setVisibility(View.GONE);
        }
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        titleBar.setup();
        titleBar.setTitle(R.string.text_options_title);
        titleBar.showBackButton();
    }


}
