/*
 * Holds 39 device and app attributes as strings that Gson reads and writes as one JSON object,
 * using the key in each @SerializedName. Every property starts as the empty string. Each setter,
 * and the init block, first calls PatchProxy.isSupport with four things: the arguments in an
 * array, this instance, the shared static changeQuickRedirect, and a string constant belonging to
 * that member. If the check returns true, PatchProxy.accessDispatch runs instead and a setter
 * returns without storing anything. Gson sets backing fields directly, so these checks apply only
 * to Kotlin assignments made after construction.
 */
package com.meituan.android.common.dfingerprint.bean

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.JvmField

/**
 * The class has no constructor parameters, so a bare DFPData() gives an instance with every field
 * empty. Because an empty string is not null, Gson writes every key when serializing, for example
 * "board":"", rather than omitting unset ones. Property initializers assign backing fields without
 * calling the setters, so no setter check runs while an instance is being built.
 */
class DFPData {
    /**
     *  amname
     */
    @SerializedName("amname")
    var amname: String = ""
    set(value) {
        // When isSupport returns true, accessDispatch receives the same arguments and the return
        // below leaves the previous amname in place. The assignment runs only when the check
        // returns false. The new value is wrapped in a one-element array; the old value is not
        // passed to either call.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "0d588747b6e7a774e24d03570a18f535", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "0d588747b6e7a774e24d03570a18f535")
            return
        }
        // This writes the backing field directly. Writing amname = value here would call this
        // setter again and recurse without end.
        field = value
    }

    /**
     *  amvendor
     */
    @SerializedName("amvendor")
    var amvendor: String = ""
    set(value) {
        // This string constant differs from the one in every other setter in the class. It appears
        // identically in both calls, so the check and the dispatch refer to the same member.
        // Copying a setter also copies its constant.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "170ab6f101fb6df7f2042791a28cdce8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "170ab6f101fb6df7f2042791a28cdce8")
            return
        }
        field = value
    }

    /**
     *  availableSystem
     */
    @SerializedName("availableSystem")
    var availableSystem: String = ""
    set(value) {
        // availableSystem is held as text like every other property, so Gson emits it as a JSON
        // string even when it carries a number.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "7a12a79f7362bc44769898bb1d78ad01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "7a12a79f7362bc44769898bb1d78ad01")
            return
        }
        field = value
    }

    /**
     *  totalMemory
     */
    @SerializedName("totalMemory")
    var totalMemory: String = ""
    set(value) {
        // Because totalMemory is a String, a fresh instance serializes as "totalMemory":"" rather
        // than a number or a missing key.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "90b13c4d8e64d5cf87f5940ca2cc2982", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "90b13c4d8e64d5cf87f5940ca2cc2982")
            return
        }
        field = value
    }

    /**
     *  accInfo
     */
    @SerializedName("acc_info")
    var accInfo: String = ""
    set(value) {
        // The JSON key for accInfo is acc_info, not the property name. Gson follows the
        // annotation, so renaming the property keeps the key. Editing the annotation changes the
        // key that every reader of the JSON expects.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "33b40c984f5b1de2b2ac70b3471a3d60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "33b40c984f5b1de2b2ac70b3471a3d60")
            return
        }
        field = value
    }

    /**
     *  isBluetoothSupport
     */
    @SerializedName("isSupportBluetooth")
    var isBluetoothSupport: String = ""
    set(value) {
        // The key for isBluetoothSupport puts its words in a different order: isSupportBluetooth.
        // Code that matches on the JSON must use the annotation's spelling.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "1741c3b88ef462dcdddcc21f8ece2b65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "1741c3b88ef462dcdddcc21f8ece2b65")
            return
        }
        field = value
    }

    /**
     *  accStatus
     */
    @SerializedName("acc_status")
    var accStatus: String = ""
    set(value) {
        // accStatus is sent under acc_status, the same underscore style as acc_info above.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "3c69ef4e860ea502f98457498c1b0e12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "3c69ef4e860ea502f98457498c1b0e12")
            return
        }
        field = value
    }

    /**
     *  account
     */
    @SerializedName("account")
    var account: String = ""
    set(value) {
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "fa13503d141077f78a6da49ba0de23ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "fa13503d141077f78a6da49ba0de23ab")
            return
        }
        // Only this line changes account. A true result from isSupport leaves the field holding
        // whatever was there before, which is "" on a fresh instance.
        field = value
    }

    /**
     *  appCache
     */
    @SerializedName("appCache")
    var appCache: String = ""
    set(value) {
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "3ad0f60d66b49d72c04a481d947f2795", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "3ad0f60d66b49d72c04a481d947f2795")
            return
        }
        field = value
    }

    /**
     *  availableMemory
     */
    @SerializedName("availableMemory")
    var availableMemory: String = ""
    set(value) {
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "d07f9d8c02bc7356a9fd2873ed58a354", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "d07f9d8c02bc7356a9fd2873ed58a354")
            return
        }
        field = value
    }

    /**
     *  board
     */
    @SerializedName("board")
    var board: String = ""
    set(value) {
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "26ea2e499da3a8ed25862688bafdc77d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "26ea2e499da3a8ed25862688bafdc77d")
            return
        }
        field = value
    }

    /**
     *  startupTime
     */
    @SerializedName("st1")
    var startupTime: String = ""
    set(value) {
        // startupTime travels under the short key st1, so the JSON alone does not show what the
        // value holds.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "64ea6691dfcc1190a9eae4ce60317ad2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "64ea6691dfcc1190a9eae4ce60317ad2")
            return
        }
        field = value
    }

    /**
     *  bootloader
     */
    @SerializedName("bootloader")
    var bootloader: String = ""
    set(value) {
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "6678dea415f787907615b15fc486fbf0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "6678dea415f787907615b15fc486fbf0")
            return
        }
        field = value
    }

    /**
     *  batteryChange
     */
    @SerializedName("bc")
    var batteryChange: String = ""
    set(value) {
        // batteryChange is written under the two-letter key bc. Renaming the property keeps that
        // key; the annotation alone fixes it.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "dfba044f0e1ebfeef39ecf79e92856c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "dfba044f0e1ebfeef39ecf79e92856c3")
            return
        }
        field = value
    }

    /**
     *  bluetooth
     */
    @SerializedName("bluetooth")
    var bluetooth: String = ""
    set(value) {
        // bluetooth is a separate key from isSupportBluetooth above. Each has its own field,
        // setter and dispatch constant, and setting one never touches the other.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "b0e078a18d347667144bef58ef4aaeb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "b0e078a18d347667144bef58ef4aaeb6")
            return
        }
        field = value
    }

    /**
     *  device
     */
    @SerializedName("device")
    var device: String = ""
    set(value) {
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "e370eba00c73ca26a43818ffa1467008", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "e370eba00c73ca26a43818ffa1467008")
            return
        }
        field = value
    }

    /**
     *  graname
     */
    @SerializedName("graname")
    var graname: String = ""
    set(value) {
        // graname and gravendor follow the same name-and-vendor pairing as amname and amvendor.
        // Each of the four is set on its own, with no check that a pair is filled together.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "5242db4183f3d625db7e3462736b3c63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "5242db4183f3d625db7e3462736b3c63")
            return
        }
        field = value
    }

    /**
     *  gravendor
     */
    @SerializedName("gravendor")
    var gravendor: String = ""
    set(value) {
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "2d98187cfead97de23d770709589ec67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "2d98187cfead97de23d770709589ec67")
            return
        }
        field = value
    }

    /**
     *  gvri
     */
    @SerializedName("gvri")
    var gvri: String = ""
    set(value) {
        // gvri is stored and sent exactly as assigned, under its own name as the key. Nothing in
        // this class reads or checks its content.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "b609ccd7cd589c3bc906a8537b6e026a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "b609ccd7cd589c3bc906a8537b6e026a")
            return
        }
        field = value
    }

    /**
     *  hardware
     */
    @SerializedName("hardware")
    var hardware: String = ""
    set(value) {
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "dcd245c47888f7afaa3cc6ea1f3a3331", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "dcd245c47888f7afaa3cc6ea1f3a3331")
            return
        }
        field = value
    }

    /**
     *  hostname
     */
    @SerializedName("hostname")
    var hostname: String = ""
    set(value) {
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "a4ded2857f6cc49029ca746ae50f3e0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "a4ded2857f6cc49029ca746ae50f3e0f")
            return
        }
        field = value
    }

    /**
     *  manufacturer
     */
    @SerializedName("manufacturer")
    var manufacturer: String = ""
    set(value) {
        // No setter trims, validates or rejects its input. Whatever string passes the isSupport
        // check is stored as given, including an empty one.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "baa379ede4c7a0b5987be898edb830bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "baa379ede4c7a0b5987be898edb830bc")
            return
        }
        field = value
    }

    /**
     *  misc
     */
    @SerializedName("misc")
    var misc: String = ""
    set(value) {
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "7374317c5ff9eefd3d983e4941780ba4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "7374317c5ff9eefd3d983e4941780ba4")
            return
        }
        field = value
    }

    /**
     *  nearbyBaseStation
     */
    @SerializedName("nearbyBaseStation")
    var nearbyBaseStation: String = ""
    set(value) {
        // nearbyBaseStation is a single string like the rest. Any list it carries must already be
        // joined into text before it is assigned.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "7894ea52c223be108aa1f1730281e432", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "7894ea52c223be108aa1f1730281e432")
            return
        }
        field = value
    }

    /**
     *  networkCountryIso
     */
    @SerializedName("networkCountryIso")
    var networkCountryIso: String = ""
    set(value) {
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "53b6af74ecd6519847090fa7a329103b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "53b6af74ecd6519847090fa7a329103b")
            return
        }
        field = value
    }

    /**
     *  packageName
     */
    @SerializedName("packageName")
    var packageName: String = ""
    set(value) {
        // packageName follows the same check-then-store path as every other setter. The value is
        // kept only when isSupport returns false.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "0face6144044574396afca34057b1961", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "0face6144044574396afca34057b1961")
            return
        }
        field = value
    }

    /**
     *  phoneType
     */
    @SerializedName("phoneType")
    var phoneType: String = ""
    set(value) {
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "ea49e1f1e6f761d166916498a99dc92f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "ea49e1f1e6f761d166916498a99dc92f")
            return
        }
        field = value
    }

    /**
     *  product
     */
    @SerializedName("product")
    var product: String = ""
    set(value) {
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "56dc99499ac567619b0ac5d6a036611b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "56dc99499ac567619b0ac5d6a036611b")
            return
        }
        field = value
    }

    /**
     *  psuc
     */
    @SerializedName("psuc")
    var psuc: String = ""
    set(value) {
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "2dfab820b92baf2eff879d623b9cdbdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "2dfab820b92baf2eff879d623b9cdbdb")
            return
        }
        field = value
    }

    /**
     *  radio
     */
    @SerializedName("radio")
    var radio: String = ""
    set(value) {
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "9d76bf1f748297929bd1616817de886c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "9d76bf1f748297929bd1616817de886c")
            return
        }
        field = value
    }

    /**
     *  sensorList
     */
    @SerializedName("sensorList")
    var sensorList: String = ""
    set(value) {
        // sensorList holds a whole list as one string. Gson emits it as a JSON string, not an
        // array.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "177996d4c3d674342674397aef4e73b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "177996d4c3d674342674397aef4e73b3")
            return
        }
        field = value
    }

    /**
     *  simCountryIso
     */
    @SerializedName("simCountryIso")
    var simCountryIso: String = ""
    set(value) {
        // simCountryIso and networkCountryIso are separate keys. Nothing here compares them or
        // keeps them in step.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "87cc5dc253904fc12b4cd9d14a269db3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "87cc5dc253904fc12b4cd9d14a269db3")
            return
        }
        field = value
    }

    /**
     *  tags
     */
    @SerializedName("tags")
    var tags: String = ""
    set(value) {
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "a5066f63cb46fe9c13060dbaeae59e4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "a5066f63cb46fe9c13060dbaeae59e4f")
            return
        }
        field = value
    }

    /**
     *  timeZone
     */
    @SerializedName("timeZone")
    var timeZone: String = ""
    set(value) {
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "6be1b25f83f557c7051fc0a5a72f3413", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "6be1b25f83f557c7051fc0a5a72f3413")
            return
        }
        field = value
    }

    /**
     *  totalSystem
     */
    @SerializedName("totalSystem")
    var totalSystem: String = ""
    set(value) {
        // totalSystem pairs with availableSystem near the top, as totalMemory pairs with
        // availableMemory. All four are independent strings, and nothing relates their values.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "f8f1b6173b73221b421b6ca977ae05fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "f8f1b6173b73221b421b6ca977ae05fb")
            return
        }
        field = value
    }

    /**
     *  uevent
     */
    @SerializedName("uevent")
    var uevent: String = ""
    set(value) {
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "29d728a6ab34f3c02ac6e6b71bd46f84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "29d728a6ab34f3c02ac6e6b71bd46f84")
            return
        }
        field = value
    }

    /**
     *  user
     */
    @SerializedName("user")
    var user: String = ""
    set(value) {
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "40bf393ea2dc84b39fe38def887f41bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "40bf393ea2dc84b39fe38def887f41bd")
            return
        }
        field = value
    }

    /**
     *  userAgent
     */
    @SerializedName("userAgent")
    var userAgent: String = ""
    set(value) {
        // userAgent is stored as given. Gson escapes any quotes or control characters it contains
        // when writing JSON.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "f4773f3fc5c6d28f9e100b813fa7f807", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "f4773f3fc5c6d28f9e100b813fa7f807")
            return
        }
        field = value
    }

    /**
     *  voiceMailNumber
     */
    @SerializedName("voiceMailNumber")
    var voiceMailNumber: String = ""
    set(value) {
        // voiceMailNumber is the last property. Its setter's early return, like the others, leaves
        // the stored value unchanged whenever the dispatch path is taken.
        if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, "e60c1ff5ec056f18f46d6e63f24fb5aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, "e60c1ff5ec056f18f46d6e63f24fb5aa")
            return
        }
        field = value
    }

    // All properties already start out empty through their initializers.
    init {
        // The argument array is empty because the constructor takes no parameters. Every property
        // above is declared earlier, so its initializer has already run when this check happens.
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "8f17c3da6d721c3198251bbf56f42ff0", 4611686018427387904L)) {
            // Unlike the setters, no return follows this call, and nothing comes after it in the
            // block. Construction finishes the same way whichever branch is taken.
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "8f17c3da6d721c3198251bbf56f42ff0")
        }
    }

    /**
     * There is one changeQuickRedirect for all DFPData instances. It starts as null. Every setter
     * and the init block read it on each call, so assigning it changes how later calls behave on
     * existing instances too.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
