package com.belvevex.live.app.sdk.ui.im.emojilib;

import com.belvevex.live.app.sdk.ui.im.emojilib.emoji.Emojicon;

/**
 * Told when an emoji or the delete key of an emoji page is tapped.
 */
public interface EmojiClickListener {

    void onEmojiClick(Emojicon emojicon);

    void onDeleteClick();
}
