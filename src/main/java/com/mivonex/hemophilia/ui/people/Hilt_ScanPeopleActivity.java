/*
 * Connects a scan-people activity to Hilt dependency injection on top of BaseScanActivity. One
 * ActivityComponentManager is created lazily and shared by every component lookup. The constructor
 * registers a context-available listener that calls inject, which pulls the activity's
 * dependencies from that component once. onCreate then sets up the saved-state holder when the
 * application is a Hilt component holder, and onDestroy clears that holder.
 */
package com.mivonex.hemophilia.ui.people;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.mivonex.hemophilia.ui.BaseScanActivity;

public abstract class Hilt_ScanPeopleActivity extends BaseScanActivity implements GeneratedComponentManagerHolder {
   /**
    * Volatile so the double-checked locking in componentManagerInstance hands every thread the
    * same fully built manager.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;
   private SavedStateHandleHolder savedStateHandleHolder;

   public GeneratedComponentManager<?> componentManager() {
      return this.componentManagerInstance();
   }

   public final ActivityComponentManager componentManagerInstance() {
      if(this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating a manager.
            if(this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   Hilt_ScanPeopleActivity() {
      // Registered during construction so injection happens as soon as a context exists, not later
      // when a subclass may already read injected fields.
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_ScanPeopleActivity.this.inject();
         }
      });
   }

   private void initSavedStateHandle() {
      // When the application is not a component holder, the holder stays null, and onDestroy skips
      // clearing it.
      if(this.getApplication() instanceof GeneratedComponentManager) {
         this.savedStateHandleHolder = this.componentManagerInstance().getSavedStateHandleHolder();
         // An invalid holder gets its extras from the activity's default view model creation
         // extras.
         if(this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   /**
    * Protected and non-final, so a subclass can return its own manager; componentManagerInstance
    * calls this at most once per activity.
    */
   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManagerInstance().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the inherited factory so Hilt view models can be built, and passes that factory
      // along as the fallback.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      // The flag makes any later context callback a no-op, so fields are injected once.
      if(!this.injected) {
         this.injected = true;
         ((ScanPeopleActivity_GeneratedInjector)this.generatedComponent()).injectScanPeopleActivity((ScanPeopleActivity)UnsafeCasts.<ScanPeopleActivity>unsafeCast(this));
      }

   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.initSavedStateHandle();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Null here means initSavedStateHandle found no component-holder application, so there is
      // nothing to clear.
      if(this.savedStateHandleHolder != null) {
         this.savedStateHandleHolder.clear();
      }

   }
}
