/*
 * Plain data holder: a list of entries, each carrying four public string fields, with no behavior
 * of its own.
 */
package com.drarevel.rest.model.mine;

import java.util.List;

public class CreationModuleList {
    public static class CreationModule {
        public String bid;
        public String image;
        public String jumpUrl;
        public String name;
    }

    public List<CreationModule> creationModules;
}
