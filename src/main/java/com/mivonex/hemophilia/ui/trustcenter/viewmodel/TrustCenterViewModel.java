/*
 * A Trust Center view model with no state or dependencies; its empty @Inject constructor lets
 * dagger create it.
 */
package com.mivonex.hemophilia.ui.trustcenter.viewmodel;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

/**
 * ViewModel for Trust Center.
 */
public final class TrustCenterViewModel extends ViewModel {
    
    @Inject
    public TrustCenterViewModel() {
    }
}
