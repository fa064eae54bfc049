/*
 * Reply whose data is the list of callback tag names the server knows; the test expects
 * CallbackTag.REC_SUCCESS among them.
 */
package com.ralronix.boot.modianLocalSdk.model.resp;

import java.util.List;

/**
 * 回调标签列表 (see CallbackTag).
 */
public class QueryCallbackListTagResponse extends AbstractOpenApiResponse {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
