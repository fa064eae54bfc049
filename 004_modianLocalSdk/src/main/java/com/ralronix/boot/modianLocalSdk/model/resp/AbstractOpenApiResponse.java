package com.ralronix.boot.modianLocalSdk.model.resp;

/**
 * The server's reply: code 0 with msg "success", else an error code and message.
 */
public abstract class AbstractOpenApiResponse {

    private Integer code;

    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    @Override
    public String toString() {
        return "AbstractOpenApiResponse(code=" + getCode() + ", msg=" + getMsg() + ")";
    }
}
