/*
 * Holds a serializable movie list result with a total count, and nested types for each movie and
 * its show-state button. Each class's init passes its constructor values to PatchProxy, which
 * dispatches them only when isSupport accepts the current changeQuickRedirect. Being Serializable,
 * a result can be serialized together with its nested movies and buttons.
 */
package com.sankuai.movie.privacy

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

/**
 * With no arguments, data is null and total is 0, so callers must handle a null list as well as an
 * empty one.
 */
data class PrivacyMoveListResult(var data: List<SimpleMovie>? = null, var total: Long = 0L):Serializable {
    companion object {
        /** @PatchRedirect */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // accessDispatch runs only when isSupport returns true; its return value is ignored, so
        // construction finishes either way.
        if (PatchProxy.isSupport(arrayOf<Any?>(data, total), this, changeQuickRedirect, 7152354)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(data, total), this, changeQuickRedirect, 7152354)
        }
    }

    /**
     * onlyPreShow defaults to false, and color and content to null.
     */
    data class ShowStateButton(var color
                               : String? = null, var content
                               : String? = null, var onlyPreShow
                               : Boolean = false):Serializable {
        companion object {
            /** @PatchRedirect */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        init {
            // Booleans are passed to the patch proxy as bytes
            if (PatchProxy.isSupport(arrayOf<Any?>(color, content, if (onlyPreShow) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 2212006)) {
                PatchProxy.accessDispatch(arrayOf<Any?>(color, content, if (onlyPreShow) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 2212006)
            }
        }
    }

    data class SimpleMovie(var catLabel
                           : String? = null, var desc
                           : String? = null, var id
                           : Int = 0, var img
                           : String? = null, var nm
                           : String? = null, var sc
                           : Double = -1.0, var globalReleased
                           : Boolean = false, var showStateButton
                           : ShowStateButton? = null, var showst
                           : Int = 0, var wish
                           : Int = 0):Serializable {
        companion object {
            /** @PatchRedirect */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        init {
            // Booleans are passed to the patch proxy as bytes
            if (PatchProxy.isSupport(arrayOf<Any?>(catLabel, desc, id, img, nm, sc, if (globalReleased) 1.toByte() else 0.toByte(), showStateButton, showst, wish), this, changeQuickRedirect, 6241597)) {
                // The array lists the fields in the same order as the isSupport call.
                PatchProxy.accessDispatch(arrayOf<Any?>(catLabel, desc, id, img, nm, sc, if (globalReleased) 1.toByte() else 0.toByte(), showStateButton, showst, wish), this, changeQuickRedirect, 6241597)
            }
        }
    }
}
