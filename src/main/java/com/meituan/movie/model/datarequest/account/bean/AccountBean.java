/*
 * An empty type with no fields or methods of its own.
 */
package com.meituan.movie.model.datarequest.account.bean;

public class AccountBean {
}
