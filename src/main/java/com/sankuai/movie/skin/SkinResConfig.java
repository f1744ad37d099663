/*
 * Plain holder for one skin: its SkinInfo metadata, a use flag, a resource path, and one Skin slot
 * for each themed screen area. The accessors only read or write fields and do no checks. Every
 * field stays null, or false for isUsed, until its setter runs.
 */
package com.sankuai.movie.skin;

import com.meituan.movie.model.dao.SkinInfo;
import com.meituan.robust.ChangeQuickRedirect;

public class SkinResConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Metadata for the skin, kept next to the resolved slots below.
     */
    public SkinInfo config;
    /**
     * Only stored and returned here; nothing in this class changes it by itself.
     */
    public boolean isUsed;
    /**
     * The four movieList slots cover the search bar, status bar, top bar and top bar tabs of the
     * movie list screen.
     */
    public Skin movieList_searchBar;
    public Skin movieList_statusBar;
    public Skin movieList_topBar;
    public Skin movieList_topBarTab;
    /**
     * Kept as given, with no check that the path exists.
     */
    public String resPath;
    /**
     * tab_bar holds the bar itself, and the following five fields hold one icon for each tab.
     */
    public Skin tab_bar;
    public Skin tab_bar_cinema_icon;
    public Skin tab_bar_home_icon;
    public Skin tab_bar_mine_icon;
    public Skin tab_bar_movie_icon;
    public Skin tab_bar_show_icon;
    /**
     * Three separate slots, one each for the movie list, cinema and discover screens.
     */
    public Skin refresh_movieList_images;
    public Skin refresh_cinema_images;
    public Skin refresh_discover_images;

    public String getResPath() {
        return this.resPath;
    }

    public void setResPath(String str) {
        this.resPath = str;
    }

    /**
     * Accessor names keep the underscored field names, so renaming a field means renaming its
     * getter and setter as well.
     */
    public Skin getRefresh_movieList_images() {
        return this.refresh_movieList_images;
    }

    public void setRefresh_movieList_images(Skin skin) {
        this.refresh_movieList_images = skin;
    }

    public Skin getRefresh_cinema_images() {
        return this.refresh_cinema_images;
    }

    public void setRefresh_cinema_images(Skin skin) {
        this.refresh_cinema_images = skin;
    }

    public Skin getRefresh_discover_images() {
        return this.refresh_discover_images;
    }

    public void setRefresh_discover_images(Skin skin) {
        this.refresh_discover_images = skin;
    }

    public Skin getTab_bar_movie_icon() {
        return this.tab_bar_movie_icon;
    }

    public void setTab_bar_movie_icon(Skin skin) {
        this.tab_bar_movie_icon = skin;
    }

    public Skin getTab_bar_cinema_icon() {
        return this.tab_bar_cinema_icon;
    }

    public void setTab_bar_cinema_icon(Skin skin) {
        this.tab_bar_cinema_icon = skin;
    }

    public Skin getTab_bar_mine_icon() {
        return this.tab_bar_mine_icon;
    }

    public void setTab_bar_mine_icon(Skin skin) {
        this.tab_bar_mine_icon = skin;
    }

    public SkinInfo getConfig() {
        return this.config;
    }

    public void setConfig(SkinInfo skinInfo) {
        this.config = skinInfo;
    }

    public Skin getMovieList_statusBar() {
        return this.movieList_statusBar;
    }

    public void setMovieList_statusBar(Skin skin) {
        this.movieList_statusBar = skin;
    }

    public Skin getMovieList_topBar() {
        return this.movieList_topBar;
    }

    public void setMovieList_topBar(Skin skin) {
        this.movieList_topBar = skin;
    }

    public Skin getMovieList_topBarTab() {
        return this.movieList_topBarTab;
    }

    public void setMovieList_topBarTab(Skin skin) {
        this.movieList_topBarTab = skin;
    }

    public Skin getMovieList_searchBar() {
        return this.movieList_searchBar;
    }

    public void setMovieList_searchBar(Skin skin) {
        this.movieList_searchBar = skin;
    }

    public boolean isUsed() {
        return this.isUsed;
    }

    /**
     * Any caller can flip this flag, and the class never sets it itself.
     */
    public void setUsed(boolean isUsed) {
        this.isUsed = isUsed;
    }

    public Skin getTab_bar_home_icon() {
        return this.tab_bar_home_icon;
    }

    public void setTab_bar_home_icon(Skin skin) {
        this.tab_bar_home_icon = skin;
    }

    public Skin getTab_bar_show_icon() {
        return this.tab_bar_show_icon;
    }

    public void setTab_bar_show_icon(Skin skin) {
        this.tab_bar_show_icon = skin;
    }
}
