/*
 * Builds an HTML page string from a template loaded through HtmlTemplateLoader and a
 * ResourceConfig. buildHtml fills the template's placeholders and turns the config's CSS and
 * script source lists into blocks of link and script tags through styleTags and scriptTags, which
 * both use joinTags. Before doing any work, every method here lets PatchProxy handle the call when
 * it reports support for that method's numeric key.
 */
package com.sankuai.common.webview;

import android.content.Context;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class WebHtmlBuilder {
    /**
     * Handed to PatchProxy by every method here, together with that method's own numeric key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String styleTags(List<String> list) {
        if(PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, 14039061)){
            return (String)PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, 14039061);
        }else{
            return joinTags("<link type=\"text/css\" rel=\"stylesheet\" href=\"${src}\" />", list);
        }
    }

    private static String scriptTags(List<String> list) {
        if(PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, 15446500)){
            return (String)PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, 15446500);
        }else{
            return joinTags("<script type=\"text/javascript\" src=\"${src}\"></script>", list);
        }
    }

    // Fills the tag template once per source and puts each tag on its own line.
    private static String joinTags(String str, List<String> list) {
        if(PatchProxy.isSupport(new Object[]{str, list}, null, changeQuickRedirect, 9220858)){
            return (String)PatchProxy.accessDispatch(new Object[]{str, list}, null, changeQuickRedirect, 9220858);
        }else{
            // An empty list yields an empty string, so the matching placeholder is still removed
            // from the page. Example: ["a.js", "b.js"] with the script template gives two script
            // tags, each followed by a newline.
            if(CollectionUtils2.isEmpty(list))
                return "";
            StringBuilder sb = new StringBuilder();
            for (String src : list) {
                sb.append(str.replace("${src}", src));
                sb.append('\n');
            }
            return sb.toString();
        }
    }

    public static String buildHtml(Context context, ResourceConfig resourceConfig) {
        if(PatchProxy.isSupport(new Object[]{context, resourceConfig}, null, changeQuickRedirect, 9768781)){
            return (String)PatchProxy.accessDispatch(new Object[]{context, resourceConfig}, null, changeQuickRedirect, 9768781);
        }else{
            // The theme, platform and title placeholders are filled before any tags are inserted,
            // so such placeholder text inside source paths is left as is. ${theme} takes the
            // config's path and ${title} takes its version.
            String s = HtmlTemplateLoader.getHtmlTemplate(context).replace("${theme}", resourceConfig.path).replace("${platform}", "android").replace("${title}", resourceConfig.version);
            String s1 = styleTags(resourceConfig.cssList);
            String s2 = scriptTags(resourceConfig.scriptList);
            return s.replace("${scripts}", s2).replace("${styles}", s1).replace("${body}", resourceConfig.name);
        }
    }
}
