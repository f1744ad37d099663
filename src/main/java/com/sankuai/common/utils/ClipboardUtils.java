package com.sankuai.common.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.meituan.movie.model.datarequest.community.TopicCommentDeleteRequest;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.sankuai.common.community.CommunityActions;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.MovieAsyncTask;
import com.sankuai.movie.event.model.CommentDeleteEvent;

import de.greenrobot.event.EventBus;

/**
 * The action menu of a topic comment. Type 1 (someone else's comment under someone else's post)
 * offers report, type 2 (the viewer's own comment) offers delete, type 3 (a comment under the
 * viewer's post) offers both.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static void showActionDialog(Context context, int type, long commentId) {
        String delete = context.getString(R.string.delete);
        String report = context.getString(R.string.share_type_report);
        String[] items = type == 1 ? new String[]{report} : type == 2 ? new String[]{delete} : new String[]{delete, report};
        new AlertDialog.Builder(context).setItems(items, (dialog, which) -> {
            if (items[which].equals(delete)) {
                ReviewCommentUtils.showDeleteDialog(context, delete, null, () -> deleteComment(context, commentId));
            } else {
                // Topic comments are reported with type 2, between posts (1) and news comments (3).
                ReviewCommentUtils.showReportDialog(context, "", reason -> CommunityActions.getInstance().reportContent(commentId, 2, reason, true));
            }
        }).show();
    }

    /**
     * On success every open list of the comment is told through CommentDeleteEvent.
     */
    private static void deleteComment(Context context, long commentId) {
        new MovieAsyncTask<TopicComment>() {
            @Override
            public TopicComment loadData() throws Exception {
                return new TopicCommentDeleteRequest(commentId).execute(Request.Origin.NET);
            }

            @Override
            public void onSuccess(TopicComment result) {
                CommentDeleteEvent event = new CommentDeleteEvent();
                event.commentId = commentId;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(Exception exception) {
                ToastUtils.show(context, R.string.delete_fail);
            }
        }.execute();
    }
}
