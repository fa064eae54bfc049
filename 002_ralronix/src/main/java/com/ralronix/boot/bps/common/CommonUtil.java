/*
 * Gson helpers. getJsonObject converts any object to a JsonObject by serialising it to JSON text
 * and parsing it back, returning null for null input. getChildUserOrgJsonObject returns the first
 * entry of the "authOrgs" array.
 */
package com.ralronix.boot.bps.common;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class CommonUtil {

    /**
     * 功能描述: <p>获取json对象</p>
     * @Param: [obj]
     * @Return: com.google.gson.JsonObject
     */
    public static JsonObject getJsonObject(Object obj) {
        JsonObject jsonObject = null;
        if (obj != null) {
            // Throws IllegalStateException if obj serialises to something other than a JSON
            // object, such as a list or a string.
            jsonObject = new JsonParser().parse(new Gson().toJson(obj)).getAsJsonObject();
        }
        return jsonObject;
    }

    /**
     * 功能描述: <p>获取用户机构信息</p>
     * @Param: [data]
     * @Return: com.google.gson.JsonObject
     */
    public static JsonObject getChildUserOrgJsonObject(JsonObject data) {
        JsonArray authOrgs = data.getAsJsonArray("authOrgs");
        return authOrgs.get(0).getAsJsonObject();
    }
}
