/*
 * Shows the app's version name under a title bar that has a title and a back button. The version
 * comes from the package manager for this package.
 */
package com.sankuai.movie.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.sankuai.movie.R;

import roboguice.inject.InjectView;


public class AboutActivity extends BaseFragmentActivity {

    @InjectView(R.id.version)
    private TextView versionView;

    private TitleBarHelper loadingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeatures runs before setContentView, and setup runs after it in onPostCreate.
        loadingHelper = new TitleBarHelper(this);
        loadingHelper.requestFeatures();
        setContentView(R.layout.activity_about);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // If the lookup throws NameNotFoundException, the version view keeps whatever its
            // layout sets.
            versionView.setText("当前版本：" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // setup runs here, after setContentView, and before the title and back button are set.
        loadingHelper.setup();
        loadingHelper.setTitle(R.string.text_title_about);
        loadingHelper.showBackButton();
    }
}
