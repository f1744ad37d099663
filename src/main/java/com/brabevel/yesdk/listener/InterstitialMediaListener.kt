/*
 * Declares an empty interface, so implementing it requires no members.
 */
package com.brabevel.yesdk.listener

interface InterstitialMediaListener
