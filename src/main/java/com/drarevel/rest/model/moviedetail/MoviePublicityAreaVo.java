/*
 * Serializable publicity section: a title, a guide text with its jump link, and a list of image
 * resources, each with its own link.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MoviePublicityAreaVo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String guideText; // 引导文案
    public String jumpUrl; // 对应引导文案跳转链接
    public String title; // 剧照、物料、预告title
    public List<ShowResourceVO> showResources; // 剧照、物料、预告列表

    public static class ShowResourceVO {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String imageUrl; // 资源图片
        public String jumpUrl; // 资源跳转链接
    }
}
