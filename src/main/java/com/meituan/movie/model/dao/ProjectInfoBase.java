/*
 * Empty serializable base type that lets TourCard return ProjectInfo and InPreProjectInfo entries
 * in one list.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ProjectInfoBase implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
}
