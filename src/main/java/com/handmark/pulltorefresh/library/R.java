package com.handmark.pulltorefresh.library;

public final class R {

	public static final class anim {
		/** 从底部滑入的动画
         */
		public static final int slide_in_from_bottom = 0x7f010075;
		/** 从顶部滑入的动画
         */
		public static final int slide_in_from_top = 0x7f010076;
		/** 从底部滑出的动画
         */
		public static final int slide_out_to_bottom = 0x7f010077;
		/** 从顶部滑出的动画
         */
		public static final int slide_out_to_top = 0x7f010078;

		private anim() {}
	}

	public static final class attr {
		public static final int ptrAdapterViewBackground = 0x7f040546;
		public static final int ptrDrawable = 0x7f040547;
		public static final int ptrHeaderBackground = 0x7f040548;
		public static final int ptrHeaderSubTextColor = 0x7f040549;
		public static final int ptrHeaderTextColor = 0x7f04054a;
		public static final int ptrMode = 0x7f04054b;
		public static final int ptrShowIndicator = 0x7f04054c;
		public static final int ptrPullLabel = 0x7f040715;
		public static final int ptrPullSecondFloorLabel = 0x7f040716;
		public static final int ptrRefreshingLabel = 0x7f040717;
		public static final int ptrReleaseSecondFloorLabel = 0x7f040718;
		public static final int layoutManager = 0x7f0402b6;
		public static final int reverseLayout = 0x7f040575;
		public static final int spanCount = 0x7f0405ee;
		public static final int stackFromEnd = 0x7f040645;

		private attr() {}
	}

	public static final class dimen {
		public static final int indicator_corner_radius = 0x7f0700f7;
		public static final int indicator_internal_padding = 0x7f0700f8;
		public static final int indicator_right_padding = 0x7f0700f9;
		public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700fa;
		public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0700fb;
		public static final int item_touch_helper_swipe_escape_velocity = 0x7f0700fc;

		private dimen() {}
	}

	public static final class drawable {
		public static final int indicator_bg_top = 0x7f080370;
		public static final int pull_new_image = 0x7f080989;
		public static final int pull_refresh_arrow_down = 0x7f08098a;
		public static final int pulltorefresh_center_animation = 0x7f08098b;
		public static final int ptr_ic_second_floor_circle = 0x7f0809a6;
		public static final int pull_clip = 0x7f0809a7;
		public static final int refreshing_center_animation = 0x7f080999;
		public static final int refreshing_rotation_animation_1 = 0x7f08099a;
		public static final int refreshing_rotation_animation_10 = 0x7f08099b;
		public static final int refreshing_rotation_animation_11 = 0x7f08099c;
		public static final int refreshing_rotation_animation_12 = 0x7f08099d;
		public static final int refreshing_rotation_animation_2 = 0x7f08099e;
		public static final int refreshing_rotation_animation_3 = 0x7f08099f;
		public static final int refreshing_rotation_animation_4 = 0x7f0809a0;
		public static final int refreshing_rotation_animation_5 = 0x7f0809a1;
		public static final int refreshing_rotation_animation_6 = 0x7f0809a2;
		public static final int refreshing_rotation_animation_7 = 0x7f0809a3;
		public static final int refreshing_rotation_animation_8 = 0x7f0809a4;
		public static final int refreshing_rotation_animation_9 = 0x7f0809a5;

		private drawable() {}
	}

	public static final class id {
		public static final int gridview = 0x7f090537;
		public static final int item_touch_helper_previous_elevation = 0x7f090628;
		public static final int nestedscrollview = 0x7f090a97;
		public static final int pull_to_refresh_image = 0x7f090c4e;
		public static final int refreshing_image = 0x7f090ce7;
		public static final int scrollview = 0x7f090dd2;
		public static final int webview = 0x7f0913c7;
		public static final int fl_inner = 0x7f0913c8;
		public static final int pull_to_refresh_down = 0x7f0913c9;
		public static final int pull_to_refresh_progress = 0x7f0913ca;
		public static final int pull_to_refresh_text = 0x7f0913cb;

		private id() {}
	}

	public static final class layout {
		public static final int pull_to_refresh_center_header = 0x7f0c04dd;
		public static final int pull_to_refresh_header_second_floor = 0x7f0c04de;

		private layout() {}
	}

	public static final class string {
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f110730;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f110731;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f110732;
		public static final int pull_to_refresh_pull_label = 0x7f110733;
		public static final int pull_to_refresh_refreshing_label = 0x7f110734;
		public static final int pull_to_refresh_release_label = 0x7f110735;

		private string() {}
	}

	public static final class style {
		public static final int SecondFloorLoadLayoutStyle = 0x7f120395;

		private style() {}
	}

	public static final class styleable {
		public static final int PullToRefresh_ptrAdapterViewBackground = 0x0;
		public static final int PullToRefresh_ptrDrawable = 0x1;
		public static final int PullToRefresh_ptrHeaderBackground = 0x2;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 0x3;
		public static final int PullToRefresh_ptrHeaderTextColor = 0x4;
		public static final int PullToRefresh_ptrMode = 0x5;
		public static final int PullToRefresh_ptrShowIndicator = 0x6;
		public static final int PullToRefresh_ptrPullLabel = 0x7;
		public static final int PullToRefresh_ptrPullSecondFloorLabel = 0x8;
		public static final int PullToRefresh_ptrRefreshingLabel = 0x9;
		public static final int PullToRefresh_ptrReleaseSecondFloorLabel = 0xa;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;
		public static final int[] PullToRefresh = {
				0x7f040546, 0x7f040547, 0x7f040548, 0x7f040549, 0x7f04054a, 0x7f04054b, 0x7f04054c,
				0x7f040715, 0x7f040716, 0x7f040717, 0x7f040718
		};
		public static final int[] RecyclerView = {
				0x010100c4, 0x010100eb, 0x010100f1, 0x7f0401e5, 0x7f0401e6, 0x7f0401e7, 0x7f0401e8,
				0x7f0401e9, 0x7f0402b6, 0x7f040575, 0x7f0405ee, 0x7f040645
		};

		private styleable() {}
	}

}
