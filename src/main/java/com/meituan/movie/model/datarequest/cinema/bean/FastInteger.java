/*
 * An empty class with no fields or methods; its instances carry no data.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

public class FastInteger {
}
