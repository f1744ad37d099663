package com.drarevel.android.presentation.mc;

/**
 * Texts shown with topics and their votes.
 */
public final class CommentTextUtils {

    private CommentTextUtils() {
    }

    /**
     * A vote's remaining time in milliseconds as text: ended at 0 or less, then minutes up to an
     * hour, hours up to a day, then days (truncated). The topic row and the vote share card use it.
     */
    public static String formatTime(long residueTime) {
        if (residueTime <= 0) {
            return "投票已结束";
        } else if (residueTime <= 60000) {
            return "1分钟后结束";
        } else if (residueTime <= 60000 * 60) {
            return (residueTime / (60 * 1000)) + "分钟后结束";
        } else if (residueTime <= 60000 * 60 * 24) {
            return (residueTime / (60 * 60 * 1000)) + "小时后结束";
        }
        return (residueTime / (1000 * 3600 * 24)) + "天后结束";
    }
}
