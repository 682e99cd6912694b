/*
 * Injection qualifier that tells one binding apart from others of the same type; it is kept in
 * class files but not at runtime.
 */
package com.mivonex.hemophilia.newversion.app.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.CLASS)
public @interface ApplicationCoroutineScope {
}
