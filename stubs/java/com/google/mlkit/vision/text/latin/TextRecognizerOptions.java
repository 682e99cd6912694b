// Stand-in for ML Kit's Latin-script options (com.google.mlkit:text-recognition); the stand-in
// recogniser reads English (Tesseract's "eng"), see com.google.mlkit.vision.text.TextRecognition.
package com.google.mlkit.vision.text.latin;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public class TextRecognizerOptions implements TextRecognizerOptionsInterface {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    private TextRecognizerOptions() {
    }
}
