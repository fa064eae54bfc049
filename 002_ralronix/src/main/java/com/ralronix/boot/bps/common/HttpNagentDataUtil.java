/*
 * Looks up the agents registered for a workflow participant through a remote HTTP interface. The
 * base address comes from an application config that UumsSysAppConfigApi fetches using fixed
 * constants. The request identifies the caller with an RSA-encrypted login user. The JSON array in
 * the response's data is reduced to a list of maps holding each agent's username and display name.
 * An empty list means either that there are no agents or that the response had a non-zero error
 * code.
 */
package com.ralronix.boot.bps.common;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mzlion.easyokhttp.HttpClient;
import com.ralronix.boot.base.web.response.JsonResponse;
import com.ralronix.boot.bps.constants.CommonConstants;
import com.ralronix.boot.security.SimpleConfig;
import com.ralronix.boot.util.encrypt.Des3Encryptor;
import com.ralronix.boot.util.encrypt.RsaEncryptor;
import com.ralronix.boot.util.json.JacksonUtils;
import com.ralronix.boot.uums.api.app.UumsSysAppConfigApi;

import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class HttpNagentDataUtil {

    @Autowired
    private  Des3Encryptor des3Encryptor;

    @Autowired
    private RsaEncryptor rsaEncryptor;

    @Autowired
    private UumsSysAppConfigApi uumsSysAppConfigApi;

    /**
     * 功能描述: <p>查询是否有代理人</p>
     * @Param: [participant, appCode]
     * @Return: java.util.List<java.util.Map<java.lang.String,java.lang.Object>>
     */
    public  List<Map<String,Object>> queryAgent(String participant, String appCode) {
        // The config is fetched on every call, and its address is prefixed to the query path.
        SimpleConfig simpleConfig = uumsSysAppConfigApi.findAppConfigByStyle(CommonConstants.NTYDL_APP_CODE,CommonConstants.UUMS_HTTMP_COMMON_USER,CommonConstants.COMMON_APP_CODE);
        //调用接口获取代理数据
        JsonResponse response = HttpClient.post(simpleConfig.getAddress() + CommonConstants.NTYDL_QUERY_AGENT_INTERFACE)
                .param("loginuser", rsaEncryptor.encrypt(CommonConstants.UUMS_HTTMP_COMMON_USER))
                .param("appcode", appCode)
                .param("agentedUsername", participant)
                .asBean(JsonResponse.class);
        // Only errcode 0 counts as success. Any other code leaves the list empty instead of
        // throwing.
        int ret = response.getErrcode();

        List<Map<String,Object>> agents = Lists.newArrayList();
        if(ret==0){
            // The data field is re-serialised with Jackson and parsed with Gson so that it can be
            // walked as a JsonArray. It must be an array, otherwise getAsJsonArray throws.
            JsonArray jsonArray = new JsonParser().parse(JacksonUtils.obj2json(response.getData())).getAsJsonArray();
            if (jsonArray.size() > 0) {
                int count = jsonArray.size();
                for (int i = 0; i < count; i++) {
                    Map<String,Object> agent = Maps.newHashMap();
                    JsonObject job = jsonArray.get(i).getAsJsonObject();
                    // Each element needs both agentUsername and agentTruename, since a missing key
                    // makes job.get return null and getAsString throw. For example,
                    // [{"agentUsername":"u1","agentTruename":"T"}] yields one map with exactly
                    // those two entries.
                    agent.put("agentUsername",job.get("agentUsername").getAsString());
                    agent.put("agentTruename",job.get("agentTruename").getAsString());
                    agents.add(agent);
                }
            }
        }
        return agents;
    }
}
