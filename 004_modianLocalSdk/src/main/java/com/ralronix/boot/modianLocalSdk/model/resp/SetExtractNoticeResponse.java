package com.ralronix.boot.modianLocalSdk.model.resp;

import java.util.List;

/**
 * The job numbers whose face features the device is told to extract.
 */
public class SetExtractNoticeResponse extends AbstractOpenApiResponse {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
