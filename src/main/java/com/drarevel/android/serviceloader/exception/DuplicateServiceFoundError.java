/*
 * Error raised when the service config names a second implementation for the same interface; its
 * message carries both the existing and the new class names.
 */
package com.drarevel.android.serviceloader.exception;

/**
 * @description: 注册了一个已存在的服务, Error category not Exception
 */

public class DuplicateServiceFoundError extends Error {

    public DuplicateServiceFoundError(String oldServic, String newServic) {
        super("Has more than one SERVICE IMPL Found!\nYou shold check your package's assets/services/ first!"
                + "\nexist:" + oldServic
                + "\nnew:" + newServic);
    }
}
