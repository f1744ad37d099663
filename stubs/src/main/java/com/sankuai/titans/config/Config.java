// Stand-in for the maker's web-container SDK (com.sankuai.titans.config): the container's remote config; a section left null means "not configured".
package com.sankuai.titans.config;

import java.util.List;

public class Config {
    public Scheme scheme;

    public static class Scheme {
        public List<String> white;

        public List<String> getWhite() {
            return this.white;
        }
    }
}
