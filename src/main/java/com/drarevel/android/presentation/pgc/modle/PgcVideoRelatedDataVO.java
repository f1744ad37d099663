/*
 * Result of ContentApiPgc.getVideoRelated, wrapping the list of related entries.
 */
package com.drarevel.android.presentation.pgc.modle;

import java.io.Serializable;
import java.util.List;

public class PgcVideoRelatedDataVO implements Serializable {
    public List<PgcVideoRelatedData> pgcList;
}
