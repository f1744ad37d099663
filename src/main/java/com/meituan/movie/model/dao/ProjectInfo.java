/*
 * Serializable ProjectInfoBase subtype holding one project's ids, city, link and status text and
 * colour strings; TourCard.getAllProjectInfo places these ahead of the InPreProjectInfo entries.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ProjectInfo extends ProjectInfoBase implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cityName;
    public long dpCityId;
    public String jumpUrl;
    public long projectId;
    public String showStatusBackgroundColor;
    public String showStatusColor;
    public String showStatusDesc;
    public String showTimeDesc;
}
