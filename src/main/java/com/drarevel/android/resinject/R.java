package com.drarevel.android.resinject;

import com.meituan.robust.ChangeQuickRedirect;

public final class R {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class attr {
        public static final int movie_base_component_action_back_icon = 2130969669;
        public static final int movie_base_component_action_collect_icon_selector = 2130969670;
        public static final int movie_base_component_action_edit_icon = 2130969671;
        public static final int movie_base_component_action_share_icon = 2130969672;
        public static final int movie_base_component_action_title_style = 2130969673;
        public static final int movie_base_component_app_theme_color = 2130969674;
        public static final int movie_base_component_page_empty = 2130969675;
        public static final int movie_base_component_page_error = 2130969676;
        public static final int movie_base_component_page_loading = 2130969677;
        public static final int movie_base_component_pull_to_refresh_cooperate_scroll_view = 2130969678;
        public static final int movie_base_component_pull_to_refresh_gridview = 2130969679;
        public static final int movie_base_component_pull_to_refresh_listview = 2130969680;
        public static final int movie_base_component_pull_to_refresh_nestedscrollview = 2130969681;
        public static final int movie_base_component_pull_to_refresh_recyclerview = 2130969682;
        public static final int movie_base_component_pull_to_refresh_scrollview = 2130969683;

        private attr() {}
    }
}
