// Stand-in for the maker's SDK annotation com.sankuai.meituan.NoProguard: marks members kept as written.
package com.sankuai.meituan;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NoProguard {
}
