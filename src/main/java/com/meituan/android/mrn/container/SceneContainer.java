/*
 * Describes one hosted React scene: its bundle and component names with launch options, its root
 * and content views, host lifecycle calls for pause, resume and destroy, the React packages and
 * permission listener it supplies, plus refresh and parameter updates.
 */
package com.meituan.android.mrn.container;

import android.os.Bundle;
import android.view.View;

import com.facebook.react.ReactRootView;

import java.util.HashMap;
import java.util.List;

public interface SceneContainer {

    String getBundleName();

    String getComponentName();

    Bundle getLaunchOptions();

    void refresh();

    ReactRootView getRootView();

    View getContentView();

    void pauseHost();

    void resumeHost();

    void destroyHost();

    List<com.facebook.react.ReactPackage> getReactPackages();

    com.facebook.react.modules.core.PermissionListener getPermissionListener();

    void applyParams(HashMap<String, Object> params);

}
