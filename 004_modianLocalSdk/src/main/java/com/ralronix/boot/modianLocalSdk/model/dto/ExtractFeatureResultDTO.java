/*
 * Single-property bean holding extractResut as an unparsed string.
 */
package com.ralronix.boot.modianLocalSdk.model.dto;

public class ExtractFeatureResultDTO {

    private String extractResut;

    public String getExtractResut() {
        return extractResut;
    }

    public void setExtractResut(String extractResut) {
        this.extractResut = extractResut;
    }

    /**
     * Starts with Object's class-and-hash text, then the field, which prints as null when unset.
     */
    @Override
    public String toString() {
        return "ExtractFeatureResultDTO(super=" + super.toString() + ", extractResut=" + this.getExtractResut() + ")";
    }

}
