/*
 * Holds one news search result in public fields that callers read and write directly; only id has
 * a getter.
 */
package com.meituan.movie.model.dao;

public class NewsSearchInfo {
    public long id;
    public String author;
    public String newsCover;
    public String newsUrl;
    public String source;
    public int stype;
    public String title;
    public String viewV2Count;

    public long getId() {
        return id;
    }
}
