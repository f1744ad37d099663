/*
 * A singleton link type that holds the privacy terms address.
 */
package com.sankuai.movie.moviedetail.view

object PrivacyTermsBlock : TermsLinkType("http://m.ticketapp.example/terms/private?id=privacy_1629962927685")
