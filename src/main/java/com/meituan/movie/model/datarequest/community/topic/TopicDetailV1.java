/*
 * Declares no data of its own. Whatever it carries comes from OriginFromProviderImpl, which it
 * extends.
 */
package com.meituan.movie.model.datarequest.community.topic;

import com.meituan.movie.model.datarequest.OriginFromProviderImpl;
import com.meituan.robust.ChangeQuickRedirect;

public class TopicDetailV1 extends OriginFromProviderImpl {
    public static ChangeQuickRedirect changeQuickRedirect;
}
