package com.sankuai.movie.movie.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.drarevel.rest.model.actor.AssistInfo;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssistHomeActivityTest {

    @Test
    public void theAssistHomeShowsItsPageUnderItsTitleBarAndGoesBackFromIt() {
        AssistHomeActivity activity = Robolectric.buildActivity(AssistHomeActivity.class).setup().get();

        AssistHomeFragment page = (AssistHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(page.getAdapter() instanceof AssistInfoAdapter);
        page.getView().findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsTheAssistsAndTheHotOnes() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            AssistHomeActivity activity = Robolectric.buildActivity(AssistHomeActivity.class).setup().get();
            AssistHomeFragment page = (AssistHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            for (int i = 0; i < 600 && (page.getAdapter().getData().isEmpty() || page.hotCell.adapter == null || page.assembleView.getVisibility() != View.VISIBLE
                    || page.celebrityHolders[1].nameText.getText().length() == 0 || page.searchText.getHint() == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // assists.json: three assists, the first of them hot, by celebrity 3002 (林晓).
            List<String> names = new ArrayList<>();
            for (Object assist : page.getAdapter().getData()) {
                names.add(((AssistInfo) assist).name);
            }
            assertEquals(Arrays.asList("林晓生日应援", "《河边的灯塔》首映应援", "周屿新剧应援"), names);
            assertEquals(1, page.hotCell.adapter.getDataCount());
            assertEquals("林晓", page.hotCell.adapter.getItem(0).celebrityName);
            // The head of the term's rank: the celebrities by the count their assists reached.
            assertEquals("周远", page.celebrityHolders[0].nameText.getText().toString());
            assertEquals("林晓", page.celebrityHolders[1].nameText.getText().toString());
            // and the assembly's entrance, shown once it has its page.
            assertEquals(View.VISIBLE, page.assembleView.getVisibility());
            // The search box hints the first celebrity that the home's list (type 3) features.
            assertEquals("周远", page.searchText.getHint().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The list's header (the assist cells and the celebrities' board) wraps its cells: it filled the
    // list's height, and the first cell took it all, so the later cells and the board stood 0 high.
    @Test
    public void theHeadersLaterCellsAndBoardAreShown() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            AssistHomeActivity activity = Robolectric.buildActivity(AssistHomeActivity.class).setup().get();
            AssistHomeFragment page = (AssistHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            for (int i = 0; i < 600 && (ViewTexts.find(page.preCell, "《河边的灯塔》首映应援") == null
                    || page.celebrityHolders[1].nameText.getText().length() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // assists.json: 502 is the coming assist, 林晓 second on the board.
            assertTrue(ViewTexts.find(page.preCell, "《河边的灯塔》首映应援").getHeight() > 0);
            assertTrue(page.getView().findViewById(R.id.board_layout).getHeight() > 0);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
