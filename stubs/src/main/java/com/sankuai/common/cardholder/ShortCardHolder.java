// Stand-in for the maker's comment card holder (com.sankuai.common.cardholder, not in the first commit), written from its callers: the short comment card.
package com.sankuai.common.cardholder;

import android.content.Context;

/**
 * A short comment card: the plain card.
 */
public class ShortCardHolder extends CommentCardHolder {

    public ShortCardHolder(Context context, long userId, String avatarUrl) {
        super(context, userId, avatarUrl);
    }
}
