/*
 * Holds one headline entry as a serializable title and url pair.
 */
package com.meituan.android.movie.tradebase.home;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieHeadLine implements Serializable {

    public String title;

    public String url;

}
