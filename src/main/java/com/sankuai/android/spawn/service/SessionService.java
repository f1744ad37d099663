package com.sankuai.android.spawn.service;

/**
 * The session of the signed-in user, one per injector; fragments hold it while they are alive.
 */
public class SessionService {
}
