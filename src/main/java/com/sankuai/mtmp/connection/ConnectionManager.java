// Stand-in for the maker's push SDK (com.sankuai.mtmp), written from the push service's calls: no push connection is made.
package com.sankuai.mtmp.connection;

import android.content.Context;

public final class ConnectionManager {
    private static ConnectionManager instance;

    private ConnectionManager() {
    }

    public static synchronized ConnectionManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    public boolean isConnected() {
        return false;
    }

    public void connect() {
    }

    public void disconnect() {
    }

    public void sendKeepAlive() {
    }

    public void onNetworkChanged(NetworkChangeType type) {
    }

    public void send(Object packet) {
    }
}
