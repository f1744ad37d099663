/*
 * An empty class with no fields, methods or constructors.
 */
package com.meituan.movie.model.datarequest.filmmaker.bean;

public class ActorTrendFeed {
}
