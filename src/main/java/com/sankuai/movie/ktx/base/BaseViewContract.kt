/*
 * Marks page contracts as PageInfoProvider, adding nothing of its own.
 */
package com.sankuai.movie.ktx.base

import com.drarevel.android.presentation.base.PageInfoProvider

interface BaseViewContract : PageInfoProvider
