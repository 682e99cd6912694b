/*
 * An empty abstract base class with no fields or methods.
 */
package com.mivonex.hemophilia.newversion.data.worker;

public abstract class AbstractWorkerBase {
}
