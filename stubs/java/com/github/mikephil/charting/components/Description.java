// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): the
// description text of a chart (this stand-in draws none). Written from the app's callers.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
