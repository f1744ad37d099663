/*
 * Internal marker annotation without members, kept only in source.
 */
package com.sankuai.movie.ktx.utils

@Retention(AnnotationRetention.SOURCE)
internal annotation class CachePolicyAnn
