package com.mivonex.hemophilia.ocr.analyzer;

import java.util.List;
import java.util.Map;

/**
 * Recognition contract. Both recognize methods return raw maps whose key and value types are not
 * checked.
 */
public interface TextProcessor {
    void close();

    boolean isReady();

    Map recognize(List list);

    Map recognizeBarcode(String str);

    void reset();
}
