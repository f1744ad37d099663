package com.drarevel.android.business.movie.model.unserialable;

import com.drarevel.android.common.a.a.a.a_2;

import java.util.List;

/**
 * model for unSerialnizable request's result
 */
public class MovieObjectListVo extends a_2<Object> {
    public List<Object> data;

    @Override
    public List<Object> getData() {
        // Returns the field itself, so it is null until data is set.
        return data;
    }
}
