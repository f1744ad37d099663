package com.meituan.msi.api;

/**
 * An MSI error: the code that tells the caller which failure it was.
 */
public interface IError {
    int getCode();
}
