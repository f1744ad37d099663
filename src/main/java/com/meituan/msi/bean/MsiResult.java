package com.meituan.msi.bean;

/**
 * An MSI API's {@link RemoteResult}.
 */
public class MsiResult<T> extends RemoteResult<T> {
}
