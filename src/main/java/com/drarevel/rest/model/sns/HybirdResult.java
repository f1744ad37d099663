/*
 * Response for a hybrid page: the rendered body, the scripts and styles it needs, theme, title and
 * the Entity it shows.
 */
package com.drarevel.rest.model.sns;

import com.meituan.movie.model.datarequest.OriginFromProviderImpl;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HybirdResult extends OriginFromProviderImpl {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bodyResponse;
    public String cid;
    public Entity entity;
    public List<String> scripts;
    public List<String> styles;
    public String theme;
    public String title;
}
