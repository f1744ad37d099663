/*
 * Base for fixed link types, each holding the address that TermsView2 opens.
 */
package com.sankuai.movie.moviedetail.view

abstract class TermsLinkType(val url: String)
