package com.drarevel.android.domain.repository.onlinemovie.params;

/**
 * One like or unlike of an online movie comment: type is the comment kind (51 common, 61 hot),
 * likeFlag 1 when the comment is liked already and the request takes the like back.
 */
public class LikeParams {
    public long commentId;
    public int type;
    public int likeFlag;
    public long userId;
}
