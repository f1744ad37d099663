/*
 * Plain field holder for one book entry with title, publishing, author, score and wish fields,
 * used as the list element of BookSearchResult.
 */
package com.meituan.movie.model.datarequest.movie.bean;

public class BookInfo {
    public long id;
    public String name;
    public String viceTitle;
    public String img;
    public String pubTimePress;
    public String author;
    public String press;
    public String pubTime;
    public float score;
    public int wish;
    public int wishst;
}
