/*
 * Registers WebErrorPlugin's callbacks under another plugin name and sets no listener of its own.
 */
package com.sankuai.movie.knb2.audiencerating;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.titans.protocol.lifecycle.annotation.TitansPlugin;

@TitansPlugin(events = {}, name = "MovieOnErrorRetryPlugin", version = "9.84.0")
public final class RetryPlugin extends WebErrorPlugin {

    public static ChangeQuickRedirect changeQuickRedirect;
}
