/*
 * Holds a single list of Tag objects and no other state.
 */
package com.drarevel.rest.model.useraction;

import com.meituan.movie.model.datarequest.movie.bean.Tag;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class UserTagsVo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Tag> tagList;
}
