/*
 * A CopyWriter subclass whose private constructor passes a null helper.
 */
package com.drarevel.android.base.copywriter;

/**
 * 取文案，同 CopyWriter
 */
public final class CopyWriterManager extends CopyWriter {

    private CopyWriterManager() {
        super(null);
    }
}
