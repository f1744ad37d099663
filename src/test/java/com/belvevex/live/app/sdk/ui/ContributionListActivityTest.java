package com.belvevex.live.app.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

// A user's contribution ranking, opened as the personal page opens it (UID, TYPE), over the loopback
// stand-in of the live server: the one who gave the most beans stands in the header, the others in
// the list below; a user nobody gave beans to sees the empty view. Its SimpleDraweeViews need
// Fresco's image pipeline, which the live module starts before its pages open (without its native
// loader, which Robolectric can't serve).
@RunWith(RobolectricTestRunner.class)
public class ContributionListActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        ImagePipelineFactory.initialize(RuntimeEnvironment.getApplication());
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(RuntimeEnvironment.getApplication()));
        server = ApiServer.start();
        new ServerHostMapping().map("https://live.company.example", server.url()).save();
    }

    @After
    public void tearDown() {
        new ServerHostMapping().clear().save();
        server.stop();
        SimpleDraweeView.shutDown();
        ImagePipelineFactory.shutDown();
    }

    private static ActivityController<ContributionListActivity> open(long uid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContributionListActivity.class)
                .putExtra("UID", uid).putExtra("TYPE", 0);
        ActivityController<ContributionListActivity> page =
                Robolectric.buildActivity(ContributionListActivity.class, intent).setup();
        View empty = page.get().findViewById(R.id.lev_contributionlist_empty);
        View header = page.get().findViewById(R.id.layout_contribution_1);
        for (int i = 0; i < 1500 && empty.getVisibility() != View.VISIBLE
                && header.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return page;
    }

    private static void close(ActivityController<ContributionListActivity> page) {
        if (page != null) {
            EventBusHelper.getInstance().unregister(page.get());
            page.pause().stop().destroy();
        }
    }

    @Test
    public void theTopGiverHeadsTheRankingAndTheOthersFollow() throws Exception {
        ActivityController<ContributionListActivity> page = null;
        try {
            // live.json: 5002 gave 5001 380 beans in two gifts, 5003 300, 5004 50.
            page = open(5001L);
            View header = page.get().findViewById(R.id.layout_contribution_1);
            assertEquals(View.VISIBLE, header.getVisibility());
            assertEquals("守夜人", ((TextView) header.findViewById(R.id.tv_name)).getText().toString());
            assertEquals("380", ((TextView) header.findViewById(R.id.tv_bean)).getText().toString());
            assertEquals(5002L, header.getTag());
            RecyclerView list = (RecyclerView) page.get().findViewById(R.id.rv_contributionlist);
            // The header row and the two givers below it.
            assertEquals(3, list.getAdapter().getItemCount());
            assertEquals(View.GONE, page.get().findViewById(R.id.lev_contributionlist_empty).getVisibility());
        } finally {
            close(page);
        }
    }

    @Test
    public void nobodyGaveShowsTheEmptyView() throws Exception {
        ActivityController<ContributionListActivity> page = null;
        try {
            page = open(5005L);
            assertEquals(View.VISIBLE, page.get().findViewById(R.id.lev_contributionlist_empty).getVisibility());
            assertEquals(View.GONE, page.get().findViewById(R.id.layout_contribution_1).getVisibility());
        } finally {
            close(page);
        }
    }
}
