/*
 * Builds the fixed list of search result tabs, each with a display name, a tab type and the
 * content types it queries. The list is exposed as parallel name and type arrays, or as Gson JSON
 * of one tab's content types. The first tab, 全部, combines many content types; when the boolean
 * constructor gets true, a second 全部 tab of type INTEGRATED_TV with a narrower set is inserted
 * right after it. Static methods return the same names and types, and the cinema or movie JSON,
 * without an instance, matching the list built when the flag is false.
 */
package com.sankuai.movie.movie.search.model;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchTypeTabs implements Serializable {

    /**
     * Order here is tab order; getTabNames and getTabIds read it in sequence, so index i in both
     * arrays refers to the same tab.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<TabItem> tabs;

    public static class TabItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public int tabType;
        /**
         * Content types this tab searches; getStypeListJsonByTabType serializes this list.
         */
        public List<STypeItem> stype;

        public TabItem(String name, int tabType, List<STypeItem> stype) {
            Object[] objArr = {name, tabType, stype};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10462401)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10462401);
                return;
            }
            this.name = name;
            this.tabType = tabType;
            this.stype = stype;
        }
    }

    /**
     * One content type to search, optionally narrowed to a list of subtypes.
     */
    public static class STypeItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int type;
        /**
         * A null value is left out of the Gson JSON by default, so only the type is written, e.g.
         * {"type":2}.
         */
        public List<Integer> subtypes;

        public STypeItem(int type, List<Integer> subtypes) {
            Object[] objArr = {type, subtypes};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14514514)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14514514);
                return;
            }
            this.type = type;
            this.subtypes = subtypes;
        }
    }

    /**
     * Tab and content type codes; the two integrated tabs use the negative values, which serve
     * only as tab types and never as STypeItem types in this file.
     */
    public interface TabItemTabType {
        int INTEGRATED = -1;
        int INTEGRATED_TV = -2;
        int MOVIE = 0;
        int SHOW = 6;
        int CINEMA = 2;
        int PLAY = 14;
        int ROOM = 10;
        int TICKET = 11;
        int VIDEO = 8;
        int NEWS = 4;
        int TYPE_ACTOR_SHOW_ARTIST = 17;
    }

    /**
     * Holds a single boolean status flag; the constructor here takes the flag directly, not this
     * object.
     */
    public static class ABTest implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean status;
    }

    public SearchTypeTabs() {
        // Delegates to the boolean constructor with false, so it builds the nine-tab list that the
        // static defaults describe.
        this(false);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8420173)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8420173);
        }
    }

    public SearchTypeTabs(boolean abTestStatus) {
        // The flag is passed to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        Object[] objArr = {Byte.valueOf(abTestStatus ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12166618)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12166618);
            return;
        }
        tabs = new ArrayList<>();

        // Every single-type tab built below also appears in this combined list, and ROOM is the
        // one code that no tab uses.
        List<STypeItem> stypeListAllItems = new ArrayList<>();
        stypeListAllItems.add(new STypeItem(TabItemTabType.MOVIE, null));
        stypeListAllItems.add(new STypeItem(TabItemTabType.TYPE_ACTOR_SHOW_ARTIST, null));
        stypeListAllItems.add(new STypeItem(TabItemTabType.CINEMA, null));
        stypeListAllItems.add(new STypeItem(TabItemTabType.SHOW, null));
        stypeListAllItems.add(new STypeItem(TabItemTabType.PLAY, null));
        stypeListAllItems.add(new STypeItem(TabItemTabType.TICKET, null));
        stypeListAllItems.add(new STypeItem(TabItemTabType.VIDEO, null));
        // NEWS is the only type given subtypes in the combined list, 0, 1 and 2, the same as in
        // the 资讯 tab.
        stypeListAllItems.add(new STypeItem(TabItemTabType.NEWS, Arrays.asList(0, 1, 2)));
        tabs.add(new TabItem("全部", TabItemTabType.INTEGRATED, stypeListAllItems));

        // With the flag set, the list has ten tabs and two share the name 全部; they differ only by
        // tabType, so lookups must go by type, not by name.
        if (abTestStatus) {
            List<STypeItem> tvStypeListAllItems = new ArrayList<>();
            // The TV variant limits MOVIE to subtypes 1, 2 and 5 and leaves out CINEMA, SHOW, PLAY
            // and TICKET.
            tvStypeListAllItems.add(new STypeItem(TabItemTabType.MOVIE, Arrays.asList(1, 2, 5)));
            tvStypeListAllItems.add(new STypeItem(TabItemTabType.TYPE_ACTOR_SHOW_ARTIST, null));
            tvStypeListAllItems.add(new STypeItem(TabItemTabType.VIDEO, null));
            tvStypeListAllItems.add(new STypeItem(TabItemTabType.NEWS, Arrays.asList(0, 1, 2)));
            tabs.add(new TabItem("全部", TabItemTabType.INTEGRATED_TV, tvStypeListAllItems));
        }

        // Each remaining tab searches exactly one content type, equal to its own tabType.
        List<STypeItem> stypeListShow = Collections.singletonList(new STypeItem(TabItemTabType.SHOW, null));
        tabs.add(new TabItem("演出", TabItemTabType.SHOW, stypeListShow));

        List<STypeItem> stypeListMovie = Collections.singletonList(new STypeItem(TabItemTabType.MOVIE, null));
        tabs.add(new TabItem("影视综", TabItemTabType.MOVIE, stypeListMovie));

        List<STypeItem> stypeListCinema = Collections.singletonList(new STypeItem(TabItemTabType.CINEMA, null));
        tabs.add(new TabItem("影院", TabItemTabType.CINEMA, stypeListCinema));

        List<STypeItem> stypeListStar = Collections.singletonList(new STypeItem(TabItemTabType.TYPE_ACTOR_SHOW_ARTIST, null));
        tabs.add(new TabItem("影/艺人", TabItemTabType.TYPE_ACTOR_SHOW_ARTIST, stypeListStar));

        List<STypeItem> stypeListPlay = Collections.singletonList(new STypeItem(TabItemTabType.PLAY, null));
        tabs.add(new TabItem("休闲玩乐", TabItemTabType.PLAY, stypeListPlay));

        List<STypeItem> stypeListTicket = Collections.singletonList(new STypeItem(TabItemTabType.TICKET, null));
        tabs.add(new TabItem("景点门票", TabItemTabType.TICKET, stypeListTicket));

        List<STypeItem> stypeListVideo = Collections.singletonList(new STypeItem(TabItemTabType.VIDEO, null));
        tabs.add(new TabItem("视频", TabItemTabType.VIDEO, stypeListVideo));

        List<STypeItem> stypeListNews = Collections.singletonList(new STypeItem(TabItemTabType.NEWS, Arrays.asList(0, 1, 2)));
        tabs.add(new TabItem("资讯", TabItemTabType.NEWS, stypeListNews));
    }

    /* 获取 tabs 的名称 */
    public String[] getTabNames() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12119750)) {
            return (String[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12119750);
        }
        // Names are collected in list order: nine names with the flag false, ten with it true.
        List<String> tabNames = new ArrayList<>();
        for (TabItem tab : tabs) {
            tabNames.add(tab.name);
        }
        return tabNames.toArray(new String[0]);
    }

    /* 获取 tabs 的名称的默认值 */
    public static String[] getTabNamesDefault() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14339764)) {
            return (String[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14339764);
        }
        // Same names in the same order as the list built with the flag false; keep both in step
        // when a tab changes.
        return new String[]{"全部", "演出", "影视综", "影院", "影/艺人", "休闲玩乐", "景点门票", "视频", "资讯"};
    }

    /* 获取 tabs 的 type */
    public int[] getTabIds() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3580394)) {
            return (int[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3580394);
        }
        List<Integer> tabTypes = new ArrayList<>();
        for (TabItem tab : tabs) {
            tabTypes.add(tab.tabType);
        }

        // Unboxes each collected type into a primitive array in list order, e.g. {-1, 6, 0, 2, 17,
        // 14, 11, 8, 4} with the flag false.
        return tabTypes.stream().mapToInt(Integer::intValue).toArray();
    }

    /* 获取 tabs 的 type 的默认值 */
    public static int[] getTabTypesDefault() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3204578)) {
            return (int[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3204578);
        }

        // Matches getTabIds on a list built with the flag false, position by position with
        // getTabNamesDefault.
        return new int[]{TabItemTabType.INTEGRATED, TabItemTabType.SHOW, TabItemTabType.MOVIE, TabItemTabType.CINEMA, TabItemTabType.TYPE_ACTOR_SHOW_ARTIST, TabItemTabType.PLAY, TabItemTabType.TICKET, TabItemTabType.VIDEO, TabItemTabType.NEWS};
    }

    /* 根据 tabType 获取 stype 列表 */
    public String getStypeListJsonByTabType(int tabType) {
        Object[] objArr = {Integer.valueOf(tabType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5272432)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5272432);
        }

        Gson gson = new Gson();
        for (TabItem tab : tabs) {
            if (tab.tabType == tabType) {
                // Returns the JSON of the first tab whose tabType matches: for NEWS this is
                // [{"type":4,"subtypes":[0,1,2]}], and for SHOW it is [{"type":6}] because null
                // subtypes are omitted.
                return gson.toJson(tab.stype);
            }
        }
        // A tabType that no tab has, such as ROOM, yields an empty string rather than null or an
        // empty JSON array.
        return "";
    }

    /* 获取 stype 列表 -- 影院 */
    public static String getStypeListJsonCinema() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16687453)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16687453);
        }

        Gson gson = new Gson();
        List<STypeItem> stypeList = new ArrayList<>();
        stypeList.add(new STypeItem(TabItemTabType.CINEMA, null));
        // Produces [{"type":2}], the same JSON as getStypeListJsonByTabType(CINEMA) on any
        // instance.
        return gson.toJson(stypeList);
    }

    /* 获取 stype 列表 -- 影视综 */
    public static String getStypeListJsonMovie() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6344442)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6344442);
        }

        Gson gson = new Gson();
        List<STypeItem> stypeList = new ArrayList<>();
        stypeList.add(new STypeItem(TabItemTabType.MOVIE, null));
        // Produces [{"type":0}], the same JSON as getStypeListJsonByTabType(MOVIE) on any
        // instance.
        return gson.toJson(stypeList);
    }

}
