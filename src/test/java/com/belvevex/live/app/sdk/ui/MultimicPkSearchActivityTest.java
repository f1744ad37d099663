/*
 * Drives the PK opponent search page against a local ApiServer, with user 5001 signed in and the
 * live host mapped to that server before the page is built. The test types a keyword and waits for
 * the prompt list, then fires the search action. It checks the result row and the per-user history
 * file, then taps apply and waits for MultimicManager to hold the pending apply. The finally block
 * resets the event bus registration, history file, activity, MultimicManager, login, host mapping
 * and server, because each of them outlives the test.
 */
package com.belvevex.live.app.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
import com.belvevex.live.core.room.multimic.MultimicManager;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

// The PK opponent search, opened as the anchor's apply page opens it, over the loopback stand-in of
// the live server: typing prompts names, searching lists the anchors found and keeps the keyword in
// the history, and asking one of them for a PK makes that anchor the pending apply and closes the
// page.
@RunWith(RobolectricTestRunner.class)
public class MultimicPkSearchActivityTest {

    /**
     * Polls at most 1500 rounds, each advancing the paused main looper by 50 ms and sleeping 20 ms
     * of real time so the server's answers can arrive on other threads. A timeout returns quietly,
     * so the assertion that follows reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void promptsSearchesAndAsksAnAnchorForAPk() throws Exception {
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        // The uid matters: the search history is stored in a file named after it, pk_search_5001.
        UserInfoHolder.setLogin(me);
        ActivityController<MultimicPkSearchActivity> controller = null;
        try {
            // The mapping must be saved before the page is built, so its first requests already go
            // to the local server.
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            controller = Robolectric.buildActivity(MultimicPkSearchActivity.class).setup();
            final MultimicPkSearchActivity page = controller.get();
            final RecyclerView prompts = (RecyclerView) page.findViewById(R.id.rv_imagine);
            final RecyclerView results = (RecyclerView) page.findViewById(R.id.rv_search);
            // No history yet: nothing shown.
            assertEquals(View.GONE, page.findViewById(R.id.ll_search_history).getVisibility());

            // Setting the text alone is what asks for prompts; nothing else is called before the
            // wait.
            page.searchEdit.setText("守夜");
            waitFor(() -> prompts.getVisibility() == View.VISIBLE && prompts.getAdapter().getItemCount() == 1);
            assertEquals(1, prompts.getAdapter().getItemCount());

            // Calls the editor-action handler directly with IME_ACTION_SEARCH and no key event, as
            // the keyboard's search key would.
            page.onEditorAction(page.searchEdit, EditorInfo.IME_ACTION_SEARCH, null);
            waitFor(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 1);
            assertEquals(1, results.getAdapter().getItemCount());
            // Creates and binds a row by hand, reading the bound name without depending on the
            // list having laid out its children.
            RecyclerView.ViewHolder row = results.getAdapter().createViewHolder(results, 0);
            results.getAdapter().bindViewHolder(row, 0);
            assertEquals("守夜人", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
            assertTrue(page.getFileStreamPath("pk_search_5001").exists());

            // Finishing is asserted at once, while the apply reaches MultimicManager only later,
            // hence the wait after it.
            row.itemView.findViewById(R.id.tv_apply).performClick();
            assertTrue(page.isFinishing());
            waitFor(() -> MultimicManager.getInstance().myApply != null);
            assertEquals(5002L, MultimicManager.getInstance().myApply.userId);
        } finally {
            if (controller != null) {
                EventBusHelper.getInstance().unregister(controller.get());
                // Deleting the history file keeps the next run's opening check, that history is
                // hidden, valid.
                controller.get().getFileStreamPath("pk_search_5001").delete();
                controller.pause().stop().destroy();
            }
            // MultimicManager is a singleton; releasing it keeps this test's apply from leaking
            // into other tests.
            MultimicManager.getInstance().release();
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
