package com.meituan.msi.api;

/**
 * MSI API answers.
 */
public class ApiResponse {
    /**
     * The code of an API that failed with an exception.
     */
    public static final int API_EXCEPTION = 500;
}
