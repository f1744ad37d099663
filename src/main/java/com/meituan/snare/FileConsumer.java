package com.meituan.snare;

import java.io.File;

/** Takes the first snare file whose name starts with its tag. */
public abstract class FileConsumer {
    public final String tag;

    public FileConsumer(String tag) {
        this.tag = tag;
    }

    public abstract void consume(File file);
}
