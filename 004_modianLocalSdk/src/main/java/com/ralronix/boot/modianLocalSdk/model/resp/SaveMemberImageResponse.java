package com.ralronix.boot.modianLocalSdk.model.resp;

/**
 * The address of the saved face image.
 */
public class SaveMemberImageResponse extends AbstractOpenApiResponse {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
