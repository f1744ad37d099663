package com.meituan.msi.pip;

/**
 * Drives the picture-in-picture window of a page; released when pip mode ends.
 */
public interface PipController {
    void release();
}
