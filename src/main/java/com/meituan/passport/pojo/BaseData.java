package com.meituan.passport.pojo;

/**
 * The base of passport's answer data (the ticket of a logout report is one); no caller reads a
 * member of it.
 */
public class BaseData {
}
