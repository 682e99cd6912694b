/*
 * Shows one survey page and picks its content by page type. An instructions page gets an
 * InstructionsFragment, a question page gets its title and text plus one QuestionFragment per
 * question, and a final page gets a QuestionFinalFragment and notifies the host. The page, the
 * survey and the all-answered flag are read from arguments in onAttach, before any view work.
 * Child fragments go into this page's container through the activity's fragment manager and are
 * kept in mQuestionFragmentList, which the enable, disable and back-press methods walk.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.pageFragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentPageBinding
import com.mivonex.hemophilia.newversion.domain.model.Page
import com.mivonex.hemophilia.newversion.domain.model.Question
import com.mivonex.hemophilia.newversion.domain.model.Survey
import com.mivonex.hemophilia.newversion.ui.base.setHtmlText
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.finalFragment.QuestionFinalFragment
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.instructionsFragment.InstructionsFragment
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment.QuestionFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PageFragment : Hilt_PageFragment() {

    /**
     * Callbacks to the host activity. Next goes to onClickNextPage on question pages and to
     * onClickFinishSurvey on final pages, and onFinalPageShowed fires while a final page's view is
     * being configured.
     */
    interface OnFragmentPageListener {
        fun onClickNextPage()
        fun onClickFinishSurvey()
        fun onFinalPageShowed()
    }

    companion object {
        const val ARG_EXTRA_PAGE = "ARG_EXTRA_PAGE"
        const val ARG_EXTRA_SURVEY = "ARG_EXTRA_SURVEY"
        const val ARG_EXTRA_ALL_QUESTIONS_RESPONDED = "ARG_EXTRA_ALL_QUESTIONS_RESPONDED"

        /**
         * allQuestionsResponded defaults to false, which leaves the Next button disabled once
         * configView applies it.
         */
        fun newInstance(
            page: Page,
            survey: Survey,
            allQuestionsResponded: Boolean = false
        ): PageFragment {
            val bundle = Bundle().apply {
                putSerializable(ARG_EXTRA_PAGE, page)
                putSerializable(ARG_EXTRA_SURVEY, survey)
                putBoolean(ARG_EXTRA_ALL_QUESTIONS_RESPONDED, allQuestionsResponded)
            }
            return PageFragment().apply { arguments = bundle }
        }
    }

    private lateinit var mOnFragmentPageListener: OnFragmentPageListener

    private lateinit var mPage: Page
    private lateinit var mSurvey: Survey
    /**
     * Overwritten by getExtras in onAttach, then kept in step with the button by
     * enableContinueButton so a recreated view restores the same state.
     */
    private var mAllQuestionsResponded = true

    private var _binding: FragmentPageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /** Fragments added to this page **/
    private val mQuestionFragmentList = mutableListOf<Fragment>()

    /** Ids of the questions to disable once their fragments are created **/
    private var mDisableQuestionsOnCreateView = listOf<String>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement the listener fails fast here, before the page can be
        // shown.
        if (context is OnFragmentPageListener) {
            mOnFragmentPageListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentQuestionListener")
        }
        // Runs here so mPage and mSurvey are set before onCreateView and onViewCreated read them.
        getExtras()
    }

    fun enableContinueButton(enable: Boolean) {
        // Before the view exists, or after it is destroyed, the call is ignored and the stored
        // flag stays as it was.
        if (_binding != null) {
            binding.fragmentPageButtonNext.isEnabled = enable
            mAllQuestionsResponded = enable
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onCreateOptionsMenu clears the menu and lets the activity fill it, so the page shows the
        // activity's items.
        setHasOptionsMenu(true)
        _binding = FragmentPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setDisableQuestionsOnCreateView(mDisableQuestionsOnCreateView)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        activity?.onCreateOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configView()
        binding.fragmentPageButtonNext.setOnClickListener { onClickNextPage() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Pops one back-stack entry for each question fragment this page added to the back stack, then
     * one more for this page itself, so the count must stay in step with mQuestionFragmentList.
     */
    fun onBackPressed() {
        // Only question fragments were added with addToBackStack. Instructions and final fragments
        // were not, so a page with three questions pops four entries.
        mQuestionFragmentList.filterIsInstance<QuestionFragment>().forEach { _ ->
            activity?.supportFragmentManager?.popBackStack()
        }
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun configQuestionsView() {
        // page title
        if (!mPage.title.isNullOrEmpty()) {
            binding.fragmentPageLayoutTitle.visibility = View.VISIBLE
            binding.fragmentPageTvTitle.visibility = View.VISIBLE
            binding.fragmentPageTvTitle.setHtmlText(mPage.title)
        }

        // page text
        if (!mPage.text.isNullOrEmpty()) {
            binding.fragmentPageLayoutTitle.visibility = View.VISIBLE
            binding.fragmentPageTvText.visibility = View.VISIBLE
            binding.fragmentPageTvText.setHtmlText(mPage.text)
        }

        // The title block is shown if either title or text is present and hidden only when both
        // are missing.
        if (mPage.title.isNullOrEmpty() && mPage.text.isNullOrEmpty())
            binding.fragmentPageLayoutTitle.visibility = View.GONE

        // add page questions to the view
        mPage.questions.forEach { question ->
            addQuestionFragment(question)
        }
    }

    fun disableQuestions(questionIdsList: List<String>) {
        // Instructions and final fragments in the list are skipped, and the whole id list goes to
        // each question fragment.
        mQuestionFragmentList.forEach { questionFragment ->
            when (questionFragment) {
                is QuestionFragment -> questionFragment.disableQuestionFragment(questionIdsList)
            }
        }
    }

    fun enableQuestions(questionIdsList: List<String>) {
        mQuestionFragmentList.forEach { questionFragment ->
            when (questionFragment) {
                is QuestionFragment -> questionFragment.enableQuestionFragment(questionIdsList)
            }
        }
    }

    private fun addQuestionFragment(question: Question) {
        // check if exists a previously answered answer
        val reloadedAnswer = mSurvey.answers?.find { it.questionId == question.id }

        // construct fragment to show the question
        val questionFragment = QuestionFragment.newInstance(
            question,
            reloadedAnswer,
            mSurvey.locale
        )

        // add fragment
        val tag = QuestionFragment::class.java.simpleName + "-" + question.id
        // The tag "QuestionFragment-" plus the question id names both the back-stack entry and the
        // fragment. If the activity is null, nothing is added, but the fragment is still recorded
        // below.
        activity?.supportFragmentManager?.beginTransaction()
            ?.addToBackStack(tag)
            ?.add(R.id.fragment_page_container_linear_layout, questionFragment, tag)?.commit()

        // add to fragment list
        mQuestionFragmentList.add(questionFragment)

        // Only ids stored before configView runs reach these fragments, so
        // setDisableQuestionsOnCreateView must be called before the view is created to take
        // effect.
        if (mDisableQuestionsOnCreateView.isNotEmpty()) {
            questionFragment.setDisableQuestionsOnCreateView(mDisableQuestionsOnCreateView)
        }
    }

    private fun addFinalFragment() {
        val finalFragment = QuestionFinalFragment.newInstance(mPage)

        // Not added to the back stack, so onBackPressed pops nothing for it.
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.fragment_page_container_linear_layout, finalFragment)?.commit()
        mQuestionFragmentList.add(finalFragment)
    }

    private fun addInstructionsFragment() {
        val instructionsFragment = InstructionsFragment.newInstance(mSurvey, mPage)
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.fragment_page_container_linear_layout, instructionsFragment)?.commit()
        mQuestionFragmentList.add(instructionsFragment)
    }

    private fun configView() {
        // Instructions are checked first, then question, then final. A page matching none of the
        // three gets only the footnote handling.
        when {
            mPage.isTypeInstructions -> {
                addInstructionsFragment()
                binding.fragmentPageButtonNext.visibility = View.GONE
            }
            mPage.isTypeQuestion -> configQuestionsView()
            mPage.isTypeFinal -> {
                addFinalFragment()
                mOnFragmentPageListener.onFinalPageShowed()
                binding.fragmentPageButtonNext.visibility = View.GONE
            }
        }

        // footnote is read as non-null here, unlike title and text.
        if (mPage.footnote.isEmpty()) {
            binding.fragmentPageFootnoteTv.visibility = View.GONE
        } else {
            binding.fragmentPageFootnoteTv.setHtmlText(mPage.footnote)
        }

        // Re-applies the flag from the arguments or from the last enable call. On instructions and
        // final pages the button is already hidden.
        enableContinueButton(mAllQuestionsResponded)
    }

    fun scrollToNextQuestion(questionY: Int) {
        // questionY is a vertical offset in the scroll content, and the horizontal position stays
        // 0.
        binding.fragmentPageNestedScrollview.smoothScrollTo(0, questionY)
    }

    /**
     * Method to get the bundle arguments
     */
    private fun getExtras() {
        // A missing or wrongly typed page or survey argument makes these casts throw.
        mPage = arguments?.get(ARG_EXTRA_PAGE) as Page
        mSurvey = arguments?.getSerializable(ARG_EXTRA_SURVEY) as Survey
        // A missing key makes getBoolean return false.
        mAllQuestionsResponded = arguments?.getBoolean(ARG_EXTRA_ALL_QUESTIONS_RESPONDED) ?: false
    }

    fun onClickNextPage() {
        // Instructions pages have no branch, and their Next button is hidden.
        when {
            mPage.isTypeQuestion -> mOnFragmentPageListener.onClickNextPage()
            mPage.isTypeFinal -> mOnFragmentPageListener.onClickFinishSurvey()
        }
    }

    fun setDisableQuestionsOnCreateView(questionIdsList: List<String>) {
        // Only stores the list. Question fragments that already exist are not updated.
        mDisableQuestionsOnCreateView = questionIdsList
    }

}
