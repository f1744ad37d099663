/*
 * Page of comments whose list arrives in the comments field. getData hands that list to PageBase
 * and returns null if the key was absent from the JSON.
 */
package com.drarevel.android.presentation.littlevideo.modle;

import com.drarevel.android.domain.base.page.PageBase;

import java.util.List;

public class VideoCommentWrap extends PageBase<VideoComment> {
    public List<VideoComment> comments;

    @Override
    public List<VideoComment> getData() {
        return comments;
    }
}
