/*
 * Contract for extras painted on an avatar: attach to the view, take author data, compute
 * positions from the given bounds, then draw.
 */
package com.drarevel.android.common.view.author;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface AvatarDecorator {


    void setAvatarView(AvatarView avatarView);

    void setAuthorInfo(AuthorInfo2 info);

    void draw(Canvas canvas);

    RectF layout(RectF authorBounds, RectF decorBounds);
}
