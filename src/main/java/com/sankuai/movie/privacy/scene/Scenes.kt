/*
 * Runtime retention keeps this annotation visible to reflection, and its companion constants
 * supply the scene name strings used on annotated fields.
 */
package com.sankuai.movie.privacy.scene

@Retention(AnnotationRetention.RUNTIME)
annotation class Scenes {
    companion object {
        const val SCENE_MOVIE_HOME = "scene_movie_home"//影片主tab页
        const val SCENE_SHOW_CATEGORY_LIST = "scene_show_category_list"//展演类目列表(包含直接进入剧院tab页)
        const val SCENE_SEARCH_INTEGRATED = "scene_search_integrated"//综合搜索
    }
}
