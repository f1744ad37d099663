/*
 * A serializable holder for a tag id alone, read through getId. The id is 0 when nothing has set
 * it.
 */
package com.drarevel.android.common.model;

import java.io.Serializable;

/**
 * 短评标签
 */
public class MovieCommentTag implements Serializable {
    public long id;

    public long getId() {
        return id;
    }
}
