package com.meituan.android.movie.tradebase.indep.copywriter;

/**
 * Exposes the CopyWriter that implementers hold.
 */
public interface MovieCopyWriterInit {

    CopyWriter getCopyWriter();
}
