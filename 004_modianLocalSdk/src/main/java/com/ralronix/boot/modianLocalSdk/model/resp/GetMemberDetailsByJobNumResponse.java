/*
 * Carries one MemberDTO as data, alongside the fields of AbstractOpenApiResponse.
 */
package com.ralronix.boot.modianLocalSdk.model.resp;

import com.ralronix.boot.modianLocalSdk.model.dto.MemberDTO;

public class GetMemberDetailsByJobNumResponse  extends AbstractOpenApiResponse{

  private MemberDTO data;

  public MemberDTO getData() {
    return data;
  }

  public void setData(MemberDTO data) {
    this.data = data;
  }

  /**
   * The data part depends on MemberDTO's own toString.
   */
  @Override
  public String toString() {
    return "GetMemberDetailsByJobNumResponse(super=" + super.toString() + ", data=" + getData() + ")";
  }
}
