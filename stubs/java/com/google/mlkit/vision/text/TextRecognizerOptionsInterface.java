// Stand-in for ML Kit's text recogniser options type (com.google.mlkit:text-recognition); see TextRecognition.
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
