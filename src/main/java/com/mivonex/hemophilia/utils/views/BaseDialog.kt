/*
 * Shows a full-screen overlay view inside an activity and fades it in and out, so it works as a
 * lightweight dialog. show() gets the view from createView and wires the optional outside and
 * clear_button views to dismissal. It also registers for back presses when the activity is an
 * OnBackPressedDispatcher, then adds the view as content; once the view is attached to the window
 * it fades in and then calls onStart. dismiss() drops both weak references at once, fades the view
 * out, notifies the listener once, calls onStop and removes the view.
 */
package com.mivonex.hemophilia.utils.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.KeyboardUtil
import java.lang.ref.WeakReference

abstract class BaseDialog : OnBackPressedListener {

    protected companion object {
        const val DURATION = 250L

        /**
         * Inflates with a null parent, so layout params on the root of the layout resource are not
         * applied; show() supplies match-parent params when adding the view.
         */
        fun inflate(context: Context, @LayoutRes layoutRes: Int): View = LayoutInflater.from(context).inflate(layoutRes, null)
    }

    private var activityReference: WeakReference<Activity?>? = null
    private var viewReference: WeakReference<View?>? = null

    protected open var dismissOnOutsideTouch: Boolean = false
    var onDismissListener: ((BaseDialog) -> Unit)? = null

    private val TAG = "BaseDialog"
    /**
     * Calls the dismiss listener at most once by clearing it after use, then runs onStop; the only
     * caller is the end callback of the fade-out started in dismiss().
     */
    private fun notifyDismissed() {
        onDismissListener?.let {
            it(this)
            onDismissListener = null
        }

        onStop()
    }

    protected open fun onStart() {

    }

    protected open fun onStop() {

    }

    /**
     * Bound to the view with id outside in show(); it does nothing unless a subclass turns
     * dismissOnOutsideTouch on.
     */
    private fun onOutsideTouch(view: View) {
        if (!dismissOnOutsideTouch) {
            return
        }

        alsoOnDismissOnOutsideTouch()
        dismiss()
    }

    open fun alsoOnDismissOnOutsideTouch(withEndAction: () -> Unit = {}) {}

    /**
     * Returns false and starts nothing when no view is held, for example on a second call, because
     * the first call cleared viewReference before its fade-out ended. On true, withEndAction runs
     * after the listener, onStop and removal of the view.
     */
    open fun dismiss(withEndAction: () -> Unit = {}): Boolean {
        clearActivityReference()
        val view = viewReference?.get()
        if (view == null) {
            return false
        } else {
            clearViewReference()
        }

        createDisappearAnimation(view) {
            notifyDismissed()

            view.parent.let { it as? ViewGroup }?.removeView(view)

            withEndAction()
        }
        return true
    }

    //for button dismiss
    private fun onDismissClick(view: View) { dismiss() }

    abstract fun createView(context: Context): View

    protected open fun onViewCreated(view: View) {}

    protected open fun onViewAlreadyShowing(view: View) {
        Log.w(TAG, "already created and showing $this, $view")
    }

    fun getActivity() = activityReference?.get()

    fun getView() = viewReference?.get()

    /**
     * True from the moment show() stores the view until dismiss() begins, so it is already false
     * while the fade-out is running.
     */
    fun isShowing() = getView() != null

    /**
     * Unregisters from back presses before dropping the reference, since the activity is needed to
     * reach the dispatcher.
     */
    protected open fun clearActivityReference() {
        activityReference?.get()?.let { it as? OnBackPressedDispatcher }?.removeOnBackPressedListener(this)

        activityReference?.let {
            it.clear()
            activityReference = null
        }
    }

    protected open fun clearViewReference() {
        viewReference?.let {
            it.clear()
            viewReference = null
        }
    }

    /**
     * Always consumes the back press; the dispatcher holds this listener only between show() and
     * dismiss().
     */
    override fun onBackPressed(): Boolean {
        dismiss()

        return true
    }

    /**
     * Near-transparent start value that createAppearAnimation fades up to 1 once the view is
     * attached.
     */
    protected open fun prepareViewBeforeAppear(view: View) {
        view.alpha = 0.001f
    }

    protected open fun createAppearAnimation(view: View, onDone: () -> Unit) {
        view.animate()
                .alpha(1f)
                .setDuration(BaseDialog.DURATION)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onDone()
                    }
                })
                .start()
    }

    protected open fun createDisappearAnimation(view: View, onDone: () -> Unit) {
        view.clearAnimation()
        view.animate()
                .alpha(0f)
                .setDuration(BaseDialog.DURATION)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onDone()
                    }
                })
                .start()
    }

    /**
     * If a view is still held, only onViewAlreadyShowing runs. Because dismiss() clears the view
     * reference before fading out, calling show() during a fade-out builds and adds a second view.
     */
    fun show(activity: Activity) {
        val view = viewReference?.get()
        if (view != null) {
            onViewAlreadyShowing(view)
            return
        }

        // Closes the soft keyboard and drops focus from the focused view before the overlay is
        // added.
        activity.currentFocus?.let {
            KeyboardUtil.hide(it)
            it.clearFocus()
        }

        activityReference = WeakReference(activity)

        activity.let { it as? OnBackPressedDispatcher }?.addOnBackPressedListener(this)

        val v = createView(activity)

        v.findViewById<View?>(R.id.outside)?.let {
            // disable sounds
            it.isSoundEffectsEnabled = false
            // attach click listener
            it.setOnClickListener { view -> onOutsideTouch(view) }
        }

        //button id dismiss >> setOnClick
        v.findViewById<View?>(R.id.clear_button)?.setOnClickListener {
            view -> onDismissClick(view)
        }

        // Stored before onViewCreated so subclasses can already reach the view through getView()
        // there.
        viewReference = WeakReference(v)

        onViewCreated(v)

        prepareViewBeforeAppear(v)

        // The fade-in waits for attachment to the window, so onStart runs only after the view is
        // in the activity and fully faded in.
        v.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                createAppearAnimation(view) { onStart() }
            }

            override fun onViewDetachedFromWindow(view: View) {}
        })

        activity.window.addContentView(v, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
