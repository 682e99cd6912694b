package com.mivonex.hemophilia.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Observer
import com.mivonex.hemophilia.feed.activities.FeedActivity
import com.mivonex.hemophilia.ui.login.LoginActivity
import com.mivonex.hemophilia.utils.IPreferencesManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Activity para exhibir o SplashScreen do App
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    // region - Objects ----------------------------------------------------------------------------

    private var transitionHandler: Handler? = null

    // endregion

    // region - Instances --------------------------------------------------------------------------

    private val viewModel by viewModels<SplashViewModel>()

    @Inject
    lateinit var preferencesManager: IPreferencesManager

    // endregion

    // region - Observers --------------------------------------------------------------------------

    /**
     * Observer da inicialização do app
     */
    private val initOperationObserver = Observer<Unit> {
        // Navigation happens on whichever comes first: initialization finishing or the 7000 ms
        // timer.
        continueToNextScreen()
    }

    // endregion

    // region - Functions --------------------------------------------------------------------------

    /**
     * Limpar referência do handler de redirecionamento
     */
    private fun cleanTransitionHandler() {
        transitionHandler?.removeCallbacksAndMessages(null)
        transitionHandler = null
    }

    /**
     * Prosseguir para a próxima tela
     */
    private fun continueToNextScreen() {
        if (preferencesManager.isLogged()) {
            startActivityAndFinish(FeedActivity::class.java)
        } else {
            startActivityAndFinish(LoginActivity::class.java)
        }
    }

    /**
     * Configurar observables
     */
    private fun setupViewModel() {
        viewModel.initLiveData.observe(this, initOperationObserver)
    }

    /**
     * Iniciar activity e finalizar
     *
     * @param activityClass - Class<*>
     */
    private fun startActivityAndFinish(activityClass: Class<*>) {
        // Cancel the 7000 ms fallback first, so a navigation triggered by the observer is not
        // repeated when the timer fires.
        cleanTransitionHandler()
        val intent = Intent(this@SplashActivity, activityClass)
        // NEW_TASK with CLEAR_TASK removes the splash from the task, so Back does not return to
        // it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    // endregion

    // region - Lifecycle --------------------------------------------------------------------------

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate, or the system splash is not
        // kept on screen.
        val splashScreen: SplashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // Keep the splash screen visible until the next screen is opened
        splashScreen.setKeepOnScreenCondition { true }

        setupViewModel()
        viewModel.onStartApp()
    }

    /**
     * Ao pausar a activity de splash finalizar o handler pendente de redirecionamento
     */
    override fun onPause() {
        super.onPause()
        // Prevents the redirect from opening a screen while the splash is in the background.
        cleanTransitionHandler()
    }

    /**
     * Ao retomar a activity de splash, configurar o handler de redirecionamento
     *  - Após 7000ms => prosseguir para a próxima tela
     */
    override fun onResume() {
        super.onResume()
        // Each resume arms a fresh full 7000 ms timer. Pausing at 5 s and resuming waits another 7
        // s.
        val handler = Handler(Looper.getMainLooper())
        val delayToTransition = 7000
        handler.postDelayed({
            continueToNextScreen()
        }, delayToTransition.toLong())
        // Kept so onPause and startActivityAndFinish can cancel the pending redirect.
        transitionHandler = handler
    }

    // endregion
}
