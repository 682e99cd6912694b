/*
 * Declares the operations a deserializer uses to build barcode batch capture objects and refresh
 * them from JSON: settings, either default or for a tracker scenario, the mode bound to a context,
 * basic and advanced overlays, and recommended camera settings. Creation methods return a new
 * object. Update, apply and change methods return nothing and take an existing object as input. A
 * caller therefore creates an object first and then passes it back with a JsonValue or a view.
 */
package com.belritra.datacapture.barcode.batch.capture;

import com.belritra.datacapture.barcode.batch.internal.module.serialization.NativeBarcodeTrackingDeserializerHelper;
import com.belritra.datacapture.barcode.batch.ui.overlay.BarcodeBatchAdvancedOverlay;
import com.belritra.datacapture.barcode.batch.ui.overlay.BarcodeBatchBasicOverlay;
import com.belritra.datacapture.barcode.batch.ui.overlay.BarcodeBatchBasicOverlayStyle;
import com.belritra.datacapture.barcode.tracking.internal.module.data.NativeObjectTrackerScenario;
import com.belritra.datacapture.core.capture.DataCaptureContext;
import com.belritra.datacapture.core.capture.serialization.DataCaptureDeserializerHelper;
import com.belritra.datacapture.core.json.JsonValue;
import com.belritra.datacapture.core.source.CameraSettings;
import com.belritra.datacapture.core.ui.DataCaptureView;
import com.belritra.datacapture.tools.internal.sdk.ProxyCacheResult;
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction;
import com.belritra.datacapture.tools.internal.sdk.ProxyReversedAdapter;

/**
 * The adapter annotation pairs this interface with NativeBarcodeTrackingDeserializerHelper, and
 * every method below carries ProxyFunction.
 */
@ProxyReversedAdapter(NativeBarcodeTrackingDeserializerHelper.class)
public interface BarcodeBatchDeserializerHelper extends DataCaptureDeserializerHelper {

    @ProxyFunction
    @ProxyCacheResult
    BarcodeBatchSettings createSettings();

    @ProxyFunction
    @ProxyCacheResult
    BarcodeBatchSettings createSettingsForScenario(NativeObjectTrackerScenario scenario);

    /**
     * Fills an already created settings object from the JSON in place rather than returning a new
     * one.
     */
    @ProxyFunction
    void updateSettingsFromJson(BarcodeBatchSettings settings, JsonValue settingsJson);

    @ProxyFunction
    @ProxyCacheResult
    BarcodeBatch createMode(DataCaptureContext context);

    /**
     * Settings stay separate from the mode until this call, so JSON-updated settings take effect
     * on a mode only after being applied here.
     */
    @ProxyFunction
    void applySettings(BarcodeBatch barcodeBatch, BarcodeBatchSettings settings);

    @ProxyFunction
    @ProxyCacheResult
    BarcodeBatchBasicOverlay createBasicOverlay(BarcodeBatch barcodeBatch, BarcodeBatchBasicOverlayStyle style);

    /**
     * One method covers both directions, and shouldBeAdded selects which change is made to the
     * view.
     */
    @ProxyFunction
    void changeBasicOverlayAddedToView(BarcodeBatchBasicOverlay overlay, DataCaptureView view, boolean shouldBeAdded);

    @ProxyFunction
    void updateBasicOverlayFromJson(BarcodeBatchBasicOverlay overlay, JsonValue viewJson);

    @ProxyFunction
    @ProxyCacheResult
    BarcodeBatchAdvancedOverlay createAdvancedOverlay(BarcodeBatch barcodeBatch);

    @ProxyFunction
    void changeAdvancedOverlayAddedToView(BarcodeBatchAdvancedOverlay overlay, DataCaptureView view, boolean shouldBeAdded);

    @ProxyFunction
    void updateAdvancedOverlayFromJson(BarcodeBatchAdvancedOverlay overlay, JsonValue viewJson);

    @ProxyFunction
    void updateModeFromJson(BarcodeBatch batch, JsonValue batchJson);

    /**
     * Takes no mode or settings, so the result cannot depend on any particular batch instance.
     */
    @ProxyFunction
    CameraSettings createRecommendedCameraSettings();
}
