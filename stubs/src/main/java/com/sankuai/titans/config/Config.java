// Stand-in for the maker's web-container SDK (com.sankuai.titans.config): the container's remote config; a section left null means "not configured".
package com.sankuai.titans.config;

import java.util.List;

public class Config {
    public Scheme scheme;
    public Inject inject = new Inject();
    public Deploy deploy;
    public Plugin plugin = new Plugin();
    public Switcher switcher = new Switcher();

    public static class Inject {
        public List<DebugSelector> debugJsInjectList;
    }

    public static class Deploy {
        public List<String> white;
    }

    public static class Plugin {
        public List<String> blackList;

        public List<String> getBlackList() {
            return this.blackList;
        }
    }

    public static class Switcher {
        public boolean allowGeolocation;
    }

    public static class Scheme {
        public List<String> white;

        public List<String> getWhite() {
            return this.white;
        }
    }
}
