package com.meituan.snare;

/**
 * A crash as the crash handler wrote it down: the dump's text (the crash, its threads and the
 * memory module load maps).
 */
public class PageResult {

    private final String content;

    public PageResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
