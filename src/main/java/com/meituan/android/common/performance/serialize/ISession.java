package com.meituan.android.common.performance.serialize;

/**
 * A source of session content that SessionManager uploads: its key, its type ("logs" or "tsd"),
 * its content as JSON text, read from memory (and then cleared with clearDB) or from its store.
 */
public interface ISession {
    String getKey();

    String getType();

    String getSession();

    String getSessionFromDB();

    void clearDB();
}
