// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): the
// legend of a chart (this stand-in draws none). Written from the app's callers.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { CENTER }

    public enum LegendOrientation { HORIZONTAL }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    /**
     * Defaults to CENTER, the only value here, unlike MPAndroidChart, whose default is LEFT.
     */
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.CENTER;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }
}
