package com.ralronix.boot.modianLocalSdk.model.resp;

import java.util.List;

/**
 * Warning类别: the warn types the server knows.
 */
public class GetWarnTypeResponse extends AbstractOpenApiResponse {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
