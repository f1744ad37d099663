/*
 * Turns a resource url into a ResourceIdentify and reads the bundled HTML page template from
 * assets. ResourcePool uses parseIdentify to key its cache lookups. getHtmlTemplate keeps the
 * decoded template behind a soft reference, so repeated calls skip the asset read until memory
 * pressure clears it.
 */
package com.sankuai.common.webview;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

public final class HtmlTemplateLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only after a successful read; a null or cleared reference makes the next getHtmlTemplate
     * call read the asset again.
     */
    public static SoftReference<String> cachedTemplate;

    // Parses the last path segment of a url as name[-version].ext; "js" selects type 2, anything else type 1.
    public static final ResourceIdentify parseIdentify(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13920765)) {
            return (ResourceIdentify) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13920765);
        }
        String version = "";
        // An empty or null url gives null rather than an identify.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Example: for .../foo-1.2.js, fileName is "foo-1.2.js", dashIndex is 3 and dotIndex is 7,
        // giving name "foo", version "1.2" and type 2.
        String fileName = url.substring(url.lastIndexOf(47) + 1, url.length());
        int dashIndex = fileName.indexOf(45);
        int dotIndex = fileName.lastIndexOf(46);
        // With no dot the whole segment is the name and the extension comes out empty, which
        // yields type 1.
        if (dotIndex == -1) {
            dotIndex = fileName.length();
        }
        String name = fileName.substring(0, dotIndex);
        String extension = fileName.substring(Math.min(dotIndex + 1, fileName.length()), fileName.length());
        // Only the first dash splits off a version, and only when it comes before the last dot;
        // for "foo.a-b" the name stays "foo" with no version.
        if (dashIndex != -1 && dashIndex < dotIndex) {
            String baseName = name.substring(0, dashIndex);
            version = name.substring(dashIndex + 1, dotIndex);
            name = baseName;
        }
        return new ResourceIdentify(name, version, "js".equalsIgnoreCase(extension) ? 2 : 1);
    }

    public static String getHtmlTemplate(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9589994)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9589994);
        }
        if (cachedTemplate != null && cachedTemplate.get() != null) {
            return cachedTemplate.get();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        InputStream inputStream = null;
        String template = "";
        try {
            inputStream = new BufferedInputStream(context.getAssets().open("hybridres/template.html"));
            IoUtils.copyStream(inputStream, byteArrayOutputStream);
            // Decoded as UTF-8 only after the whole asset has been copied into memory.
            template = new String(byteArrayOutputStream.toByteArray(), "UTF-8");
            cachedTemplate = new SoftReference<>(template);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("getHtmlTemplate: ");
            sb.append(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            try {
                byteArrayOutputStream.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
        return template;
    }
}
