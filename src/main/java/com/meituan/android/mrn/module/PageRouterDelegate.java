package com.meituan.android.mrn.module;

/**
 * A host's own handling of MRNPageRouter's page starts and results: while one is set on the
 * module, it takes startActivity, startActivityForResult and setResult in the module's place.
 */
public interface PageRouterDelegate {
    void startActivity(String url, String data);

    void startActivityForResult(String url, String data, int requestCode);

    void setResult(String data);
}
