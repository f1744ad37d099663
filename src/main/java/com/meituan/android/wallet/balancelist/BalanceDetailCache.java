package com.meituan.android.wallet.balancelist;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The balance pages last shown, one per user, kept in a file (Java serialization) so that the
 * page shows the last balance before the server answers. Every change is written at once.
 */
public final class BalanceDetailCache {
    private static BalanceDetailCache instance;

    private final String path;
    private List<BalanceDetail> list = new ArrayList<>();

    private BalanceDetailCache(String path) {
        this.path = path;
    }

    public static synchronized BalanceDetailCache getInstance(String path) {
        if (instance == null || !instance.path.equals(path)) {
            instance = new BalanceDetailCache(path);
        }
        return instance;
    }

    /** Reads the file; a missing or unreadable file leaves the cache empty. */
    @SuppressWarnings("unchecked")
    public void load(String path) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            list = (List<BalanceDetail>) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            list = new ArrayList<>();
        }
    }

    /** The index of the user's page, or -1. */
    public int indexOf(String userId) {
        for (int i = 0; i < list.size(); i++) {
            String id = list.get(i).getUserId();
            if (id == null ? userId == null : id.equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    public List<BalanceDetail> getList() {
        return list;
    }

    public void set(int index, BalanceDetail detail) {
        list.set(index, detail);
        save();
    }

    public void add(BalanceDetail detail) {
        list.add(detail);
        save();
    }

    private void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(new ArrayList<>(list));
        } catch (IOException ignored) {
            // Without the file the page only waits for the server the next time.
        }
    }
}
