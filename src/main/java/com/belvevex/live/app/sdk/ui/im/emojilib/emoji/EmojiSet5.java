/*
 * Builds set 5 once, when the class loads: one 13-point range plus three single code points, 16
 * emojis in all.
 */
package com.belvevex.live.app.sdk.ui.im.emojilib.emoji;

/**
 * Emoji set 5: symbols.
 */
final class EmojiSet5 {

    static final Emojicon[] DATA = EmojiSets.ranges(0x1F493, 0x1F49F, 0x2764, 0x2764, 0x2B50, 0x2B50, 0x1F4AF, 0x1F4AF);

    private EmojiSet5() {
    }
}
