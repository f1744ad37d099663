/*
 * Leaf of the configuration tree, pairing a scene type string with an SDK type string; both start
 * null and are plain read/write properties.
 */
package com.sankuai.meituan.mtlive.core.config;

public final class SceneConfig {
    public String sceneType;
    public String sdkType;

    public final String getSceneType() {
        return this.sceneType;
    }

    public final void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public final String getSdkType() {
        return this.sdkType;
    }

    public final void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

}
