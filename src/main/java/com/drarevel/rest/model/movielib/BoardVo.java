/*
 * Holds a page of Board items; getData hands the data field to PageBase, so shared paging code
 * reads the list without knowing the field name.
 */
package com.drarevel.rest.model.movielib;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.movie.bean.Board;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class BoardVo extends PageBase<Board> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Board> data;

    @Override
    public List<Board> getData() {
        return data;
    }
}
