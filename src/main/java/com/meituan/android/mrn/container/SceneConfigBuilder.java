/*
 * Holds four scene flags plus a SceneHost, and createDefault chains private setters on a fresh
 * instance. Traced through that chain, the default gives getInteractive true, getVisible true,
 * getPaused false, getLoading false and a null host, since no setter assigns host.
 */
package com.meituan.android.mrn.container;

public final class SceneConfigBuilder {

    public boolean interactive;
    public boolean visible;
    public boolean paused;
    public boolean loading;
    public MRNSceneCompatDelegate.SceneHost host;

    /**
     * The constructor already sets interactive false, visible true, paused true and loading false;
     * the calls chained in createDefault then write those same values again.
     */
    public SceneConfigBuilder() {
        this.interactive = false;
        this.visible = true;
        this.paused = true;
        this.loading = false;
    }

    private SceneConfigBuilder resetPaused(boolean paused) {
        this.interactive = false;
        return this;
    }

    private SceneConfigBuilder markVisible(boolean visible) {
        this.visible = true;
        return this;
    }

    public final SceneConfigBuilder setInteractive(boolean interactive) {
        this.paused = interactive;
        return this;
    }

    private SceneConfigBuilder clearLoading(boolean loading) {
        this.loading = false;
        return this;
    }

    public final boolean getInteractive() {
        return this.paused;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    public final boolean getPaused() {
        return this.interactive;
    }

    public final boolean getLoading() {
        return this.loading;
    }

    public final MRNSceneCompatDelegate.SceneHost getHost() {
        return this.host;
    }

    public static SceneConfigBuilder createDefault() {
        return (new SceneConfigBuilder())
                .resetPaused(false)
                .markVisible(true)
                .setInteractive(true)
                .clearLoading(false);
    }
}
