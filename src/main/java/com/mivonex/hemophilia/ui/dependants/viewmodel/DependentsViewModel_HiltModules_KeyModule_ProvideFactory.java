/*
 * Supplies a Boolean through Dagger's Factory interface by delegating to KeyModule.provide(), with
 * create() returning one shared factory.
 */
package com.mivonex.hemophilia.ui.dependants.viewmodel;

import dagger.internal.Factory;

public final class DependentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
	
	@Override
	public Boolean get() {
		// Autoboxes the primitive from provide() into the Boolean the Factory contract requires.
		return provide();
	}
	
	public static DependentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
		return DependentsViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.instance();
	}
	
	public static boolean provide() {
		return DependentsViewModel_HiltModules.KeyModule.provide();
	}
	
	/**
	 * Defers building INSTANCE until create() first runs, and JVM class initialization builds it
	 * just once.
	 */
	private static final class InstanceHolder {
		private static final DependentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DependentsViewModel_HiltModules_KeyModule_ProvideFactory();

		static DependentsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
			return INSTANCE;
		}
	}
}
