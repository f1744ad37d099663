/*
 * Paged result whose getData returns the data list itself, with items of any type, or null if
 * unset.
 */
package com.drarevel.android.business.movie.model.unserialable;

import com.drarevel.android.domain.base.page.PageBase;

import java.util.List;

/**
 * model for unSerialnizable request's result
 */
public class MovieObjectListVo extends PageBase<Object> {
    public List<Object> data;

    @Override
    public List<Object> getData() {
        return data;
    }
}
