/*
 * Declares the one method through which the Hilt component injects a LoginFragment.
 */
package com.mivonex.hemophilia.ui.login;

public interface LoginFragment_GeneratedInjector {
    void injectLoginFragment(LoginFragment loginFragment);
}
