package com.ralronix.boot.modianLocalSdk.model.resp;

/**
 * The id of the saved permission group.
 */
public class SaveGroupAuthResponse extends AbstractOpenApiResponse {

    private Long data;

    public Long getData() {
        return data;
    }

    public void setData(Long data) {
        this.data = data;
    }
}
