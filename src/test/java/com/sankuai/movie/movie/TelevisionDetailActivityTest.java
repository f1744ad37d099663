package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.sankuai.movie.eventbus.events.BuyStateEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class TelevisionDetailActivityTest {

    // The movie page's detail fragment posts a BuyStateEvent with the name only when its header fails
    // (removeOrderBtn); the series page of that name folds its buy bar.
    @Test
    public void aBuyStateWithoutSaleFoldsTheBuyBar() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/movie/tv"))
                .setClass(RuntimeEnvironment.getApplication(), TelevisionDetailActivity.class);
        ActivityController<TelevisionDetailActivity> controller = Robolectric.buildActivity(TelevisionDetailActivity.class, intent).setup();
        TelevisionDetailActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.buyLayout.getVisibility());

        BuyStateEvent event = new BuyStateEvent();
        event.movieName = activity.nm;
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.buyLayout.getVisibility());
        controller.pause().stop().destroy();
    }
}
