/*
 * Carries one CallbackTagDTO as data, alongside the fields of AbstractOpenApiResponse.
 */
package com.ralronix.boot.modianLocalSdk.model.resp;

import com.ralronix.boot.modianLocalSdk.model.dto.CallbackTagDTO;

public class GetCallbackOneByTagResponse extends AbstractOpenApiResponse{
  private CallbackTagDTO data;

  public CallbackTagDTO getData() {
    return data;
  }

  public void setData(CallbackTagDTO data) {
    this.data = data;
  }


  /**
   * The output relies on CallbackTagDTO's own toString for the data part.
   */
  @Override
  public String toString() {
    return "GetCallbackOneByTagResponse(super=" + super.toString() + ", data=" + getData() + ")";
  }
}
