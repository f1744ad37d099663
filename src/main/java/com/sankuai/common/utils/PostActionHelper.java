/*
 * Shows an option picker built from the post's type. Any pick closes the picker and opens a
 * confirm dialog: delete for type 2, report otherwise.
 */
package com.sankuai.common.utils;

import android.content.Context;

import com.drarevel.android.common.view.OptionPicker;
import com.sankuai.common.community.CommunityActions;

/**
 * The action menu of a post: its author may delete it (type 2), anyone else may report it.
 */
public final class PostActionHelper {

    private PostActionHelper() {
    }

    public static void show(Context context, int type, long postId, String title) {
        OptionPicker picker = new OptionPicker(context, new MenuOptionUtils().getOptions(type));
        picker.setListener((view, selected, position) -> {
            picker.dismiss();
            // The branch depends only on type, not on the selected option or its position, so
            // every option opens the same dialog.
            if (type == 2) {
                ReviewCommentUtils.showDeleteDialog(context, title, null,
                        () -> CommunityActions.getInstance().deletePost(postId));
            } else {
                ReviewCommentUtils.showReportDialog(context, "",
                        reason -> CommunityActions.getInstance().reportContent(postId, 1, reason, true));
            }
        });
        picker.show();
    }
}
