/*
 * Drives the withdrawal confirm activity through Robolectric with one ApiServer per test and user
 * 5001 set in UserInfoHolder; open() builds each instance from the same three extras. The first
 * test clicks confirm on two separate instances, pumping the main looper until the first finishes
 * and the second toasts, then reads the start recorded from the first page to check what it handed
 * on. The image pipeline, the login, the host mapping and the server are process-wide, so each one
 * set up here is undone in finally, whichever assertion fails.
 */
package com.belvevex.live.app.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

// The withdrawal's confirmation, opened as the manifest registers it with the account, amount and
// head extras it reads, over the loopback stand-in of the live server: confirming the signed-in
// user's pending withdrawal opens the success page with the same account and amount and closes;
// a withdrawal confirmed already is refused with the server error toast and the page stays. Its
// SimpleDraweeView needs Fresco's image pipeline, which the live module starts before its
// pages (here without its native loader, which Robolectric can't serve). Opened without the
// amount, the page closes at once.
@RunWith(RobolectricTestRunner.class)
public class PersonalWithdrawConfirmActivityTest {

    /**
     * Both instances get identical extras, so the second differs from the first only in what the
     * server now holds; setup() runs create, start and resume, so the views are already filled
     * from the extras when this returns.
     */
    private static ActivityController<PersonalWithdrawConfirmActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalWithdrawConfirmActivity.class)
                .putExtra("extra_wchat_head", "https://live.company.example/avatar/5001.png")
                .putExtra("extra_wchat_account", "wx_reader")
                .putExtra("extra_rmb_amt", "12.50");
        return Robolectric.buildActivity(PersonalWithdrawConfirmActivity.class, intent).setup();
    }

    @Test
    public void confirmsOnceThenOpensTheSuccessPageAndRefusesASecondTime() throws Exception {
        // The pipeline is initialised before any open(), because inflating the page's
        // SimpleDraweeView needs it; finally shuts the two down in the opposite order.
        ImagePipelineFactory.initialize(RuntimeEnvironment.getApplication());
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(RuntimeEnvironment.getApplication()));
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        UserInfoHolder.setLogin(me);
        // Declared null outside the try so finally tears down whichever pages were actually built;
        // Arrays.asList there accepts the nulls and the check skips them.
        ActivityController<PersonalWithdrawConfirmActivity> first = null;
        ActivityController<PersonalWithdrawConfirmActivity> second = null;
        try {
            // The mapping is saved before the click sends its request, and cleared again in
            // finally so later tests see the default host.
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            first = open();
            assertEquals("wx_reader", ((TextView) first.get().findViewById(R.id.tv_withdraw_wchat_account)).getText().toString());
            StartedActivities starts = StartedActivities.record();
            first.get().findViewById(R.id.btn_withdraw_confirm).performClick();
            // Polls at most 1500 rounds, each 50 ms of looper time plus a 20 ms real sleep (at
            // least 30 s of sleeping), because the server reply arrives off the main thread and
            // its callback only runs when the looper is idled; it stops as soon as the page is
            // finishing.
            for (int i = 0; i < 1500 && !first.get().isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            // The poll returns silently when it runs out, so a timeout is reported here.
            assertTrue(first.get().isFinishing());
            // Only the start made from the first page is looked up; the success page must receive
            // account and amount exactly as they came in, "12.50" included.
            Intent next = starts.next(first.get());
            assertNotNull(next);
            assertEquals(PersonalWithdrawSuccessActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("wx_reader", next.getStringExtra("extra_wchat_account"));
            assertEquals("12.50", next.getStringExtra("extra_rmb_amt"));

            // Toasts from the first run are cleared so the wait below can only be met by a toast
            // from the second page.
            ShadowToast.reset();
            second = open();
            second.get().findViewById(R.id.btn_withdraw_confirm).performClick();
            // The expected text is read from the page's resources, so the comparison holds in any
            // locale.
            String refused = second.get().getString(R.string.qiju_li_room_tv_server_error);
            for (int i = 0; i < 1500 && !refused.equals(ShadowToast.getTextOfLatestToast()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertEquals(refused, ShadowToast.getTextOfLatestToast());
            // A refusal leaves the page open, unlike the success path above.
            assertFalse(second.get().isFinishing());
        } finally {
            for (ActivityController<PersonalWithdrawConfirmActivity> c : java.util.Arrays.asList(first, second)) {
                if (c != null) {
                    // The bus is one shared instance for every test, so each built page is taken
                    // off it before its lifecycle ends.
                    EventBusHelper.getInstance().unregister(c.get());
                    c.pause().stop().destroy();
                }
            }
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
            SimpleDraweeView.shutDown();
            ImagePipelineFactory.shutDown();
        }
    }

    /**
     * Only the account extra is given; by the time setup() returns, the page has already called
     * finish(), and it is still torn down explicitly.
     */
    @Test
    public void withoutTheAmountThePageClosesAtOnce() {
        ImagePipelineFactory.initialize(RuntimeEnvironment.getApplication());
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(RuntimeEnvironment.getApplication()));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalWithdrawConfirmActivity.class)
                    .putExtra("extra_wchat_account", "wx_reader");
            ActivityController<PersonalWithdrawConfirmActivity> controller =
                    Robolectric.buildActivity(PersonalWithdrawConfirmActivity.class, intent).setup();
            assertTrue(controller.get().isFinishing());
            controller.pause().stop().destroy();
        } finally {
            SimpleDraweeView.shutDown();
            ImagePipelineFactory.shutDown();
        }
    }
}
