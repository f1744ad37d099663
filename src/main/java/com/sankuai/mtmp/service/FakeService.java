// Stand-in for the maker's push SDK (com.sankuai.mtmp), written from the push service's calls: no push connection is made.
package com.sankuai.mtmp.service;

import android.app.Service;

public final class FakeService {
    private FakeService() {
    }

    public static void start(Service service) {
    }
}
