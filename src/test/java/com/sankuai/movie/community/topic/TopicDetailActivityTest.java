package com.sankuai.movie.community.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;
import android.widget.EditText;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.remoteservice.TaskSubmitConnection;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.community.task.TopicCommentTask;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    @Test
    public void replyingToACommentAimsTheReplyBarAtIt() {
        Intent intent = TopicDetailActivity.createIntent(42L, false).setClass(RuntimeEnvironment.getApplication(), TopicDetailActivity.class);
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        assertEquals(42L, activity.presenter.commentBar.postId);

        TopicComment comment = new TopicComment();
        comment.id = 7L;
        comment.text = "A reply";
        activity.adapter.setData(Collections.singletonList(comment));
        int position = activity.adapter.getHeaderCount();
        ChainViewHolder holder = activity.adapter.onCreateViewHolder(activity.recyclerView, activity.adapter.getItemViewType(position));
        activity.adapter.onBindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.tv_post_reply).performClick();

        assertEquals(7L, activity.presenter.commentBar.refId);
    }

    // The reply bar's send: signed out it leads to the sign-in page; signed in, a reply of one
    // character is refused with its tip, and one of two goes out to the post as that user's.
    @Test
    public void aReplyNeedsASignedInUserAndMoreThanOneCharacter() {
        Application app = RuntimeEnvironment.getApplication();
        // The bar asks the login session that the service loader keeps: it is pointed at this test's account.
        ((ILoginSession) ServiceLoaderFacade.load(app, ILoginSession.class)).init(app);
        Intent intent = TopicDetailActivity.createIntent(42L, false).setClass(app, TopicDetailActivity.class);
        TopicDetailActivity guest = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        guest.presenter.commentBar.findViewById(com.drarevel.rest.R.id.reply_submit).performClick();
        assertEquals(DrarevelLoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        AccountService.getInstance().saveUserId(3001L);
        UserCenter.getInstance(app).saveUser(user);
        try {
            TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
            EditText edit = activity.presenter.commentBar.findViewById(com.drarevel.rest.R.id.reply_edit);
            int sent = shadowOf(app).getBoundServiceConnections().size();
            edit.setText(" 好 ");
            activity.presenter.commentBar.findViewById(com.drarevel.rest.R.id.reply_submit).performClick();
            assertEquals(app.getString(R.string.community_reply_limit), ShadowToast.getTextOfLatestToast());
            assertEquals(sent, shadowOf(app).getBoundServiceConnections().size());

            // The reply task goes to the task service that the bar binds.
            edit.setText("好看");
            activity.presenter.commentBar.findViewById(com.drarevel.rest.R.id.reply_submit).performClick();
            List<ServiceConnection> connections = shadowOf(app).getBoundServiceConnections();
            assertEquals(sent + 1, connections.size());
            TopicCommentTask reply = (TopicCommentTask) ((TaskSubmitConnection) connections.get(sent)).task;
            assertEquals(42L, reply.getTopicId());
            assertEquals(3001L, reply.getUserId());
        } finally {
            UserCenter.getInstance(app).positiveLogout();
        }
    }

    // A post page left behind another screen keeps its reply target when a comment is tapped
    // there, and takes its own comments again once back in front.
    @Test
    public void aPostPageBehindAnotherScreenKeepsItsReplyTarget() {
        Intent intent = TopicDetailActivity.createIntent(42L, false).setClass(RuntimeEnvironment.getApplication(), TopicDetailActivity.class);
        ActivityController<TopicDetailActivity> controller = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup();
        controller.pause().stop();

        TopicComment comment = new TopicComment();
        comment.id = 7L;
        // The comments screen asks for a reply to its comment this way.
        EventBus.getDefault().post(new TopicFocusEvent(comment, 1));

        assertEquals(0L, controller.get().presenter.commentBar.refId);

        // Back in front, the page's own comments aim its bar again.
        controller.start().resume();
        EventBus.getDefault().post(new TopicFocusEvent(comment, 0));
        assertEquals(7L, controller.get().presenter.commentBar.refId);
        controller.pause().stop().destroy();
    }
}
