package com.meituan.android.common.horn;

/**
 * A HornCallback for a binary-file config: when the file changes, onChanged gets the path of the
 * local copy instead of the content.
 */
public interface BlobCallback extends HornCallback {
}
