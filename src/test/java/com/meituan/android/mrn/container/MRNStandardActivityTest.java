package com.meituan.android.mrn.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.sankuai.movie.mine.MineRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MRNStandardActivityTest {

    @Test
    public void theMineCenterLinkOpensTheStandardContainerWhichEndsOnTheLoadError() {
        Application app = RuntimeEnvironment.getApplication();
        // The link the app's mine tab opens; the manifest's /mrn filter takes it to the standard container
        Intent intent = MineRouter.createMineIntent().setPackage(app.getPackageName());
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull(target);
        assertEquals(MRNStandardActivity.class.getName(), target.activityInfo.name);

        MRNStandardActivity activity = Robolectric.buildActivity(MRNStandardActivity.class,
                intent.setClassName(app, target.activityInfo.name)).setup().get();

        assertEquals("rn_movie_moviechannel-minecenter", activity.bundleName);
        assertEquals("moviechannel-minecenter", activity.componentName);
        assertNotNull(activity.containerConfigProvider);
        // No JS engine: the progress view is gone and the error view stands alone
        assertEquals(1, activity.getContentView().getChildCount());
        assertFalse(activity.getContentView().getChildAt(0) == activity.getLoadingView());
    }

    // A link that names no bundle (no mrn_biz, no mrn_entry): the container has no bundle to load
    // and ends on its error view all the same.
    @Test
    public void aLinkWithoutItsBundleEndsOnTheErrorView() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("cinemaapp://cinemaapp.example/mrn?mrn_component=moviechannel-minecenter"))
                .setPackage(app.getPackageName());
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(MRNStandardActivity.class.getName(), target.activityInfo.name);

        MRNStandardActivity activity = Robolectric.buildActivity(MRNStandardActivity.class,
                intent.setClassName(app, target.activityInfo.name)).setup().get();

        assertNull(activity.bundleName);
        assertEquals(1, activity.getContentView().getChildCount());
        assertFalse(activity.getContentView().getChildAt(0) == activity.getLoadingView());
    }
}
