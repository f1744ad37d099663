/*
 * Pairs a book with an optional comment for one header; the one-argument constructor leaves
 * myBookComment null.
 */
package com.drarevel.rest.model.zip.book;

import com.drarevel.rest.model.bookdetail.Book;
import com.drarevel.rest.model.bookdetail.MyBookComment;

public class BookDetailHeaderZip {

    public BookDetailHeaderZip(Book book) {
        this.book = book;
    }

    public BookDetailHeaderZip(Book book, MyBookComment myBookComment) {
        this.book = book;
        this.myBookComment = myBookComment;
    }

    public Book book;
    public MyBookComment myBookComment;
}
