/*
 * Declares no members, so implementing it only adds the type.
 */
package com.belritra.datacapture.barcode;

public interface Q7 {
}
