/*
 * Plain holder for one product's name and NDC as strings, with getters and setters and no checks.
 */
package com.mivonex.hemophilia.gs1.model;

public class GS1ProductServiceModel {
    private String name;

    private String ndc;

    public String getName() {
        return this.name;
    }

    public String getNdc() {
        return this.ndc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNdc(String ndc) {
        this.ndc = ndc;
    }
}
