package com.meituan.msi.bean;

/**
 * The parameter of an API that takes none.
 */
public final class EmptyParam {
    public static final EmptyParam INSTANCE = new EmptyParam();

    private EmptyParam() {
    }
}
