/*
 * Adapts the repository's integrated-page parser to an Rx map step: the paging window and filter
 * flag are fixed at construction and applied to each response.
 */
package com.sankuai.movie.movie.search.api;

import com.meituan.movie.model.datarequest.movie.bean.MovieSearchJsonElement;

import rx.functions.Func1;

/**
 * Raw Func1: parses each emitted search response into a page wrap through the repository.
 */
public final class IntegratedPageMapper implements Func1 {
     public final int limit;
     public final int offset;
     public final boolean skipFilter;

     public IntegratedPageMapper(int limit, int offset, boolean skipFilter) {
          this.limit = limit;
          this.offset = offset;
          this.skipFilter = skipFilter;
     }

     @Override
     public final Object call(Object json) {
          // The raw Func1 accepts any object, so an input that is not a MovieSearchJsonElement
          // fails here with a ClassCastException.
          return SearchRepositoryImpl.parseIntegratedPage(offset, limit, skipFilter, (MovieSearchJsonElement) json);
     }
}
