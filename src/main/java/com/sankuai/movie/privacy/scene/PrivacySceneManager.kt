/*
 * Reads scene definitions from the JSON asset privacy/privacy-scene once, on first use. Each
 * scene's grant state is kept in the scene_permission SharedPreferences under the scene and
 * permission joined by an underscore. requestPermission first makes sure the system permissions
 * listed for a scene are held, and asks for them if not. It then asks for the app's own consent in
 * a dialog, unless consent is already stored. setPermissionGranted writes each answer both to
 * preferences and to the cached grantedItems, and requestScenes chains several requests and
 * reports all answers together.
 */
package com.sankuai.movie.privacy.scene

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drarevel.ktx.scenes.ApplicationProvider
import com.sankuai.movie.permission.PermissionHelper
import com.sankuai.movie.permission.PermissionInfoFactory
import java.io.InputStreamReader

object PrivacySceneManager {
    // Scene/permission keys whose explanation is only asked for once
    private val sceneGrantedFlags = hashMapOf("scene_search_integrated_permission_location" to false)

    /**
     * Parsed on first access, so ApplicationProvider must already have an application by then; the
     * LinkedHashMap keeps the asset's order, so each search over the scenes below returns the
     * first match in file order.
     */
    val privacyScenes: LinkedHashMap<String, PrivacyScene> by lazy {
        val gson = Gson()
        InputStreamReader(ApplicationProvider.getApplication().assets.open("privacy/privacy-scene"), Charsets.UTF_8).use {
            gson.fromJson<LinkedHashMap<String, PrivacyScene>>(it, object : TypeToken<LinkedHashMap<String, PrivacyScene>>() {}.type)
        }
    }

    // Items that declare apis, a name and a permission, with their stored grant state
    val grantedItems: List<PrivacySceneItem> by lazy {
        // Built once from the stored state; items lacking apis, name or permission are left out,
        // so setPermissionGranted finds no cached item for them and only writes preferences.
        privacyScenes.values.fold(mutableListOf<PrivacySceneItem>()) { acc, privacyScene ->
            privacyScene?.scenes?.forEach {
                val apis = it.apis;
                val name = it.name;
                val permission = it.permission;
                if (!(apis.isNullOrEmpty() || name == null || permission == null)) {
                    it.granted = isPermissionGranted(name, permission)
                    acc.add(it)
                }
            }
            acc
        }
    }

    /**
     * Location has a one-step fallback: for scene s and permission_location, the key
     * s_permission_location is checked, then s_permission_location_fine; for
     * permission_location_fine, s_permission_location_fine is checked, then
     * s_permission_location_coarse. Because the fallback stops after one step, permission_location
     * never reaches the coarse key, and missing keys count as not granted.
     */
    fun isPermissionGranted(@Scenes scene: String, @Permissions permission: String): Boolean {
        val sp = ApplicationProvider.getApplication().getSharedPreferences("scene_permission", Context.MODE_PRIVATE)
        return sp.getBoolean("${scene}_$permission", false).let {
            if (!it && permission == "permission_location")
                sp.getBoolean("${scene}_permission_location_fine", false) else it
        }.let {
            if (!it && permission == "permission_location_fine")
                sp.getBoolean("${scene}_permission_location_coarse", false) else it
        }
    }

    /**
     * The first let updates the cached item when one matches; the second let runs either way, so
     * the value is always committed synchronously to preferences and granted is returned, not
     * whether an item matched.
     */
    fun setPermissionGranted(@Scenes scene: String, @Permissions permission: String, granted: Boolean) = grantedItems.firstOrNull {
        it.permission == permission && it.name == scene
    }?.let {
        it.granted = granted
        true
    }.let {
        ApplicationProvider.getApplication().getSharedPreferences("scene_permission", Context.MODE_PRIVATE).edit().putBoolean("${scene}_$permission", granted).commit()
        granted
    }

    fun requestPermission(activity: Activity, @Scenes scene: String, @Permissions permission: String, callback: PermissionChangeListener?) {
        val sceneKey = "${scene}_$permission"
        // A key that is set in sceneGrantedFlags means the question was already asked, so the
        // stored answer is reported without any prompt.
        if (sceneGrantedFlags[sceneKey] == true) callback?.onPermissionChanged(scene, permission, isPermissionGranted(scene, permission)) else {
            val privacySceneItems = privacyScenes.values.fold(mutableListOf<PrivacySceneItem>()) { acc, privacyScene -> acc.addAll(privacyScene?.scenes ?: emptyList());acc }
            // Matches by name only, so the system permissions come from the first item of that
            // scene, whatever its permission.
            val privacySceneItem = privacySceneItems.find { it.name == scene }
            val permissions = privacySceneItem?.permissions
            // When no system permissions are listed, or all of them are already held, the code
            // goes to the in-app consent step; otherwise the system permissions are requested
            // first.
            if (permissions.isNullOrEmpty() || PermissionHelper.hasAllPermissions(activity, *permissions.toTypedArray())) {
                val granted = isPermissionGranted(scene, permission)
                if (granted || sceneGrantedFlags[sceneKey] == true) callback?.onPermissionChanged(scene, permission, granted) else {
                    // Only keys already present in the map are marked, and the marking happens
                    // before the dialog, so such a scene is asked only once, whatever the user
                    // answers.
                    if (sceneGrantedFlags.containsKey(sceneKey)) sceneGrantedFlags[sceneKey] = true
                    // Matches both name and permission. The title comes from the enclosing scene.
                    // When nothing matches, no dialog is shown and the callback gets the stored state.
                    val (getPermission, title) = privacyScenes.values.firstNotNullOfOrNull { privacyScene ->
                        privacyScene.scenes?.find { it.name == scene && it.permission == permission }?.let { it to (privacyScene.title ?: "") }
                    } ?: (null to "")
                    if (getPermission != null) {
                        val item = getPermission
                        val mPermission = item.permission
                        if (mPermission != null) {
                            // The dialog is not cancelable and, further below, cannot be closed by
                            // touching outside it, so the callback fires only from one of the two
                            // buttons.
                            val dialog = AlertDialog.Builder(activity).setTitle("申请获取$title")
                                .setMessage(item.desc).setCancelable(false)
                                .setNegativeButton(
                                    "暂不允许",
                                    object : DialogInterface.OnClickListener {
                                        override fun onClick(
                                            di: DialogInterface,
                                            i: Int
                                        ) {
                                            di.dismiss()
                                            setPermissionGranted(scene, mPermission, false)
                                            callback?.onPermissionChanged(scene, permission, false)
                                        }
                                    }
                                )
                                .setPositiveButton(
                                    "允许",
                                    object : DialogInterface.OnClickListener {
                                        override fun onClick(
                                            di: DialogInterface,
                                            i: Int
                                        ) {
                                            di.dismiss()
                                            setPermissionGranted(scene, mPermission, true)
                                            callback?.onPermissionChanged(scene, permission, true)
                                        }
                                    }
                                ).create()
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.show()
                        }
                    } else callback?.onPermissionChanged(scene, permission, granted)
                }
            } else PermissionHelper.requestPermissions(
                activity, true, false, { results ->
                    val hasPermission = PermissionHelper.allGranted(*results)
                    // The system result is stored under the scene's own key and replaces any
                    // earlier in-app answer; no consent dialog is shown on this path.
                    if (sceneGrantedFlags.containsKey(sceneKey)) sceneGrantedFlags[sceneKey] = true
                    setPermissionGranted(scene, permission, hasPermission)
                    callback?.onPermissionChanged(scene, permission, hasPermission)
                }, { callback?.onAllChanged(it) }, *permissions.map { PermissionInfoFactory.getPermissionInfo(it) }.toTypedArray()
            )

        }
    }

    /**
     * Each request starts only after the previous one has called back, so the responses keep the
     * order of the scenes list; with an empty list the callback is never called.
     */
    fun requestScenes(activity: Activity, scenes: List<SceneRequest>, callback: SceneResponseCallback) {
        fun helper(scenes: List<SceneRequest>, callback: SceneResponseCallback, i: Int, responses: MutableList<SceneResponse>) {
            if (i < scenes.size)
                requestPermission(activity, scenes[i].scene, scenes[i].permission, object : PermissionChangeListener {
                    override fun onAllChanged(granted: Boolean) {}
                    override fun onPermissionChanged(@Scenes scene: String, @Permissions permission: String, granted: Boolean) {
                        responses.add(SceneResponse(scene, permission, granted))
                        // After the last answer, the whole list goes to the callback; otherwise
                        // the next index is requested.
                        if (responses.size == scenes.size) callback.onResponses(responses) else helper(scenes, callback, i + 1, responses)
                    }
                })
        }
        helper(scenes, callback, 0, mutableListOf())
    }

}
