/*
 * Side-effect step in TagLoader's network tag fetch; it hands each received LibTagVo to
 * applyTagVo, which caches its data as the fragment's tagList.
 */
package com.sankuai.movie.movie.libary;

import com.drarevel.rest.model.LibTagVo;

import rx.functions.Action1;

public final class TagVoAction implements Action1<LibTagVo> {
    public final TagLoader tagLoader;

    public TagVoAction(TagLoader tagLoader) {
        this.tagLoader = tagLoader;
    }

    @Override
    public final void call(LibTagVo it) {
        tagLoader.applyTagVo(it);
    }
}
