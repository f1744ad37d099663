package com.sankuai.common.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a search keyword on spaces into the words that result rows highlight.
 */
public final class KeywordUtils {

    private KeywordUtils() {
    }

    public static List<String> parseKeyword(String keyword) {
        List<String> words = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            return words;
        }
        for (String word : keyword.trim().split(" ")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }
}
