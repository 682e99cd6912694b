/*
 * Runs the login screen: it hosts a login fragment, follows the login state published by the
 * credentials view model, and hands over to the main activity once a session exists. onCreate
 * inflates the binding and sets up the view model and its observer. It then asks for the dynamic
 * config, attaches or reuses the fragment, and 500 ms later plays a staged intro animation. The
 * observer drives the fragment's progress dialog and chooses the outcome: success opens the main
 * activity, a not-found error opens Google registration, and any other failure becomes a toast.
 * onResume skips the form when the stored session already has an active username.
 */
package com.mivonex.hemophilia.ui.login

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.config.AppConfig
import com.mivonex.hemophilia.databinding.ActivityLoginBinding
import com.mivonex.hemophilia.newversion.data.exception.ApiClientException
import com.mivonex.hemophilia.newversion.data.exception.ApiNotFoundException
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.ui.login.viewmodel.CredentialsViewModel
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.ToastUtils
import com.mivonex.hemophilia.utils.debug.DebugConfigDialog
import dagger.hilt.android.AndroidEntryPoint
import java.net.HttpURLConnection
import javax.inject.Inject

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {
    @Inject
    lateinit var preferencesManager: IPreferencesManager

    lateinit var binding: ActivityLoginBinding

    private lateinit var mLoginFragment: LoginFragment

    private lateinit var credentialsViewModel: CredentialsViewModel

    /**
     * Returns true without adding any items, so the options menu has nothing in it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first. Both checks must pass: a logged flag whose
        // active username is null or empty leaves the login form on screen.
        if (preferencesManager.isLogged() && ensureActiveAccount()) {
            startMainActivityDelayed("AppStart")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decor, so the start
        // background can draw under the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // The view model must exist before getDynamicConfig, which calls into it. mLoginFragment
        // is assigned in addLoginFragment before the observer can deliver any state, because
        // LiveData only dispatches once the activity is started.
        initViewModel()
        getDynamicConfig()
        addLoginFragment()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            // The delayed task can fire after the activity is closing, so it returns early rather
            // than animating views of a finished activity.
            if (isDestroyed || isFinishing) return@postDelayed
            animateOnStart()
        }, 500)
    }

    private fun initViewModel() {
        credentialsViewModel =
            ViewModelProvider(this).get(CredentialsViewModel::class.java)
        // Bound to this activity's lifecycle: states arrive only while it is started, and the
        // observer is removed on destroy.
        credentialsViewModel.loginLiveData.observe(
            this,
            loginObserver
        )
    }


    private fun getDynamicConfig() {
        credentialsViewModel.getInitialDynamicConfig()
    }

    private fun isExternalLogin(): Boolean {
        // Decided only by the launching intent's action. The result is passed to the main activity
        // as an extra.
        return intent != null && "com.mivonex.hemophilia.LOGIN_MIVONEX_ACTION" == intent.action
    }

    private fun setupDebugDialog() {
        binding.startLogo.setOnLongClickListener {
            DebugConfigDialog { hostname: String?, backend: String? ->
                credentialsViewModel.logIn(
                    hostname!!,
                    backend!!
                )
            }.show(this)
            false
        }
    }

    private fun showLoading(message: String) {
        mLoginFragment.displayProgressDialog(message)
    }

    private fun hideLoading() {
        mLoginFragment.dismissProgressDialog()
    }

    private fun startMainActivityDelayed(startReason: String) {
        // Posts with a 1 ms delay, so the launch and finish() run on a later main-loop pass
        // instead of inside onResume or the observer callback.
        Handler()
            .postDelayed({ startMainActivity(startReason) }, 1)
    }

    private fun startMainActivity(startReason: String) {
        val intent = Intent(this, AppConfig.MAIN_ACTIVITY)
        // CLEAR_TASK together with NEW_TASK empties the existing task, so Back from the main
        // activity cannot return here. finish() also ends this instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("EXTRA_ACTIVITY_IS_EXTERNAL_LOGIN", isExternalLogin())
        intent.putExtra("EXTRA_START_REASON", startReason)
        startActivity(intent)
        finish()
    }

    private fun addLoginFragment() {
        val fm = supportFragmentManager
        // After recreation, the fragment manager restores the fragment under TAG, and reusing it
        // avoids a second copy. Both branches assign mLoginFragment because showLoading,
        // hideLoading and onActivityResult use it without a check.
        val fragment = fm.findFragmentByTag(LoginFragment.TAG) as LoginFragment?
        if (fragment == null) {
            mLoginFragment = LoginFragment.newInstance()
            val transaction = fm.beginTransaction()
            transaction.replace(R.id.fragment_login_container, mLoginFragment, LoginFragment.TAG)
                .commit()
        } else {
            mLoginFragment = fragment
        }
    }

    private val loginObserver =
        Observer { resourceState: ResourceState<*> ->
            if (resourceState.isSuccess()) {
                hideLoading()
                startMainActivityDelayed("Login")
            } else if (resourceState.isFailure()) {
                hideLoading()
                val exception = resourceState.exceptionOrNull()
                // A not-found error is treated as "no account yet", so the user is sent to
                // Google-based registration instead of seeing an error toast.
                if (exception is ApiNotFoundException) {
                    trySignUpWithGoogleAccount()
                } else {
                    val message = getLoginErrorMessage(exception)
                    showErrorMessage(message)
                }
            } else if (resourceState.isLoading()) {
                showLoading(getString(R.string.label_login_tag))
            }
        }

    /**
     * Maps a failure to a message. For example, an ApiClientException with status 401 or 403 gives
     * the incorrect email or password text. A 422 whose message contains "Invalid or missing
     * account type." gives the account-exists-on-another-app text, while any other 422 or a 500
     * gives the network issue text. A NetworkConnectionException gives the network error text. A
     * null or any other exception falls back to the network issue text.
     */
    private fun getLoginErrorMessage(exception: Throwable?): String {
        val id: Int
        if (exception is ApiClientException) {
            id = when (exception.statusCode) {
                HttpURLConnection.HTTP_FORBIDDEN, HttpURLConnection.HTTP_UNAUTHORIZED -> R.string.account_data_incorrect_email_or_password
                422 -> {
                    if (exception.message != null
                        && exception.message!!.contains("Invalid or missing account type.")
                    ) R.string.account_exists_on_another_app
                    else R.string.account_network_issue
                }
                else -> R.string.account_network_issue
            }
        } else if (exception is NetworkConnectionException) {
            id = R.string.account_network_error
        } else {
            id = R.string.account_network_issue
        }
        return resources.getString(id)
    }

    private fun showErrorMessage(message: String) {
        // Wrapped in runOnUiThread so the dialog dismissal and the toast happen on the main thread
        // whichever thread calls this.
        runOnUiThread {
            hideLoading()
            ToastUtils.showText(
                this@LoginActivity,
                message,
                ToastUtils.Style.ALERT
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result is passed on to the login fragment after the default handling.
        mLoginFragment.onActivityResult(requestCode, resultCode, data)
    }

    private fun trySignUpWithGoogleAccount() {
        val activityIntent = RegisterStepActivity.newActivityUsingGoogle(this)
        // NEW_TASK is added here without CLEAR_TASK, so this login activity is not finished and
        // stays below registration.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(activityIntent)
    }

    private fun ensureActiveAccount(): Boolean {
        // A null username and an empty one both give false.
        return preferencesManager.getActiveUsernameSafe()?.isNotEmpty() ?: false
    }

    /**
     * Plays three stages in sequence. First, for 500 ms, the logo grows from 0.45 to full size and
     * fades in. Second, for 500 ms, the background fades out while the logo shrinks back to 0.45
     * and slides left. Third, the logo fades out while the reference logo fades in, and in the
     * same stage the fragment container slides up and fades in over 700 ms.
     */
    private fun animateOnStart() {
        val background = binding.startBackground
        val logo = binding.startLogo
        val logoReference = binding.loginLogoReference
        val fragmentContainer = binding.fragmentLoginContainer

        // Every animated property is reset first, so the visible state matches each animator's
        // start value whatever the layout set.
        background.alpha = 1F
        logo.alpha = 1F
        logo.translationX = 0f
        logo.scaleX = 1F
        logo.scaleY = 1F
        logoReference.alpha = 0F
        logoReference.scaleX = 1F
        logoReference.scaleY = 1F
        fragmentContainer.alpha = 0F
        // Starts the form one full display height below its place, using system display metrics
        // rather than this window's. fragmentMove below animates from this value to 0.
        fragmentContainer.translationY = Resources.getSystem().displayMetrics.heightPixels.toFloat()

        // A fixed offset of 119.5 dp to the left, converted to pixels. For example, at density 2.0
        // this is -239 px.
        val translationX = -119.5F * (logo.resources.displayMetrics.density)

        //Logo scale up
        val logoScaleX =
            ObjectAnimator.ofFloat(logo, View.SCALE_X, 0.45F, 1F).apply {
                duration = 500L
                interpolator = AccelerateDecelerateInterpolator()
            }
        val logoScaleY =
            ObjectAnimator.ofFloat(logo, View.SCALE_Y, 0.45F, 1F).apply {
                duration = 500L
                interpolator = AccelerateDecelerateInterpolator()
            }
        val logoFadeIn =
            ObjectAnimator.ofFloat(logo, View.ALPHA, 0F, 1F).apply {
                duration = 500L
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // The logo has no hardware layer while it fades in. One is set when the
                        // fade-in ends, and the logo is made visible.
                        logo.setLayerType(View.LAYER_TYPE_NONE, null)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        logo.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                        logo.visibility = View.VISIBLE
                    }
                })
            }

        //Logo and background scale down and move
        val logoScaleX2 =
            ObjectAnimator.ofFloat(logo, View.SCALE_X, 1F, 0.45F).apply {
                duration = 500L
                interpolator = LinearInterpolator()
            }
        val logoScaleY2 =
            ObjectAnimator.ofFloat(logo, View.SCALE_Y, 1F, 0.45F).apply {
                duration = 500L
                interpolator = LinearInterpolator()
            }
        val logoFadeOut =
            ObjectAnimator.ofFloat(logo, View.ALPHA, 1F, 0F).apply {
                duration = 500L
                interpolator = LinearInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // The fade-out runs on a hardware layer. The layer is released at the end,
                        // and the logo is set to GONE so it no longer takes part in layout.
                        logo.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        logo.setLayerType(View.LAYER_TYPE_NONE, null)
                        logo.visibility = View.GONE
                    }
                })
            }
        val logoMove =
            ObjectAnimator.ofFloat(logo, View.TRANSLATION_X, 0F, translationX).apply {
                duration = 500L
                interpolator = LinearInterpolator()
            }
        val backgroundFadeOut =
            ObjectAnimator.ofFloat(background, View.ALPHA, 1F, 0F).apply {
                duration = 500L
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Once transparent, the background is set to GONE so it stops drawing over
                        // the form.
                        background.visibility = View.GONE
                    }
                })
            }

        //Reference logo fade in
        val logoReferenceFadeIn =
            ObjectAnimator.ofFloat(logoReference, View.ALPHA, 0F, 1F).apply {
                duration = 500L
                interpolator = LinearInterpolator()
            }

        //Fragment fade in and move up
        val fragmentMove =
            ObjectAnimator.ofFloat(
                fragmentContainer,
                View.TRANSLATION_Y,
                fragmentContainer.translationY,
                0F
            ).apply {
                duration = 700L
                interpolator = LinearInterpolator()
            }
        val fragmentFade =
            ObjectAnimator.ofFloat(fragmentContainer, View.ALPHA, 0F, 1F).apply {
                duration = 700L
                interpolator = LinearInterpolator()
            }

        //Animation sets
        val firstStage = AnimatorSet().apply {
            playTogether(logoScaleX, logoScaleY, logoFadeIn)
        }
        val secondStage = AnimatorSet().apply {
            playTogether(backgroundFadeOut, logoMove, logoScaleX2, logoScaleY2)
        }
        val lastStagePreparation1 = AnimatorSet().apply {
            playTogether(logoFadeOut, logoReferenceFadeIn)
        }
        val logoFadeOutDuration = lastStagePreparation1.duration
        val lastStagePreparation2 = AnimatorSet().apply {
            playTogether(fragmentMove, fragmentFade)
            if (logoFadeOutDuration > 0L) startDelay = 200L
        }
        val thirdStage = AnimatorSet().apply {
            // The logo swap and the form's entry are grouped into one set, so both begin when the
            // second stage ends.
            playTogether(lastStagePreparation1, lastStagePreparation2)
        }
        AnimatorSet().apply {
            playSequentially(firstStage, secondStage, thirdStage)
        }.start()
    }

    companion object {
        /**
         * The class's simple name, usable as a tag.
         */
        val TAG: String = LoginActivity::class.java.simpleName

        /**
         * Builds an explicit intent for this activity with no action or extras. isExternalLogin
         * therefore reports false for activities started this way.
         */
        fun intent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }
    }
}
