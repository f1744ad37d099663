package com.belvevex.live.app.sdk.ui.im.emojilib.emoji;

/**
 * Emoji set 2: animals and nature.
 */
final class EmojiSet2 {

    static final Emojicon[] DATA = EmojiSets.ranges(0x1F400, 0x1F43E, 0x1F330, 0x1F344);

    private EmojiSet2() {
    }
}
