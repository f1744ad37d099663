/*
 * Hot search word list: a size count and the words, each with its position index, name, jump URL
 * and int type.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieHotSearchWords implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int size;
    public List<MovieHotSearchWord> hotWords;

    public static class MovieHotSearchWord implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int index;
        public String name;
        public String jumpUrl;
        public int type;
    }
}
