package com.belritra.datacapture.barcode.internal.module.spark.ui.toast;

import com.belritra.datacapture.barcode.SparkScanToastViewModel;

/**
 * A toast presenter can show a toast to the user with a given view model.
 */
public interface SparkScanViewToastPresenter {

    /**
     * Show a toast on this presenter.
     *
     * @param toastViewModel the model used to render the view
     */
    void showToast(SparkScanToastViewModel toastViewModel);

    /**
     * Release the toast presenter
     */
    void release();
}
