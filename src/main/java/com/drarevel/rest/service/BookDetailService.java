/*
 * Retrofit service declaring two GET calls that return RxJava Observables. Both send the book id
 * and token as query parameters, and the materials call adds a type value and decodes a list.
 */
package com.drarevel.rest.service;

import com.drarevel.rest.model.bookdetail.Book;
import com.drarevel.rest.model.bookdetail.BookMaterial;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface BookDetailService {
    @GET("book/detail/book.json")
    Observable<Book> getBookDetail(@Query("bookId") long bookId, @Query("token") String token);

    @GET("book/data/book.json")
    Observable<List<BookMaterial>> getBookMaterials(@Query("bookId") long bookId, @Query("token") String token,
                                           @Query("type") int type);
}
