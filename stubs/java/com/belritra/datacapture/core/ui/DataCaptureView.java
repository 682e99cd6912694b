// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): the
// view that would show the camera picture. The stand-in draws a plain dark placeholder where the
// picture would be, with a line saying why no barcodes are read when its context's licence was
// refused, and tells its listeners its size and rotation. Written from the app's callers.
package com.belritra.datacapture.core.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belritra.datacapture.core.capture.DataCaptureContext;
import com.belritra.datacapture.core.common.geometry.MarginsWithUnit;
import com.belritra.datacapture.core.ui.control.Control;

import java.util.ArrayList;
import java.util.List;

public class DataCaptureView extends FrameLayout {

    public static DataCaptureView newInstance(Context context, DataCaptureContext dataCaptureContext) {
        DataCaptureView view = new DataCaptureView(context);
        if (dataCaptureContext.getLicenceError() != null) {
            TextView message = new TextView(context);
            message.setText(dataCaptureContext.getLicenceError());
            message.setTextColor(Color.WHITE);
            message.setGravity(Gravity.CENTER);
            view.addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return view;
    }

    private final List<Control> controls = new ArrayList<>();
    private final List<DataCaptureViewListener> listeners = new ArrayList<>();
    private LogoStyle logoStyle = LogoStyle.MINIMAL;
    private MarginsWithUnit scanAreaMargins;

    private DataCaptureView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public void addControl(Control control) {
        controls.add(control);
    }

    public LogoStyle getLogoStyle() {
        return logoStyle;
    }

    public void setLogoStyle(LogoStyle logoStyle) {
        this.logoStyle = logoStyle;
    }

    public void addListener(DataCaptureViewListener listener) {
        listeners.add(listener);
    }

    public void setScanAreaMargins(MarginsWithUnit margins) {
        scanAreaMargins = margins;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final Display display = getDisplay();
        final int rotation = display == null ? Surface.ROTATION_0 : display.getRotation();
        for (DataCaptureViewListener listener : new ArrayList<>(listeners)) {
            listener.onSizeChanged(w, h, rotation);
        }
    }
}
