package com.sankuai.movie.activity;

/**
 * Hands the share switch the comment as it stands.
 */
final class ShareCallback implements ShareListener {
    private final CommentEditorActivity activity;

    ShareCallback(CommentEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareChanged(boolean enabled) {
        CommentEditorActivity.shareComment(activity, enabled);
    }
}
