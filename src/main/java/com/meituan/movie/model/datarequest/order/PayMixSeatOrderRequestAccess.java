/*
 * Declares an empty type that has no fields or methods.
 */
package com.meituan.movie.model.datarequest.order;

public class PayMixSeatOrderRequestAccess {
}
