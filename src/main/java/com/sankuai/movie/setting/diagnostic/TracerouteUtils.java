package com.sankuai.movie.setting.diagnostic;

/**
 * Where the traceroute command is run from.
 */
public final class TracerouteUtils {
    public static final String COMMAND_PATH = "traceroute";

    private TracerouteUtils() {
    }
}
