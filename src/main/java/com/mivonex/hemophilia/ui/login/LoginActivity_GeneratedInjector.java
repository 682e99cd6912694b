/*
 * Declares the one method through which the Hilt component injects a LoginActivity.
 */
package com.mivonex.hemophilia.ui.login;

public interface LoginActivity_GeneratedInjector {
    void injectLoginActivity(LoginActivity loginActivity);
}
