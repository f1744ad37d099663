/*
 * Turns a slash-separated format string into header icons, list icons or short text labels. Every
 * public method follows the same pipeline: filterKnownFormats keeps only exact matches from
 * knownFormats, and normalizeFormats drops a 2D variant whenever its 3D counterpart is present.
 * Each remaining token is then mapped through a private lookup, either getHeaderIcon,
 * getFormatIcon or toFormatLabel. Token order from the input is kept throughout. The label methods
 * cap the result at two entries.
 */
package com.sankuai.movie.ktx.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R

/**
 * 电影格式解析器
 * 将以 / 分隔的格式字符串解析为图标和文字标签
 */
object MovieFormatParser {

    /**
     * Patch hook read by every method. Each method passes its own numeric id, and when a patch is
     * registered, the dispatched result replaces the local body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // 已知格式，其他格式直接过滤
    @JvmField
    val knownFormats = setOf(
        "IMAX 3D",
        "IMAX 2D",
        "杜比影院 3D",
        "杜比影院 2D",
        "中国巨幕3D",
        "中国巨幕2D",
        "CINITY 3D",
        "CINITY 2D",
        "starmax",
        "3D"
    )

    /**
     * 过滤出已知格式，去掉未知格式
     */
    private fun filterKnownFormats(formatStr: String?): String {

        if (PatchProxy.isSupport(arrayOf(formatStr), this,
                changeQuickRedirect, 5119677)) {
            return PatchProxy.accessDispatch(arrayOf(formatStr), this,
                changeQuickRedirect, 5119677) as String
        }else{
            // Tokens are not trimmed and matching is case-sensitive. For example, "IMAX 3D/4DX/3D"
            // becomes "IMAX 3D/3D", while " 3D" (with a leading space) or "STARMAX" is dropped. If
            // nothing matches, the result is "".
            if (formatStr.isNullOrBlank()) return ""
            // 过滤掉未知格式
            return formatStr.split("/")
                .filter { it in knownFormats }
                .joinToString("/")
        }
    }

    /**
     * 头部区域格式图标
     * @param latestFormat 以 / 分隔的格式字符串（如 "IMAX 3D"）
     */
    fun getHeaderIconIds(latestFormat: String?): List<Int> {

        if (PatchProxy.isSupport(arrayOf(latestFormat), this,
                changeQuickRedirect, 5444796)) {
            return PatchProxy.accessDispatch(arrayOf(latestFormat), this,
                changeQuickRedirect, 5444796) as List<Int>
        }else{
            // A set drops duplicate drawable ids, for example from a repeated token like "3D/3D",
            // while keeping the insertion order.
            val headerIcons = mutableSetOf<Int>()
            if (latestFormat.isNullOrBlank()) return mutableListOf()

            // 过滤并解析 latestFormat
            val filteredFormat = filterKnownFormats(latestFormat)

            // 统一规范化格式
            val normalizedFormat = normalizeFormats(filteredFormat)
            // If no token was known, the filtered string is "". normalizeFormats then returns an
            // empty list, so the method yields an empty list.
            normalizedFormat.forEach { format ->
                val iconId = getHeaderIcon(format)
                // -1 is the "no icon" sentinel from getHeaderIcon.
                if (iconId != -1) headerIcons.add(iconId)
            }

            return headerIcons.toList()
        }
    }

    /**
     * 规范化格式列表：
     * 出现 3D 格式时，去掉对应的 2D 格式
     */
    private fun normalizeFormats(ver: String): List<String> {

        if (PatchProxy.isSupport(arrayOf(ver), this,
                changeQuickRedirect, 2203987)) {
            return PatchProxy.accessDispatch(arrayOf(ver), this,
                changeQuickRedirect, 2203987) as List<String>
        }else{
            // This guard is needed because "".split("/") would yield [""], a single empty token.
            if (ver.isBlank()) return mutableListOf()

            val formats = ver.split("/").toMutableList()

            // 3D 格式及其对应的 2D 格式
            val pairs = mapOf(
                "IMAX 3D" to "IMAX 2D",
                "杜比影院 3D" to "杜比影院 2D",
                "中国巨幕3D" to "中国巨幕2D",
                "CINITY 3D" to "CINITY 2D"
            )

            // For example, "IMAX 3D/IMAX 2D/3D" gives the set {"IMAX 2D"}, and the result is
            // ["IMAX 3D", "3D"]. Plain "3D" and "starmax" have no pair and are never removed.
            val twoDToRemove = pairs.filter { (threeD, _) -> threeD in formats }.values.toSet()
            // This removes every occurrence of a paired 2D token, not just the first.
            formats.removeAll { it in twoDToRemove }

            return formats
        }
    }

    private fun getHeaderIcon(ver: String): Int {
        if (PatchProxy.isSupport(arrayOf(ver), this,
                changeQuickRedirect, 1981088)) {
            return PatchProxy.accessDispatch(arrayOf(ver), this,
                changeQuickRedirect, 1981088) as Int
        }else{
            // In the header, both Dolby variants share one drawable, and so do both 中国巨幕 variants.
            return when (ver) {
                "IMAX 3D" -> R.drawable.ic_movie_detail_header_imax_3d
                "IMAX 2D" -> R.drawable.ic_movie_detail_header_imax_2d
                "杜比影院 3D" -> R.drawable.ic_movie_detail_header_dolby
                "杜比影院 2D" -> R.drawable.ic_movie_detail_header_dolby
                "中国巨幕3D" -> R.drawable.ic_movie_detail_header_cgs
                "中国巨幕2D" -> R.drawable.ic_movie_detail_header_cgs
                "CINITY 3D" -> R.drawable.ic_movie_detail_header_cinity_3d
                "CINITY 2D" -> R.drawable.ic_movie_detail_header_cinity_2d
                "starmax" -> R.drawable.ic_movie_detail_header_starmax
                "3D" -> R.drawable.ic_movie_detail_header_3d
                else -> -1
            }
        }
    }

    /**
     * 格式文字标签，最多 2 个
     */
    fun getFormatLabels(formatStr: String?): List<String> {

        if (PatchProxy.isSupport(arrayOf(formatStr), this,
                changeQuickRedirect, 7867321)) {
            return PatchProxy.accessDispatch(arrayOf(formatStr), this,
                changeQuickRedirect, 7867321) as List<String>
        }else{
            val labels = mutableListOf<String>()
            if (formatStr.isNullOrBlank()) return labels

            // 过滤并解析
            val filteredFormat = filterKnownFormats(formatStr)

            // 统一规范化格式
            val normalizedFormat = normalizeFormats(filteredFormat)
            // Each token that survives filtering is a known format, and every known format has a
            // non-empty label, so the isNotEmpty check passes for all of them.
            normalizedFormat.forEach { format ->
                val label = toFormatLabel(format)
                if (label.isNotEmpty()) labels.add(label)
            }

            // All labels are built first and then cut to two. For example, "IMAX 3D/杜比影院 3D/3D"
            // gives ["IMAX 3D", "杜比影院"].
            return labels.take(2)
        }
    }

    /**
     * 将格式转换为展示文字
     * @param format 原始格式
     * @return 展示文字，其他格式为空串
     */
    private fun toFormatLabel(format: String): String {
        if (PatchProxy.isSupport(arrayOf(format), this,
                changeQuickRedirect, 9827260)) {
            return PatchProxy.accessDispatch(arrayOf(format), this,
                changeQuickRedirect, 9827260) as String
        }else{
            // The 3D and 2D variants of Dolby, 中国巨幕 and CINITY collapse into one label, while IMAX
            // keeps them apart.
            return when {
                // IMAX 格式：3D → IMAX 3D，2D → IMAX 2D
                format == "IMAX 3D" -> "IMAX 3D"
                format == "IMAX 2D" -> "IMAX 2D"

                // 杜比影院：3D 和 2D 都归为同一个标签
                format == "杜比影院 3D" -> "杜比影院"
                format == "杜比影院 2D" -> "杜比影院"

                // 中国巨幕：3D 和 2D 都归为同一个标签
                format == "中国巨幕3D" -> "中国巨幕"
                format == "中国巨幕2D" -> "中国巨幕"

                // CINITY：3D 和 2D 都归为同一个标签
                format == "CINITY 3D" -> "CINITY"
                format == "CINITY 2D" -> "CINITY"

                // 3D
                format == "3D" -> "3D"

                // starmax
                format == "starmax" -> "STARX"

                // 其他格式（不展示）
                else -> ""
            }
        }
    }

    /**
     * 格式图标
     */
    fun getFormatIcons(formatStr: String?): List<Int> {

        if (PatchProxy.isSupport(arrayOf(formatStr), this,
                changeQuickRedirect, 11914913)) {
            return PatchProxy.accessDispatch(arrayOf(formatStr), this,
                changeQuickRedirect, 11914913) as List<Int>
        }else{
            // A set is used so that a repeated token does not give a repeated icon. Insertion
            // order is kept.
            val icons = mutableSetOf<Int>()
            if (formatStr.isNullOrBlank()) return mutableListOf()

            val filteredFormat = filterKnownFormats(formatStr)

            // 统一规范化格式
            val normalizedFormat = normalizeFormats(filteredFormat)
            normalizedFormat.forEach { format ->
                val iconId = getFormatIcon(format)
                if (iconId != -1) icons.add(iconId)
            }

            return icons.toList()
        }
    }

    /**
     * 获取格式图标
     */
    private fun getFormatIcon(format: String): Int {
        if (PatchProxy.isSupport(arrayOf(format), this,
                changeQuickRedirect, 9279927)) {
            return PatchProxy.accessDispatch(arrayOf(format), this,
                changeQuickRedirect, 9279927) as Int
        }else{
            // Unlike getHeaderIcon, every 3D and 2D variant here has its own drawable.
            return when (format) {
                "IMAX 3D" -> R.drawable.ic_movie_detail_imax_3d
                "IMAX 2D" -> R.drawable.ic_movie_detail_imax_2d
                "杜比影院 3D" -> R.drawable.ic_movie_detail_dolby_3d
                "杜比影院 2D" -> R.drawable.ic_movie_detail_dolby_2d
                "中国巨幕3D" -> R.drawable.ic_movie_detail_cgs_3d
                "中国巨幕2D" -> R.drawable.ic_movie_detail_cgs_2d
                "CINITY 3D" -> R.drawable.ic_movie_detail_cinity_3d
                "CINITY 2D" -> R.drawable.ic_movie_detail_cinity_2d
                "3D" -> R.drawable.ic_movie_detail_3d
                "starmax" -> R.drawable.ic_movie_detail_starmax
                else -> -1
            }
        }
    }

    /**
     * 获取格式文字列表，最多 2 个
     * @param latestFormat 以 / 分隔的格式字符串（如 "IMAX 3D"）
     */
    fun getTopFormatLabels(latestFormat: String?, @Suppress("UNUSED_PARAMETER") count: Int): List<String> {

        // count is ignored: the limit is fixed at two, and the dispatch array carries the literal
        // 2 rather than count.
        if (PatchProxy.isSupport(arrayOf<Any?>(latestFormat, 2), this,
                changeQuickRedirect, 15654482)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(latestFormat, 2), this,
                changeQuickRedirect, 15654482) as List<String>
        }else{
            val labels = mutableListOf<String>()
            if (latestFormat.isNullOrBlank()) return labels

            val filteredFormat = filterKnownFormats(latestFormat)

            // 统一规范化格式
            val normalizedFormat = normalizeFormats(filteredFormat)
            for (format in normalizedFormat) {
                // Unlike getFormatLabels, empty labels are not skipped. Only known formats reach
                // this point, though, and each of them has a non-empty label.
                labels.add(toFormatLabel(format))
                // The loop stops early once two labels are collected, so later tokens are never
                // mapped.
                if (labels.size >= 2) break
            }

            return labels.take(2)
        }
    }
}
