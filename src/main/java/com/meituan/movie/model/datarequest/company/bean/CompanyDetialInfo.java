/*
 * Holds the detail of one company as plain public fields: identity, text descriptions, lists of
 * linked parent and child companies, and related movies and people. It has no behaviour, so
 * whoever builds it fills the fields directly.
 */
package com.meituan.movie.model.datarequest.company.bean;

import com.drarevel.android.common.model.Actor;
import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CompanyDetialInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public String name;
    public String logo;
    public String nature;
    public String enm;
    public String scope;
    public String shortIntro;
    public String summary;
    public String intro;
    public String history;
    public String dynamic;
    public String turnover;
    public List<CompanySimple> childCmpList;
    public List<CompanySimple> parentCmpList;
    public List<Movie> relatedMovies;
    public List<Actor> relatedCelebrities;
}
