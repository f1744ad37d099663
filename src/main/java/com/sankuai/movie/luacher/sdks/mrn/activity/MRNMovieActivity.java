package com.sankuai.movie.luacher.sdks.mrn.activity;

import com.meituan.android.mrn.container.MRNBaseActivity;

/**
 * Base of the app's RN pages: a subclass names its bundle and its component; celebrity pages say
 * so through isCelebrityPage.
 */
public abstract class MRNMovieActivity extends MRNBaseActivity {

    public boolean isCelebrityPage() {
        return false;
    }

    public abstract String getMrnComponentName();

    @Override
    public String getMainComponentName() {
        return getMrnComponentName();
    }
}
