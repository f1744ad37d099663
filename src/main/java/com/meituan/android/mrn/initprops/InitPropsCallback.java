package com.meituan.android.mrn.initprops;

import com.meituan.android.mrn.msi.MRNMsiApiStepInfo;

import java.util.List;
import java.util.Map;

/**
 * Told once when a page's init props have been loaded: status 0 on success, 1 on failure with the
 * error code that says why, the props resolved and the step infos of the APIs that resolved them.
 */
public interface InitPropsCallback {
    void onResult(int status, int errorCode, Map<String, Object> props, List<MRNMsiApiStepInfo> stepInfos);
}
