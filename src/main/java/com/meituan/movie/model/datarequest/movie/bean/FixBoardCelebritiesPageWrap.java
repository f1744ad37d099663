/*
 * Overrides getData so that PageBase code reads the celebrities list as the page's items. The
 * board header fields are public and have no getters.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.dao.BoardActor;

import java.util.List;

/**
 * One page of a fixed board's celebrities.
 */
public class FixBoardCelebritiesPageWrap extends PageBase<BoardActor> {
    public List<BoardActor> celebrities;
    public long id;
    public int boardtype;
    public String content;
    public String created;
    public int shareHidden;
    public String title;

    /**
     * Returns the list itself, so changes to it change celebrities; this is null if celebrities
     * was never set.
     */
    @Override
    public List<BoardActor> getData() {
        return celebrities;
    }
}
