// Stand-in for ML Kit's text recogniser client (com.google.mlkit:text-recognition); see TextRecognition.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

public interface TextRecognizer {
    Task<Text> process(InputImage image);

    void close();
}
