/*
 * Serializable holder for a list of ArtistInfo entries kept in the celebrityInfo field.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class ArtistInfoList implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ArtistInfo> celebrityInfo;
}
