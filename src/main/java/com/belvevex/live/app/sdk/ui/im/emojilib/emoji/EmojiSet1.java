package com.belvevex.live.app.sdk.ui.im.emojilib.emoji;

/**
 * Emoji set 1: faces and people (Unicode smileys and gestures).
 */
final class EmojiSet1 {

    static final Emojicon[] DATA = EmojiSets.ranges(0x1F600, 0x1F64F);

    private EmojiSet1() {
    }
}
