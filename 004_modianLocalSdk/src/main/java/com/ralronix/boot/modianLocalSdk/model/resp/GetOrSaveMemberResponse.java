/*
 * Carries the MemberDTO returned when a member is read or saved, for example in reply to
 * SaveMemberRequest.
 */
package com.ralronix.boot.modianLocalSdk.model.resp;

import com.ralronix.boot.modianLocalSdk.model.dto.MemberDTO;

public class GetOrSaveMemberResponse extends AbstractOpenApiResponse{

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
    return "GetOrSaveMemberResponse(super=" + super.toString() + ", data=" + getData() + ")";
  }
}
