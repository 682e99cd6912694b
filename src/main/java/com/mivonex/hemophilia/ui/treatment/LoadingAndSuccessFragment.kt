/*
 * Shows a progress view until a host calls showSuccess, which hides it, sets the message and fades
 * in the success image and text together. newInstance stores an optional text in the arguments
 * bundle, and getExtras reads it back into mTextToShowOnLoading.
 */
package com.mivonex.hemophilia.ui.treatment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation

import com.mivonex.hemophilia.databinding.FragmentLoadingAndSuccessBinding
import com.mivonex.hemophilia.ui.common.BaseFragment

class LoadingAndSuccessFragment : BaseFragment() {

    private lateinit var binding: FragmentLoadingAndSuccessBinding
    private var mTextToShowOnLoading: String? = null

    /**
     * Fades the view from fully transparent to opaque over 400 ms and makes it visible as the
     * animation starts.
     */
    private fun animateViewAlpha(view: View) {
        with(AlphaAnimation(0f, 1f)) {
            duration = 400
            view.startAnimation(this)
            view.visibility = View.VISIBLE
        }
    }

    private fun getExtras() {
        arguments?.run {
            mTextToShowOnLoading = getString(ARGS_EXTRA_TEXT_TO_SHOW_ON_LOADING)
        }
    }

    private fun hideLoading() {
        binding.fragmentLoadingAndSuccessProgressLoading.visibility = View.GONE
    }

    private fun prepareTextViewToShow() {
        binding.fragmentLoadingAndSuccessLayoutSuccessTv.text = mTextToShowOnLoading
    }

    private fun showSuccessViews() {
        binding.fragmentLoadingAndSuccessLayoutSuccessIv.run {
            animateViewAlpha(this)
        }
        binding.fragmentLoadingAndSuccessLayoutSuccessTv.run {
            animateViewAlpha(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLoadingAndSuccessBinding.inflate(inflater, container, false)
        prepareTextViewToShow()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        getExtras()
    }

    /**
     * Needs onCreateView to have run first, because accessing the lateinit binding earlier throws;
     * the passed text replaces any text already shown.
     */
    fun showSuccess(text: String?) {
        hideLoading()
        binding.fragmentLoadingAndSuccessLayoutSuccessTv.text = text
        showSuccessViews()
    }

    companion object {
        private const val ARGS_EXTRA_TEXT_TO_SHOW_ON_LOADING = "argsExtraTextToShowOnLoading"

        /**
         * Both builders go through getBundle, so the text travels in the fragment arguments under
         * a private key.
         */
        fun newInstance(textToShowOnLoading: String?): LoadingAndSuccessFragment =
            LoadingAndSuccessFragment().apply {
                arguments = getBundle(textToShowOnLoading)
            }

        fun getBundle(textToShowOnLoading: String?): Bundle = Bundle().apply {
            putString(ARGS_EXTRA_TEXT_TO_SHOW_ON_LOADING, textToShowOnLoading)
        }
    }
}
