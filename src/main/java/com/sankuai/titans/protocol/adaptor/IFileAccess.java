package com.sankuai.titans.protocol.adaptor;

/**
 * The web view's file access settings.
 */
public interface IFileAccess {
    boolean isFileAccessAllowed();

    boolean isFileAccessFromFileUrlsAllowed();

    boolean isUniversalAccessFromFileURLSAllowed();
}
