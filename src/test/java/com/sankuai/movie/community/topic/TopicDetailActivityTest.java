package com.sankuai.movie.community.topic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.sankuai.movie.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
