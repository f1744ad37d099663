/*
 * An empty type with no fields or methods of its own.
 */
package com.meituan.movie.model.dao;

public class SeatOrderUi {
}
