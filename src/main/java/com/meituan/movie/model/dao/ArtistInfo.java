/*
 * Plain serializable field holder with no behavior; ExtraInfo keeps a list of these in
 * celebrityInfo, and hasArtistInfo tests that list for emptiness.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ArtistInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long celebrityId;
    public String celebrityName;
    public String celebrityUrl;
    public String headUrl;
    public int stype;
}
