package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.drarevel.rest.model.moviedetail.ReputationModel;
import com.sankuai.movie.R;
import com.sankuai.movie.eventbus.events.BuyStateEvent;
import com.sankuai.movie.movie.moviedetail.reputation.TvVarietyReputationView;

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
        // The bar is the page's toolbar laid over the content at its top, its title row standing in
        // it; the buy bar stands at the content's foot.
        shadowOf(Looper.getMainLooper()).idle();
        View bar = activity.findViewById(R.id.toolbar);
        View content = activity.contentLayout;
        assertTrue(bar.getHeight() > 0 && content.getTop() == bar.getTop() && content.getHeight() > bar.getHeight());
        assertTrue(activity.customActionBar.titleView.getHeight() > 0 && activity.customActionBar.titleLayout.getBottom() <= bar.getHeight());
        assertTrue(activity.buyLayout.getTop() > bar.getBottom() && activity.buyLayout.getBottom() == content.getBottom());

        BuyStateEvent event = new BuyStateEvent();
        event.movieName = activity.nm;
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.buyLayout.getVisibility());
        controller.pause().stop().destroy();
    }

    // The reputation block, as VarietyDetailHeaderBlock builds and binds it: a title not yet showing
    // (showSt 1) shows its wish count, grouped by thousands, though it has a score; one showing
    // with a score shows the score, and half of it in stars.
    @Test
    public void theReputationShowsWishesBeforeTheShowAndTheScoreAfter() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/movie/tv"))
                .setClass(RuntimeEnvironment.getApplication(), TelevisionDetailActivity.class);
        TvVarietyReputationView view = new TvVarietyReputationView(Robolectric.buildActivity(TelevisionDetailActivity.class, intent).setup().get());

        view.bindReputation(new ReputationModel(null, false, 20311, 9.0f, 0, 0, false, 7L, "", 1, "x", null, null, null, null, null, ""), true, "");
        assertEquals(View.VISIBLE, view.bigWantLayout.getVisibility());
        assertEquals(View.GONE, view.mainScoreLayout.getVisibility());
        assertEquals("20,311", view.mainWishNumView.getText().toString());

        view.bindReputation(new ReputationModel(null, true, 20311, 9.0f, 0, 0, false, 7L, "", 3, "x", null, null, null, null, null, ""), true, "");
        assertEquals(View.VISIBLE, view.mainScoreLayout.getVisibility());
        assertEquals(View.GONE, view.bigWantLayout.getVisibility());
        assertEquals("9.0", view.scoreView.getText().toString());
        assertEquals(4.5f, view.starsBar.getRating(), 0.01f);
    }
}
