package com.sankuai.android.share.callback;

/**
 * Handle of a share started through ShareLauncher.
 */
public class ShareHandler {
}
