package com.meituan.passport.pojo;

/** The answer a host service gives to whether a sign-out may go ahead. */
public class LogoutResult {
}
