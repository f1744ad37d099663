package com.sankuai.movie.community.ugchybrid.loader;

import com.drarevel.rest.model.sns.HybirdResult;
import com.drarevel.rest.model.sns.PostIsUp;

import rx.functions.Func2;

public final class UpMerger implements Func2 {
    public static final UpMerger INSTANCE = new UpMerger();

    @Override
    public final Object call(Object obj, Object obj2) {
        return PostUpLoader.attachUp((HybirdResult) obj, (PostIsUp) obj2);
    }
}
