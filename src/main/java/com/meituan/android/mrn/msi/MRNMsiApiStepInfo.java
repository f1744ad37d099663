/*
 * Holds the timing of one API step: name, scope, start time and elapsed milliseconds.
 */
package com.meituan.android.mrn.msi;

public class MRNMsiApiStepInfo {
    public String apiName;
    public String scope;
    public long startTime;
    public long cost;

    public MRNMsiApiStepInfo(String apiName, String scope) {
        this.apiName = apiName;
        this.scope = scope;
    }
}
