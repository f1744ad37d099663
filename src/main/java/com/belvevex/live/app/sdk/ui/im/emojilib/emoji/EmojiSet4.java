package com.belvevex.live.app.sdk.ui.im.emojilib.emoji;

/**
 * Emoji set 4: travel and places.
 */
final class EmojiSet4 {

    static final Emojicon[] DATA = EmojiSets.ranges(0x1F680, 0x1F6C5);

    private EmojiSet4() {
    }
}
