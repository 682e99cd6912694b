/*
 * Declares the one method through which the Hilt component injects a LoginStep1Fragment.
 */
package com.mivonex.hemophilia.ui.login;

public interface LoginStep1Fragment_GeneratedInjector {
    void injectLoginStep1Fragment(LoginStep1Fragment loginStep1Fragment);
}
