// Stand-in for ML Kit's recognised text (com.google.mlkit:text-recognition, whose recogniser is native
// code that doesn't load on the JVM): the blocks, lines and elements that TextRecognition's client
// found, with their boxes, confidences (0..1) and angles. Members the app calls only.
package com.google.mlkit.vision.text;

import android.graphics.Rect;
import java.util.List;

public class Text {
    private final String text;
    private final List<TextBlock> textBlocks;

    public Text(String text, List<TextBlock> textBlocks) {
        this.text = text;
        this.textBlocks = textBlocks;
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {
        private final String text;
        private final Rect boundingBox;
        private final List<Line> lines;

        public TextBlock(String text, Rect boundingBox, List<Line> lines) {
            this.text = text;
            this.boundingBox = boundingBox;
            this.lines = lines;
        }

        public String getText() {
            return text;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line {
        private final String text;
        private final Rect boundingBox;
        private final List<Element> elements;
        private final float confidence;
        private final float angle;

        public Line(String text, Rect boundingBox, List<Element> elements, float confidence, float angle) {
            this.text = text;
            this.boundingBox = boundingBox;
            this.elements = elements;
            this.confidence = confidence;
            this.angle = angle;
        }

        public String getText() {
            return text;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }

        public List<Element> getElements() {
            return elements;
        }

        public float getConfidence() {
            return confidence;
        }

        public float getAngle() {
            return angle;
        }
    }

    public static class Element {
        private final String text;
        private final Rect boundingBox;
        private final float confidence;
        private final float angle;

        public Element(String text, Rect boundingBox, float confidence, float angle) {
            this.text = text;
            this.boundingBox = boundingBox;
            this.confidence = confidence;
            this.angle = angle;
        }

        public String getText() {
            return text;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }

        public float getConfidence() {
            return confidence;
        }

        public float getAngle() {
            return angle;
        }
    }
}
