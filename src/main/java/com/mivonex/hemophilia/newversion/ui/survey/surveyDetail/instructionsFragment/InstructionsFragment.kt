/*
 * Shows the opening screen of a survey: its date, a title, instructions and a button to begin.
 * newInstance puts the Survey and Page in the arguments, onCreateView reads them back and inflates
 * the layout, and onViewCreated fills the views from them. The host Context must implement
 * OnFragmentInstructionsListener, which onAttach checks, and a button tap is passed to its
 * onClickInitSurvey.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.instructionsFragment

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentInstructionsBinding
import com.mivonex.hemophilia.newversion.domain.model.Page
import com.mivonex.hemophilia.newversion.domain.model.Survey
import com.mivonex.hemophilia.newversion.ui.base.setHtmlText

class InstructionsFragment : Hilt_InstructionsFragment() {

    private var mSurvey: Survey? = null
    private var mPage: Page? = null
    private var mOnFragmentInstructionsListener: OnFragmentInstructionsListener? = null

    private var _binding: FragmentInstructionsBinding? = null
    private val binding get() = _binding!!

    interface OnFragmentInstructionsListener {
        fun onClickInitSurvey()
        fun onClickResumeSurvey()
    }

    private fun getExtras() {
        mSurvey = arguments?.getSerializable(ARG_EXTRA_SURVEY) as Survey
        mPage = arguments?.getSerializable(ARG_EXTRA_PAGE) as Page
    }

    private fun configView() {

        binding.fragmentInstructionsBtInit.setOnClickListener {
            onClickInit()
        }

        // The survey timestamp is multiplied by 1000, so it is read as seconds and passed on as
        // milliseconds (60 becomes 60000). With no survey, the current time is shown instead, and
        // FORMAT_SHOW_YEAR adds the year to the date.
        binding.fragmentInstructionsTvDate.text = DateUtils.formatDateTime(context, mSurvey?.let { it.timestamp * 1000 } ?: System.currentTimeMillis(), DateUtils.FORMAT_SHOW_YEAR)

        val title = if(mPage != null ) mPage?.title else null
        // A null or empty title leaves the layout's own text in place.
        if(!title.isNullOrEmpty()) {
            binding.fragmentInstructionsTvTitle.setHtmlText(mPage?.title)
        }

        val instructions = if(mPage?.instructions != null) mPage?.instructions else null
        // The subtitle uses the page instructions first and falls back to the page text. If both
        // are empty, the subtitle is left unchanged.
        if(!instructions.isNullOrEmpty()) {
            binding.fragmentInstructionsTvSubtitle.setHtmlText(mPage?.instructions)
        } else {
            val text = if(mPage?.text != null) mPage?.text else null
            if(!text.isNullOrEmpty()) {
                binding.fragmentInstructionsTvSubtitle.setHtmlText(mPage?.text)
            }
        }

        if (mSurvey != null) {
            // Any stored answer relabels the button to continue, but a tap still calls
            // onClickInitSurvey either way.
            if (mSurvey!!.answers != null && mSurvey!!.answers.size > 0) {
                binding.fragmentInstructionsBtInit.text = getString(R.string.instructions_bt_continue)
            }
        }
    }

    private fun onClickInit() {
        mOnFragmentInstructionsListener?.onClickInitSurvey()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a Context that lacks the listener fails at once with a RuntimeException.
        if(context is OnFragmentInstructionsListener) {
            mOnFragmentInstructionsListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInstructionsListener")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing the menu removes the host's option items while this fragment is shown. This
        // callback runs only because setHasOptionsMenu(true) is called in onCreateView.
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        getExtras()
        setHasOptionsMenu(true)
        _binding = FragmentInstructionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view reference, since the fragment can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configView()
    }

    companion object {
        val ARG_EXTRA_SURVEY = "ARG_EXTRA_SURVEY"
        val ARG_EXTRA_PAGE = "ARG_EXTRA_PAGE"

        fun newInstance(survey: Survey, page: Page): InstructionsFragment {
            val fragment = InstructionsFragment()
            val args = Bundle()
            args.putSerializable(ARG_EXTRA_SURVEY, survey)
            args.putSerializable(ARG_EXTRA_PAGE, page)
            fragment.arguments = args
            return fragment
        }
    }
}
