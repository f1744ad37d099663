// Stand-in for the maker's web-container SDK (com.sankuai.titans.config): one debug script of the remote config.
package com.sankuai.titans.config;

public class DebugSelector {
    public String label;
    public String labelId;
    public String script;
}
