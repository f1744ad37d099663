package com.drarevel.android.business.viewinject;

import rx.Observable;

/**
 * Injects a piece of content into a view of a list item. load fetches what the items may show;
 * inject puts it into the item's view and tells whether anything was shown.
 */
public interface ViewInjector<V, D> {

    Observable<Object> load(boolean force);

    boolean inject(V view, int position, D data);
}
