/*
 * Declares an empty type that has no fields or methods.
 */
package com.meituan.movie.model.datarequest.upmodesms.bean;

public class Sms {
}
