/*
 * A response that adds no fields; toString only wraps the base text.
 */
package com.ralronix.boot.modianLocalSdk.model.resp;

public class EmptyParameterResponse extends AbstractOpenApiResponse{
  //无参数Response
  @Override
  public String toString() {
    return "EmptyParameterResponse(super=" + super.toString() + ")";
  }
}
