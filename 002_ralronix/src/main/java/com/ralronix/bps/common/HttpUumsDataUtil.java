/*
 * Fetches a user's account record and that user's organization record from the UUMS service by
 * HTTP POST. Each request carries the user name and the fixed app code. The data payload of the
 * response is turned into a Gson JsonObject, so callers can read fields from it by name.
 */
package com.ralronix.bps.common;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mzlion.easyokhttp.HttpClient;
import com.ralronix.boot.base.web.response.JsonResponse;

import static com.ralronix.bps.constants.HttpUumsConstants.BPS_LISTENER_APP_CODE;
import static com.ralronix.bps.constants.HttpUumsConstants.SYS_USER_INTERFACE;
import static com.ralronix.bps.constants.HttpUumsConstants.SYS_USER_ORG_INTERFACE;
import static com.ralronix.bps.constants.HttpUumsConstants.UUMS_ADDRESS;

public class HttpUumsDataUtil {

    public static JsonObject getSysUserInfo(String userName) {
        JsonResponse jsonResponse = HttpClient.post(UUMS_ADDRESS + SYS_USER_INTERFACE)
          .param("username", userName)
          .param("appCode", BPS_LISTENER_APP_CODE)
          .asBean(JsonResponse.class);
        return getJsonObject(jsonResponse.getData());
    }

    public static JsonObject getSysUserOrgInfo(String userName) {
        JsonResponse jsonResponse = HttpClient.post(UUMS_ADDRESS + SYS_USER_ORG_INTERFACE)
          .param("username", userName)
          .param("appCode", BPS_LISTENER_APP_CODE)
          .asBean(JsonResponse.class);
        return getJsonObject(jsonResponse.getData());
    }

    /**
     * Serializes the already deserialized data back to JSON with Gson and parses it again, so a
     * map or a bean of any shape comes back as a JsonObject. Null data yields null, and JSON that
     * is not an object makes getAsJsonObject throw.
     */
    private static JsonObject getJsonObject(Object obj) {
        JsonObject jsonObject = null;
        if (obj != null) {
            jsonObject = new JsonParser().parse(new Gson().toJson(obj)).getAsJsonObject();
        }
        return jsonObject;
    }
}
