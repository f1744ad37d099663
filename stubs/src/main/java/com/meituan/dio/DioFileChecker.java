// Stand-in for the maker's packed-archive file SDK (com.meituan.dio): no packed archives are made here, so no file is one.
package com.meituan.dio;

import java.io.File;

public final class DioFileChecker {
    private DioFileChecker() {
    }

    public static boolean isDioFile(File file) {
        return false;
    }
}
