// Stand-in for the maker's push SDK (com.sankuai.mtmp), written from the push service's calls: no push connection is made.
package com.sankuai.mtmp.packet;

public final class AliasCommand {
    public final String alias;
    public String app;

    private AliasCommand(String alias) {
        this.alias = alias;
    }

    public static AliasCommand create(String alias) {
        return new AliasCommand(alias);
    }

    public static AliasCommand createRemoval() {
        return new AliasCommand(null);
    }

    public void setApp(String app) {
        this.app = app;
    }
}
