/*
 * Contract for an object with a nullable Long ID that reports whether it is persisted.
 */
package com.mivonex.hemophilia.model.interfaces;

public interface IPersistable {

    public Long getId();

    public void setId(Long id);

    public boolean isPersisted();

}
