/*
 * Requires implementers to supply a CopyWriter instance on request.
 */
package com.meituan.android.movie.tradebase.indep.copywriter;

import com.drarevel.android.base.copywriter.CopyWriter;

public interface MovieCopyWriterInit {

    CopyWriter getCopyWriter();
}
