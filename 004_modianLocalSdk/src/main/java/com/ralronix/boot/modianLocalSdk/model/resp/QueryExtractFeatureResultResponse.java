/*
 * Carries one ExtractFeatureResultDTO as data, alongside the fields of AbstractOpenApiResponse.
 */
package com.ralronix.boot.modianLocalSdk.model.resp;

import com.ralronix.boot.modianLocalSdk.model.dto.ExtractFeatureResultDTO;

public class QueryExtractFeatureResultResponse extends AbstractOpenApiResponse {
  private ExtractFeatureResultDTO data;

  public ExtractFeatureResultDTO getData() {
    return data;
  }

  public void setData(ExtractFeatureResultDTO data) {
    this.data = data;
  }

  /**
   * Prints the base text and then data, using ExtractFeatureResultDTO's own toString.
   */
  @Override
  public String toString() {
    return "QueryExtractFeatureResultResponse(super=" + super.toString() + ", data=" + getData() + ")";
  }
}
