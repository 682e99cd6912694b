/*
 * Shows the text of one survey Page as a title. newInstance stores the Page in the arguments
 * bundle, onCreateView reads it back before inflating the layout, and onViewCreated copies its
 * text into the title view.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.finalFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivonex.hemophilia.databinding.FragmentQuestionFinalBinding
import com.mivonex.hemophilia.newversion.domain.model.Page

class QuestionFinalFragment : Hilt_QuestionFinalFragment() {

    private var mPage: Page? = null

    private var _binding: FragmentQuestionFinalBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; if it is read outside that window, the !!
     * throws.
     */
    private val binding get() = _binding!!

    private fun getExtras() {
        // The arguments must hold a Page under ARG_EXTRA_PAGE, because the cast to a non-null Page
        // fails on a missing value.
        mPage = arguments?.getSerializable(ARG_EXTRA_PAGE) as Page
    }

    private fun configView() {
        binding.fragmentQuestionFinalTvTitle.text = mPage?.text
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        getExtras()
        _binding = FragmentQuestionFinalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not hold on to the destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configView()
    }

    companion object {

        val ARG_EXTRA_PAGE = "ARG_EXTRA_PAGE"

        fun newInstance(page: Page): QuestionFinalFragment {
            val fragment = QuestionFinalFragment()
            val args = Bundle()
            args.putSerializable(ARG_EXTRA_PAGE, page)
            fragment.arguments = args
            return fragment
        }
    }
}
