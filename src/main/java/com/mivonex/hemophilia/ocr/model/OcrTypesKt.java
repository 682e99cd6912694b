/*
 * Empty final class with no fields or methods.
 */
package com.mivonex.hemophilia.ocr.model;

public final class OcrTypesKt {
}
