package com.mivonex.hemophilia.ui.trustcenter;

/**
 * Hilt injection interface for TrustCenterActivity.
 */
public interface TrustCenterActivity_GeneratedInjector {
    /**
     * inject() casts the activity's generatedComponent() to this type before calling it.
     */
    void injectTrustCenterActivity(TrustCenterActivity activity);
}
