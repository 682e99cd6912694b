/*
 * Mutable holder for a product list together with a build date string and an integer version. Each
 * value is reached only through its getter and setter.
 */
package com.mivonex.hemophilia.gs1.model;

import java.util.List;

public class GS1ServiceModel {

    private String lastBuilderDate;

    private List<GS1ProductServiceModel> products;

    /**
     * A boxed Integer, so a version that was never set stays null rather than zero.
     */
    private Integer version;

    public GS1ServiceModel() {
    }

    public String getLastBuilderDate() {
        return this.lastBuilderDate;
    }

    public List<GS1ProductServiceModel> getProducts() {
        return this.products;
    }

    public Integer getVersion() {
        return this.version;
    }

    public void setLastBuilderDate(String lastBuilderDate) {
        this.lastBuilderDate = lastBuilderDate;
    }

    public void setProducts(List<GS1ProductServiceModel> products) {
        this.products = products;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
