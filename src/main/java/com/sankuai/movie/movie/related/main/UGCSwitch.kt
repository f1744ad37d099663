/*
 * Holds a UGC entrance switch, with a master flag and an optional list of per-type entries. Each
 * UGCSubSwitch can cross process boundaries as a Parcelable. The writer and the CREATOR's reader
 * must use the same field order: flag as an int, then type, then url.
 */
package com.sankuai.movie.movie.related.main

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

class UGCSwitch {
    var isOpen = false
    var entryUrlVOs: List<UGCSubSwitch>? = null
    data class UGCSubSwitch @JvmOverloads constructor(@JvmField var isOpen: Boolean = false, @JvmField var type: Int = 0, @JvmField var url: String? = null): Parcelable {
        companion object{
            @SuppressLint("ParcelCreator")
            @JvmField
            val CREATOR: Parcelable.Creator<UGCSubSwitch> = object : Parcelable.Creator<UGCSubSwitch> {
                private fun readFromParcel(`in`: Parcel): UGCSubSwitch {
                    // Any nonzero int reads back as true, matching the 1/0 written below.
                    val isOpen = `in`.readInt() != 0
                    val type = `in`.readInt()
                    val url = `in`.readString()
                    return UGCSubSwitch(isOpen, type, url)
                }

                override fun createFromParcel(`in`: Parcel): UGCSubSwitch {
                    return readFromParcel(`in`)
                }

                // Returns a null-filled array that the framework then fills.
                override fun newArray(size: Int): Array<UGCSubSwitch?> {
                    return arrayOfNulls(size)
                }
            }
            /**
             * These are compared against UGCSubSwitch.type. MovieRelatedVM acts only on 3, 4, 6
             * and 15.
             */
            const val TYPE_ALL_TYPE = 0
            const val TYPE_BASE_INFO = 1
            const val TYPE_STILL = 2
            const val TYPE_HIGHLIGHTS = 3 //看点
            const val TYPE_DIALOGUES = 4 //台词
            const val TYPE_MUSIC = 5
            const val TYPE_VIEWPLACE = 6 //取景地
            const val TYPE_ACTOR_STILL = 7 // 明星剧照
            const val TYPE_ACTOR_BASE_INFO = 8 // 基本信息
            const val TYPE_ACTOR_TRIVIA = 9 //逸闻
            const val TYPE_ACTOR_QUOTES = 10 //角色语录
            const val TYPE_ACTOR_EVALUATION = 11 //商业价值
            const val TYPE_ACTOR_LIFE = 12 //时间轴
            const val TYPE_ACTOR_YEARBOOK = 13
            const val TYPE_ACTOR_SOCIETY = 14
            const val TYPE_PARENTGUICE = 15 //儿童指南
        }

        /**
         * Zero declares no special contents such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This order must stay identical to readFromParcel, or fields shift on read.
            dest.writeInt(if (isOpen) 1 else 0)
            dest.writeInt(type)
            dest.writeString(url)
        }
    }
}
