package com.sankuai.movie.api;

import com.drarevel.utils.MovieIntents;
import com.sankuai.model.ApiProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * The URLs of the app's named API entries: each name is a path on the app's API host. A
 * "drarevel_" name is the path of its service there, as the Retrofit services name them
 * (drarevel_mmdb: /mmdb, drarevel_sns: /sns, ...); the names below differ or live on other hosts.
 */
public class MovieApiProvider implements ApiProvider {
    private static final String PREFIX = "drarevel_";
    private static final Map<String, String> URLS = new HashMap<>();

    static {
        URLS.put("drarevel", MovieIntents.buildUrl("/dianying"));
        URLS.put("drarevel_new", MovieIntents.buildUrl(""));
        URLS.put("drarevel_member", MovieIntents.buildUrl("/emember"));
        URLS.put("drarevel_message_center", MovieIntents.buildUrl("/mc"));
        URLS.put("login", MovieIntents.buildUrl("/user/login"));
        URLS.put("open", "https://account.example");
        URLS.put("group", "http://api.mobile.groupapp.example/group");
        URLS.put("pay", "https://pay.cinema.example");
        URLS.put("rpc", "http://api.example/api/mobilerpc");
    }

    @Override
    public String get(String name) {
        String url = URLS.get(name);
        if (url != null) {
            return url;
        }
        return MovieIntents.buildUrl("/" + (name.startsWith(PREFIX) ? name.substring(PREFIX.length()) : name));
    }
}
