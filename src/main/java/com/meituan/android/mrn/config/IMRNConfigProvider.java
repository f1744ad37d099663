package com.meituan.android.mrn.config;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.WritableMap;

import java.util.List;
import java.util.Map;

/**
 * What a business registers with MRN through the service loader: its name, the React packages
 * its pages and all pages need, the keys of the packages each of its scenes loads, and the tags
 * its scenes' metrics carry.
 */
public interface IMRNConfigProvider {
    String getBizName();

    List<ReactPackage> getBusinessReactPackage();

    List<ReactPackage> getGlobalReactPackage();

    List<StringPair> getReactPackageKeyList(String scene);

    Map<String, String> getBusinessMetricsTag(String scene);

    Map<String, String> getBusinessMetricsTag(String scene, WritableMap data);
}
