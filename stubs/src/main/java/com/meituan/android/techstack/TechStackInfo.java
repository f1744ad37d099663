// Stand-in for the maker's tech-stack SDK (outside code): what a page is built with and its bundle.
package com.meituan.android.techstack;

public class TechStackInfo {
    public String techStack;
    public String pageName;
    public String bundleName;
    public String bundleVersion;
    public String bundleId;
}
