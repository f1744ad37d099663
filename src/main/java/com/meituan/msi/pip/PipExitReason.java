package com.meituan.msi.pip;

/**
 * Why picture-in-picture mode ended.
 */
public enum PipExitReason {
    EXIT_CLOSE_BY_BIZ_OPERATION
}
