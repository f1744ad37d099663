package com.sankuai.waimai.alita.core.feature;

import java.util.List;

/**
 * Names the tables a matcher stands for.
 */
public interface NameProvider {
    List<String> getNames();
}
