/*
 * Returns the shared LittleVideoRepository for a context by delegating to its getInstance.
 */
package com.drarevel.android.presentation.littlevideo.page;

import android.content.Context;

import com.drarevel.android.presentation.littlevideo.modle.LittleVideoRepository;

public final class CommentModelProvider {
    public static LittleVideoRepository getCommentModel(Context context) {
        return LittleVideoRepository.getInstance(context);
    }
}
