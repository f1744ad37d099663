package com.sankuai.movie.movie.search;

import rx.functions.Action1;

public final class QueryConsumer implements Action1<String> {

    public final SearchBaseFragment owner;

    public QueryConsumer(SearchBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void call(String query) {
        SearchBaseFragment.onQueryChanged(owner, query);
    }
}
