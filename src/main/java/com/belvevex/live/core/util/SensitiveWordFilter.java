package com.belvevex.live.core.util;

import android.text.TextUtils;

import com.belvevex.live.common.util.AppContext;
import com.belvevex.live.common.util.IoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

/**
 * The sensitive words that the live module keeps out of what users type: the word file that
 * SensitiveUpdateService writes (illegal.txt in the app's files, one word a line), read again on
 * {@link #reload()}.
 */
public final class SensitiveWordFilter {

    public static final String WORD_FILE = "illegal.txt";

    private static final SensitiveWordFilter INSTANCE = new SensitiveWordFilter();

    private volatile Set<String> words = new HashSet<>();

    private SensitiveWordFilter() {
        reload();
    }

    public static SensitiveWordFilter getInstance() {
        return INSTANCE;
    }

    /** Reads the word file again; without one, no word is sensitive. */
    public void reload() {
        Set<String> read = new HashSet<>();
        File file = new File(AppContext.getContext().getFilesDir(), WORD_FILE);
        if (file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.length() > 0) {
                        read.add(line);
                    }
                }
            } catch (IOException e) {
                // keeps what was read
            } finally {
                IoUtils.closeQuietly(reader);
            }
        }
        words = read;
    }

    /** Whether the text holds one of the words anywhere. */
    public boolean containsSensitiveWord(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (String word : words) {
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
