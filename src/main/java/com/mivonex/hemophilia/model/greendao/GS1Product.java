/*
 * Plain row object pairing a product code with its medication name; it holds data only, with no
 * logic.
 */
package com.mivonex.hemophilia.model.greendao;

/**
 * Entity mapped to table "GS1_PRODUCT": the medication name for a product code (NDC).
 */
public class GS1Product {

    /**
     * ndc is the primary key and must be non-null before insert.
     */
    private String ndc;
    /**
     * Nullable; nothing here requires a name for a given code.
     */
    private String name;

    public GS1Product() {
    }

    public GS1Product(String ndc) {
        this.ndc = ndc;
    }

    public GS1Product(String ndc, String name) {
        this.ndc = ndc;
        this.name = name;
    }

    public String getNdc() {
        return ndc;
    }

    public void setNdc(String ndc) {
        this.ndc = ndc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
