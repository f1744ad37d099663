/*
 * A module is matched to a page message: isSupport tells whether this module handles it, and
 * getCommand gives the command that executes it.
 */
package com.meituan.android.interfaces;

/**
 * A group of native commands under one business and module name.
 */
public interface JsNativeModule {

    boolean isSupport(JsMessage message);

    JsNativeCommand getCommand(JsMessage message);

    ModuleInfo getInfo();

    /**
     * A module's business name, name and version.
     */
    class ModuleInfo {
        /**
         * Each field stays null until its setter is called.
         */
        private String businessName;
        private String name;
        private String version;

        public String getBusinessName() {
            return this.businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVersion() {
            return this.version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
