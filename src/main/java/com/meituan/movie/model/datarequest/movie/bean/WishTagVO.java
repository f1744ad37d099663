/*
 * Plain holder for three Tag lists: general, year and sort tags.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import java.util.List;

public class WishTagVO {

    public List<Tag> tags;
    public List<Tag> yearTags;
    public List<Tag> sortTags;


}
