/*
 * Serializable holder of the cinema filter categories, with one SubItem tree each for brand,
 * district, hall type, service and subway.
 */
package com.meituan.movie.model.rxrequest.bean.cinema;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.JsonBean;

import java.io.Serializable;

@JsonBean
public class MovieCinemaFilterInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SubItem brand;
    public SubItem district;
    public SubItem hallType;
    public SubItem service;
    public SubItem subway;
}
