/*
 * Holds a public table of eleven error-name strings; final fixes only the array reference, so its
 * elements can still be reassigned.
 */
package com.meituan.android.cipstorage;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class CipsErrorCodes {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String[] errorNames = {
            "err_load_so",
            "err_mmap",
            "err_crc",
            "err_write",
            "err_read",
            "err_object",
            "err_thread_lock",
            "err_file_lock",
            "err_malloc",
            "err_enlarge",
            "total_enlarge"
    };
}
