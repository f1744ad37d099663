package com.belvevex.live.app.sdk.ui.im.emojilib.emoji;

/**
 * Builds the emoji sets of {@link Emojicon#getEmojis(int)} from Unicode code point ranges.
 */
final class EmojiSets {

    private EmojiSets() {
    }

    /** The emojis of the given ranges, each range as a first and a last code point. */
    static Emojicon[] ranges(int... firstAndLast) {
        int count = 0;
        for (int i = 0; i < firstAndLast.length; i += 2) {
            count += firstAndLast[i + 1] - firstAndLast[i] + 1;
        }
        Emojicon[] data = new Emojicon[count];
        int n = 0;
        for (int i = 0; i < firstAndLast.length; i += 2) {
            for (int codePoint = firstAndLast[i]; codePoint <= firstAndLast[i + 1]; codePoint++) {
                data[n++] = Emojicon.fromCodePoint(codePoint);
            }
        }
        return data;
    }
}
