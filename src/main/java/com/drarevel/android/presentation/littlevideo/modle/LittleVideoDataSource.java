/*
 * Groups the request parameter holders whose fields the repository reads from PageParams.extra to
 * build calls for the video feed, comments, reports and channel types. Each holder is a final
 * nested class with public mutable fields set once by its constructor. Every constructor first
 * asks Robust's PatchProxy whether a redirect is registered for its own numeric key. If one is,
 * the constructor forwards the boxed arguments and returns, leaving the fields at their defaults.
 * Several constructors store a constant in place of one argument, so that argument has no effect
 * on the request.
 */
package com.drarevel.android.presentation.littlevideo.modle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public interface LittleVideoDataSource {

    /**
     * Feed request settings: getVideoData2 sends sourceType and limit, while movieId is stored but
     * not read by any shown method.
     */
    final class FeedListParams implements Serializable {
        /**
         * Static redirect slot read by PatchProxy; it is shared by every instance of the class,
         * unlike the per-instance fields.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public long movieId;
        public int sourceType;
        public int limit;

        public FeedListParams(long movieId, int sourceType, int limit) {
            // The long is boxed explicitly for the Object array, while the two ints autobox; when
            // this key is redirected, movieId, sourceType and limit stay 0.
            if (PatchProxy.isSupport(new Object[]{new Long(movieId), sourceType, limit}, this, changeQuickRedirect, 11469088)) {
                PatchProxy.accessDispatch(new Object[]{new Long(movieId), sourceType, limit}, this, changeQuickRedirect, 11469088);
                return;
            }
            this.movieId = movieId;
            this.sourceType = sourceType;
            this.limit = limit;
        }
    }

    final class CommentListParams implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long videoId;
        public int pageSize;

        // The page size is always 10; the argument is ignored.
        public CommentListParams(long videoId, int pageSize) {
            // The args array carries 10 instead of the caller's pageSize, so a redirect sees the
            // same value the body would store.
            if (PatchProxy.isSupport(new Object[]{new Long(videoId), 10}, this, changeQuickRedirect, 2041401)) {
                PatchProxy.accessDispatch(new Object[]{new Long(videoId), 10}, this, changeQuickRedirect, 2041401);
                return;
            }
            this.videoId = videoId;
            this.pageSize = 10;
        }
    }


    /**
     * Approval request: approveVideoComment2 turns approved into an action string, and passes
     * userId, token and commentId through unchanged; unlike the feed and comment holders it is not
     * Serializable.
     */
    final class ApproveCommentParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String commentId;
        public boolean approved;
        public String userId;
        public String token;

        public ApproveCommentParams(String commentId, boolean approved, String userId, String token) {
            // The boolean is placed in the args array as byte 1 or 0 rather than as a Boolean.
            if (PatchProxy.isSupport(new Object[]{commentId, approved ? (byte) 1 : (byte) 0, userId, token}, this, changeQuickRedirect, 10528230)) {
                PatchProxy.accessDispatch(new Object[]{commentId, approved ? (byte) 1 : (byte) 0, userId, token}, this, changeQuickRedirect, 10528230);
                return;
            }
            this.commentId = commentId;
            this.approved = approved;
            this.userId = userId;
            this.token = token;
        }
    }

    final class SpamVideoParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long videoId;
        public long userId;
        public int reasonType;
        public String reason;

        // The reason type is always 2; the argument is ignored.
        public SpamVideoParams(long videoId, long userId, int reasonType, String reason) {
            // The args array reports 2 in place of reasonType, matching the value the body stores.
            if (PatchProxy.isSupport(new Object[]{new Long(videoId), new Long(userId), 2, reason}, this, changeQuickRedirect, 2492305)) {
                PatchProxy.accessDispatch(new Object[]{new Long(videoId), new Long(userId), 2, reason}, this, changeQuickRedirect, 2492305);
                return;
            }
            this.videoId = videoId;
            this.userId = userId;
            this.reasonType = 2;
            this.reason = reason;
        }
    }

    /**
     * Comment report sent by spamVideoComment2 with reasonType, commentId and reason in that
     * order.
     */
    final class SpamCommentParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int reasonType;
        public long commentId;
        public String reason;

        // The reason type is always 3; the argument is ignored.
        public SpamCommentParams(int reasonType, long commentId, String reason) {
            // The args array carries 3 instead of reasonType, so a redirect sees the stored value
            // rather than the caller's.
            if (PatchProxy.isSupport(new Object[]{3, new Long(commentId), reason}, this, changeQuickRedirect, 6550166)) {
                PatchProxy.accessDispatch(new Object[]{3, new Long(commentId), reason}, this, changeQuickRedirect, 6550166);
                return;
            }
            this.reasonType = 3;
            this.commentId = commentId;
            this.reason = reason;
        }
    }


    /**
     * deleteVideoComment2 sends type alongside commentId, so every delete request built from this
     * holder carries type 1.
     */
    final class DeleteCommentParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long commentId;
        public int type;

        // The type is always 1; the argument is ignored.
        public DeleteCommentParams(long commentId, int type) {
            if (PatchProxy.isSupport(new Object[]{new Long(commentId), 1}, this, changeQuickRedirect, 10871895)) {
                PatchProxy.accessDispatch(new Object[]{new Long(commentId), 1}, this, changeQuickRedirect, 10871895);
                return;
            }
            this.commentId = commentId;
            this.type = 1;
        }
    }

    /**
     * New comment on a video; addVideoComment2 converts videoId to a string before sending it with
     * content and token.
     */
    final class AddCommentParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long videoId;
        public String content;
        public String token;

        public AddCommentParams(long videoId, String content, String token) {
            if (PatchProxy.isSupport(new Object[]{new Long(videoId), content, token}, this, changeQuickRedirect, 3201871)) {
                PatchProxy.accessDispatch(new Object[]{new Long(videoId), content, token}, this, changeQuickRedirect, 3201871);
                return;
            }
            this.videoId = videoId;
            this.content = content;
            this.token = token;
        }
    }

    /**
     * Reply to an existing comment: commentId names the comment being answered, and
     * replyVideoComment2 sends it as a string.
     */
    final class ReplyCommentParams implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long commentId;
        public String content;
        public String replyToId;
        public String userName;

        public ReplyCommentParams(long commentId, String content, String replyToId, String userName) {
            if (PatchProxy.isSupport(new Object[]{new Long(commentId), content, replyToId, userName}, this, changeQuickRedirect, 14489642)) {
                PatchProxy.accessDispatch(new Object[]{new Long(commentId), content, replyToId, userName}, this, changeQuickRedirect, 14489642);
                return;
            }
            this.commentId = commentId;
            this.content = content;
            this.replyToId = replyToId;
            this.userName = userName;
        }
    }

    /**
     * Because type is always 2, getVideoChannelTypes asks for the same channel type on every call
     * built from this holder.
     */
    final class ChannelTypeParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int type;

        // The type is always 2; the argument is ignored.
        public ChannelTypeParams(int type) {
            if (PatchProxy.isSupport(new Object[]{2}, this, changeQuickRedirect, 13308895)) {
                PatchProxy.accessDispatch(new Object[]{2}, this, changeQuickRedirect, 13308895);
                return;
            }
            this.type = 2;
        }
    }

}
