/*
 * Queries a user-management service over HTTP for a user's details and organisations, at the
 * address set by app.uums.address. Each request posts the username, a fixed app code and, as
 * loginuser, the username encrypted with the injected Des3Encryptor. The response's data is
 * converted to Gson objects. userLogin builds on getSysUserInfo: a non-null user record counts as
 * a successful login, and any exception counts as failure.
 */
package com.ralronix.boot.bps.common;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mzlion.easyokhttp.HttpClient;
import com.ralronix.boot.base.web.response.JsonResponse;
import com.ralronix.boot.util.encrypt.Des3Encryptor;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class HttpUumsDataUtil {

    @Autowired
    private  Des3Encryptor encryptor;

    @Value("${app.uums.address}")
    private String uumsAddress;

    /**
     * 功能描述: <p>获取用户信息</p>
     * @Param: [userName]
     * @Return: com.google.gson.JsonObject
     */
    public  JsonObject getSysUserInfo(String userName) {
        log.debug("HttpUumsDataUtil>>>>>>>>getSysUserInfo>>>>"+userName);
        JsonResponse jsonResponse = HttpClient.post(uumsAddress + "/action/user/user/findByUsername/sso")
				.param("loginuser", encrypt(userName))//调用接口，当前用户
                .param("username", userName)  //请求参数，基础模版的用户
                .param("appcode", "BPSAPP")  //应用代码
                .asBean(JsonResponse.class);
        // A null data field gives null, which userLogin reads as an unknown user.
        return CommonUtil.getJsonObject(jsonResponse.getData());
    }

    /**
     * 功能描述: <p>获取组织用户信息</p>
     * @Param: [userName]
     * @Return: com.google.gson.JsonObject
     */
    public  JsonObject getSysUserOrgInfo(String userName) {
        log.debug("HttpUumsDataUtil>>>>>>>>getSysUserOrgInfo>>>>"+userName);
        JsonResponse jsonResponse = HttpClient.post(uumsAddress + "/action/org/org/findOrgsByUsername/sso")
                .param("loginuser", encrypt(userName))
                .param("username", userName)
                .param("appcode", "BPSAPP")
                .asBean(JsonResponse.class);
        // data must be a non-empty JSON array. Only its first organisation is returned, and an
        // empty array makes get(0) throw.
        JsonArray jsonArray = new JsonParser().parse(new Gson().toJson(jsonResponse.getData())).getAsJsonArray();
        return jsonArray.get(0).getAsJsonObject();
    }

    /**
     * 功能描述: <p>用户登录</p>
     * @Param: [userCode]
     * @Return: java.lang.Boolean
     */
    public  Boolean userLogin(String userCode) {
        // Starts as false, so an empty code, a null user record or any exception all yield false.
        Boolean loggedIn = false;
        try {
            //调用接口
            if(StringUtils.isNotEmpty(userCode)){
                JsonObject userObject = getSysUserInfo(userCode);
                //查询到用户即视为登录成功
                if(userObject != null) {
                    loggedIn = true;
                }
            }
        } catch (Exception e) {
            log.error("user Login error===========>"+e.toString());
        }
        return loggedIn;
    }
    
    /**
     * Each request passes the plain username through here to build its loginuser parameter.
     */
    private String encrypt(String param) {
    	log.debug("HttpUumsDataUtil>>>>>>>>encrypt>>>>"+encryptor);
    	return encryptor.encrypt(param);
    }
}
