package com.mivonex.hemophilia.ocr.analyzer;

import com.mivonex.hemophilia.ocr.model.MyTextBlock;
import java.util.List;
import java.util.Map;

/**
 * Recognition contract. Both recognize methods return a map of recognized fields, or null.
 */
public interface TextProcessor {
    void close();

    boolean isReady();

    Map<String, String> recognize(List<MyTextBlock> list);

    Map<String, String> recognizeBarcode(String barcode);

    void reset();
}
