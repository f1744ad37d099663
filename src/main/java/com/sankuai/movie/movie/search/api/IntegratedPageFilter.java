/*
 * RxJava Func1 bound to one SearchRepositoryImpl that passes each emitted
 * MovieIntegratedSearchPageWrap to filterIntegratedPage on it, so result groups judged empty are
 * removed before subscribers see the page.
 */
package com.sankuai.movie.movie.search.api;

import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;

import rx.functions.Func1;

public final class IntegratedPageFilter implements Func1 {
     public final SearchRepositoryImpl repository;

     public IntegratedPageFilter(SearchRepositoryImpl repository) {
          this.repository = repository;
     }

     @Override
     public final Object call(Object page) {
          return SearchRepositoryImpl.filterIntegratedPage(repository, (MovieIntegratedSearchPageWrap) page);
     }
}
