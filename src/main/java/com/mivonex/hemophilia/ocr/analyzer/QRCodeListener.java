/*
 * Declares no methods, so it serves only as a type.
 */
package com.mivonex.hemophilia.ocr.analyzer;

public interface QRCodeListener {
}
