/*
 * Rx action that casts each received value to RecommendModuleInfo and hands it to
 * fragment.addModuleTab with the counter given at construction, so every call made through one
 * instance shares the same AtomicInteger.
 */
package com.sankuai.movie.recommend.ui;

import com.drarevel.rest.model.recommendvideos.RecommendModuleInfo;

import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action1;

public final class ModuleLoadAction implements Action1 {

    public final RecommendVideoFragment fragment;
    public final AtomicInteger pendingCount;

    public ModuleLoadAction(RecommendVideoFragment fragment, AtomicInteger pendingCount) {
        this.fragment = fragment;
        this.pendingCount = pendingCount;
    }

    @Override
    public final void call(Object moduleInfo) {
        fragment.addModuleTab(pendingCount, (RecommendModuleInfo) moduleInfo);
    }
}
