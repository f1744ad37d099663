/*
 * Parses a response into a UserVO by hand. An error member becomes a ServerLogicException;
 * otherwise Gson maps the data member into a new UserVO.
 */
package com.drarevel.rest.model.community;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarevel.android.common.model.User;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.android.net.netutils.exception.ServerLogicException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserVO implements CustomJsonParser<UserVO> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public User user;

    @Override
    public UserVO customJsonParse(Gson gson, JsonElement jsonElement) throws ServerLogicException {
        Object[] os = {gson, jsonElement};
        ChangeQuickRedirect changeQuickRedirect = UserVO.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12794278)) {
            return (UserVO) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12794278);
        }
        // An element that is not an object, such as an array or a JSON null, skips both branches,
        // and the method returns null.
        if (jsonElement.isJsonObject()) {
            JsonObject object = jsonElement.getAsJsonObject();
            // The error member must be an object with an int code and a string message. Those two
            // values go into the thrown exception.
            if (object.has("error")) {
                JsonObject error = object.get("error").getAsJsonObject();
                throw new ServerLogicException(error.get("code").getAsInt(), error.get("message").getAsString());
            } else {
                // The method returns a new instance instead of filling this one. Without a data
                // member its user stays null, so an input of {} yields an empty UserVO.
                UserVO userVO = new UserVO();
                if (object.has("data")) {
                    userVO = gson.fromJson(object.get("data"), UserVO.class);
                }
                return userVO;
            }
        }
        return null;
    }
}
