/*
 * Holds a news detail response: a title, a body string, a theme, style and script string lists,
 * and the parsed NewsDetailResult. It extends OriginFromProviderImpl.
 */
package com.meituan.movie.model.datarequest.community.news;

import com.meituan.movie.model.datarequest.OriginFromProviderImpl;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class NewsDetailV1 extends OriginFromProviderImpl {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String bodyResponse;
    public String theme;
    public List<String> styles;
    public List<String> scripts;
    public NewsDetailResult news;
}
