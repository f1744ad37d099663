// Stand-in for AndFix's PatchManager (com.alipay.euler:andfix), which no registry serves: it keeps the patch files handed to it but replaces no methods.
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PatchManager {
    private final Context context;
    private final List<String> patches = new ArrayList<>();
    private String appVersion;

    public PatchManager(Context context) {
        this.context = context;
    }

    public void init(String appVersion) {
        this.appVersion = appVersion;
    }

    public void loadPatch(String patchName, ClassLoader classLoader) {
    }

    public void addPatch(String path) throws IOException {
        if (!new File(path).isFile()) {
            throw new IOException("no patch file at " + path);
        }
        patches.add(path);
    }
}
