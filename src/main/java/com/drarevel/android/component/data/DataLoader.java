package com.drarevel.android.component.data;

import com.drarevel.android.domain.base.page.PageBase;

import rx.Observable;

/**
 * Loads one page from the given offset; force asks for fresh data instead of a cached copy.
 */
public interface DataLoader {
    Observable<? extends PageBase> load(boolean force, int offset, long time);
}
