/*
 * Plain data holder: a boolean success flag plus three public integer fields.
 */
package com.meituan.movie.model.datarequest.movie;

public class AssistSuccessBean {
    public boolean success;
    public int extraCount;
    public int assistStatus;
    public int assistNum;
}
