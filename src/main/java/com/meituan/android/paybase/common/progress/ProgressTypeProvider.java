package com.meituan.android.paybase.common.progress;

/**
 * The kind of progress that a pay page shows while it waits; the pages have one, the dialog.
 */
public final class ProgressTypeProvider {
    public static final int TYPE_DIALOG = 0;

    private ProgressTypeProvider() {
    }

    public static int getDefaultType() {
        return TYPE_DIALOG;
    }
}
