/*
 * Wraps a list of related-video items held in pgcList.
 */
package com.drarevel.rest.model.pgc;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class PgcVideoRelatedDataVO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<PgcVideoRelatedData> pgcList;

}
