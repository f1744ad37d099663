/*
 * A stateless static helper that ignores a null view.
 */
package com.drarevel.android.common.view.author;

import android.view.View;
import android.widget.ImageView;

/**
 * 用户等级标识：等级作为 ImageView 图片的 level 取图，等级不大于 0 时隐藏
 */
public class AuthorLevelBinder {

    public static void bind(ImageView view, int level) {
        if (view == null) {
            return;
        }
        if (level <= 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        // The level is handed to the view's drawable, which picks its appearance from it.
        view.setImageLevel(level);
    }
}
