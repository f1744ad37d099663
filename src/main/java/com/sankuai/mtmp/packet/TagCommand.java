// Stand-in for the maker's push SDK (com.sankuai.mtmp), written from the push service's calls: no push connection is made.
package com.sankuai.mtmp.packet;

public final class TagCommand {
    public String app;
    public String addedTags;
    public String removedTags;

    public void setApp(String app) {
        this.app = app;
    }

    public void addTags(String tags) {
        this.addedTags = tags;
    }

    public void removeTags(String tags) {
        this.removedTags = tags;
    }
}
