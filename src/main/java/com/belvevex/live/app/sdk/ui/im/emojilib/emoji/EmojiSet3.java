package com.belvevex.live.app.sdk.ui.im.emojilib.emoji;

/**
 * Emoji set 3: food and objects.
 */
final class EmojiSet3 {

    static final Emojicon[] DATA = EmojiSets.ranges(0x1F345, 0x1F37F, 0x1F380, 0x1F393);

    private EmojiSet3() {
    }
}
