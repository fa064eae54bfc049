/*
 * Holds one page of members. data bundles a list of MemberDTO with a PaginatorDTO, and both levels
 * override toString, so the printed response shows the list and paging in full.
 */
package com.ralronix.boot.modianLocalSdk.model.resp;

import com.ralronix.boot.modianLocalSdk.model.dto.MemberDTO;
import com.ralronix.boot.modianLocalSdk.model.dto.PaginatorDTO;

import java.util.List;

public class QueryMemberListResponse extends AbstractOpenApiResponse {

  private MemberListDTO data;

  public MemberListDTO getData() {
    return data;
  }

  public void setData(MemberListDTO data) {
    this.data = data;
  }

  /**
   * Static nested class, so it can be built on its own without an enclosing response.
   */
  public static class MemberListDTO{
    private List<MemberDTO> list;
    private PaginatorDTO paginator;

    public List<MemberDTO> getList() {
      return list;
    }

    public void setList(List<MemberDTO> list) {
      this.list = list;
    }

    public PaginatorDTO getPaginator() {
      return paginator;
    }

    public void setPaginator(PaginatorDTO paginator) {
      this.paginator = paginator;
    }

    /**
     * super here is Object, so the super part is the class name and hash code, followed by the
     * list and paginator.
     */
    @Override
    public String toString() {
      return "MemberListDTO(super=" + super.toString() + ", list=" + getList() + ", paginator=" + getPaginator() + ")";
    }
  }

  @Override
  public String toString() {
    return "QueryMemberListResponse(super=" + super.toString() + ", data=" + getData() + ")";
  }
}
