/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package com.mivonex.hemophilia.model.greendao;

public abstract class GreenDaoBaseF {

}
