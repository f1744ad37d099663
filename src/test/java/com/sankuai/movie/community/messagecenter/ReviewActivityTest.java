/*
 * Exercises ReviewActivity opened from a review URI with type=4. It checks that the hosted
 * ReviewFragment maps that type to index 1 and that a request for notices hides the comment panel.
 * It checks that picking the third entry of the title's type picker sets index 2 and the title
 * text. It also checks that a reply whose send fails dismisses the progress dialog.
 */
package com.sankuai.movie.community.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.community.bean.SystemNoticeNew;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.community.bean.CommentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {

    @Test
    public void showsTheRepliesOfTheTypeItIsOpenedFor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class);
        intent.setData(Uri.parse("example://app/review?type=4"));
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(shown instanceof ReviewFragment);
        // The URI type and typeIndex are on different scales: type 4 is expected to land at index
        // 1.
        assertEquals(1, ((ReviewFragment) shown).typeIndex);
    }

    // The reply list asks for notices again when the keyboard closes (requestNotices posts 0); the page then
    // folds its comment panel.
    @Test
    public void askingForNoticesAgainFoldsTheCommentPanel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class);
        intent.setData(Uri.parse("example://app/review?type=4"));
        ActivityController<ReviewActivity> controller = Robolectric.buildActivity(ReviewActivity.class, intent).setup();
        ReviewActivity activity = controller.get();
        // The panel is forced visible first, so a GONE seen afterwards can only come from the
        // notice request.
        activity.commentPanel.setVisibility(View.VISIBLE);

        ((ReviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout)).requestNotices();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.commentPanel.getVisibility());
        controller.pause().stop().destroy();
    }

    // The title's type picker lists the reply types; the one chosen becomes the page's type.
    @Test
    public void theTypePickerListsTheTypesAndShowsTheOneChosen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class);
        intent.setData(Uri.parse("example://app/review?type=4"));
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        ReviewFragment shown = (ReviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.topic_action);

        title.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a DialogFragment in the fragment's child manager under the empty tag, and
        // its root view is the ListView.
        ListView list = (ListView) ((DialogFragment) shown.getChildFragmentManager().findFragmentByTag("")).getView();
        // Position 2 is the third type, and its row is built through the adapter so its label can
        // be read before the click.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Replies", ((TextView) row.findViewById(R.id.topic_action)).getText().toString());
        shadowOf(list).performItemClick(2);

        assertEquals(2, shown.typeIndex);
        assertEquals("Replies", title.getText().toString());
    }

    // A reply to a comment that cannot be sent closes its progress.
    @Test
    public void aReplyThatFailsClosesItsProgress() throws InterruptedException {
        // The login session is set up first, and the user id then goes into both AccountService
        // and UserCenter.
        Application app = RuntimeEnvironment.getApplication();
        ((ILoginSession) ServiceLoaderFacade.load(app, ILoginSession.class)).init(app);
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        AccountService.getInstance().saveUserId(3001L);
        UserCenter.getInstance(app).saveUser(user);
        try {
            Intent intent = new Intent(app, ReviewActivity.class);
            intent.setData(Uri.parse("example://app/review?type=4"));
            ActivityController<ReviewActivity> controller = Robolectric.buildActivity(ReviewActivity.class, intent).setup();
            ReviewActivity activity = controller.get();
            // Posts a one-item list holding an empty SystemNoticeNew on the default bus and lets
            // the main looper deliver it before the reply fields are filled in.
            EventBus.getDefault().post(Collections.singletonList(new SystemNoticeNew()));
            shadowOf(Looper.getMainLooper()).idle();
            // Setting the source type and target comment directly lets the send path run without a
            // notice being tapped.
            activity.sourceType = 4;
            activity.commentBean = new CommentBean();
            activity.replyEditText.setText("好看");

            // The comment service is out of reach here, so the reply fails.
            activity.findViewById(R.id.send_btn).performClick();
            // The dialog is taken once, after the click, so the loop watches the instance the send
            // showed.
            ProgressDialog progress = activity.progressDialog;
            // The failure arrives asynchronously, so each round sleeps 50 ms and idles the main
            // looper, up to 200 times or about 10 seconds, while the dialog shows.
            for (int i = 0; i < 200 && progress.isShowing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertFalse(progress.isShowing());
            controller.pause().stop().destroy();
        } finally {
            // Logging out in finally keeps user 3001 from staying signed in for later tests, even
            // if an assertion fails.
            UserCenter.getInstance(app).positiveLogout();
        }
    }
}
