/*
 * Declares four int layout states (not laid out, under three lines, over three lines cut or
 * expanded) plus status accessors.
 */
package com.meituan.movie.model.datarequest.community;

public interface CommentRefViewLayoutStatus {
    public final static int UN_LAYOUT = 0;
    public final static int LESS_3_LINE_LAYOUT = 1;
    public final static int MORE_3_LINE_LAYOUT_CUT = 2;
    public final static int MORE_3_LINE_LAYOUT_EXPANDE = 3;

    public int getStatus();

    public void setStatus(int status);
}
