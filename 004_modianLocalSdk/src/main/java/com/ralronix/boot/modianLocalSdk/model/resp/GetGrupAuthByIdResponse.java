/*
 * Carries one GroupAuthDTO as data; it defines no toString of its own.
 */
package com.ralronix.boot.modianLocalSdk.model.resp;

import com.ralronix.boot.modianLocalSdk.model.dto.GroupAuthDTO;

public class GetGrupAuthByIdResponse extends AbstractOpenApiResponse{

    private GroupAuthDTO data;

    public GroupAuthDTO getData() {
        return data;
    }

    public void setData(GroupAuthDTO data) {
        this.data = data;
    }
}
