/*
 * Shows one survey question: an HTML title, an optional preface and a RecyclerView whose adapter
 * draws the answer rows and reports single-choice, multi-choice, scale and free-text input through
 * callbacks. The question, a previous answer and a locale arrive as arguments. onViewCreated reads
 * them, builds the list and only then tells the activity-scoped SurveysViewModel the fragment is
 * ready. Answers go out through the host activity, which must implement
 * OnFragmentQuestionListener. The host can also disable or enable the fragment by question id,
 * which lays a clickable grey overlay over it and clears the shown selection.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentQuestionBinding
import com.mivonex.hemophilia.newversion.domain.model.Answer
import com.mivonex.hemophilia.newversion.domain.model.Question
import com.mivonex.hemophilia.newversion.ui.base.setHtmlText
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.viewmodel.SurveysViewModel
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.ITextSpeaker
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment.adapter.ItemQuestionChoice
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment.adapter.ItemQuestionMultiChoice
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment.adapter.QuestionListRVAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class QuestionFragment : Hilt_QuestionFragment() {

    companion object {
        /**
         * Stores everything in the arguments Bundle, which getExtras reads back under the same
         * keys. A null answer is stored as a null entry and comes back as null.
         */
        fun newInstance(question: Question, answer: Answer? = null, locale: String): QuestionFragment {
            val fragment = QuestionFragment()
            val args = Bundle()
            args.putSerializable(ARG_EXTRA_QUESTION, question)
            args.putSerializable(ARG_EXTRA_ANSWER, answer)
            args.putString(ARG_EXTRA_LOCALE_STRING, locale)
            fragment.arguments = args
            return fragment
        }

        const val ARG_EXTRA_QUESTION = "ARG_EXTRA_QUESTION"
        const val ARG_EXTRA_ANSWER = "ARG_EXTRA_ANSWER"
        const val ARG_EXTRA_LOCALE_STRING = "ARG_EXTRA_LOCALE_STRING"
    }

    private var _binding: FragmentQuestionBinding? = null
    /**
     * Non-null access to the binding inflated in onCreateView; reading it before then throws.
     */
    private val binding get() = _binding!!

    private var mQuestion: Question? = null
    private var mAnswerPrevious: Answer? = null
    private var mRvAdapter: QuestionListRVAdapter? = null
    private var mLocaleString: String? = null
    private var mOnFragmentQuestionListener: OnFragmentQuestionListener? = null
    private lateinit var viewModel: SurveysViewModel
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Ids handed over before the view exists; configView applies them once the adapter has been
     * built.
     */
    private var mDisableQuestionsOnCreateView: List<String> = emptyList()
    private var speaker: ITextSpeaker? = null
    private var relativeLayoutDisabled: RelativeLayout? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fetches the shared view model as soon as an activity is attached; onViewCreated fetches
        // it again and gets the same activity-scoped instance.
        createViewModel()

        // The host must implement the listener, otherwise attaching fails with a RuntimeException.
        if (context is OnFragmentQuestionListener) {
            mOnFragmentQuestionListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentQuestionListener")
        }

        // Speech is optional: without an ITextSpeaker host, title clicks and onPause do nothing.
        if (context is ITextSpeaker) speaker = context

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentQuestionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        speaker?.stopSpeak()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createViewModel()
        // Order matters: configView needs mQuestion from getExtras, and the view model is told the
        // fragment is ready only after the adapter is attached.
        getExtras()
        configView()
        viewModel.onQuestionFragmentReady()
    }

    fun setDisableQuestionsOnCreateView(questionIdsList: List<String>) {
        mDisableQuestionsOnCreateView = questionIdsList
    }

    fun disableQuestionFragment(questionIdsList: List<String>) {
        // Acts only when this fragment's question id is in the list; for example, ids ["q1","q3"]
        // disable question q3 but leave q2 untouched.
        val questionId = questionIdsList.firstOrNull { it == mQuestion?.id }
        questionId?.let {
            addLayoutToAvoidClicks()
            mRvAdapter?.setIsQuestionEnabled(false)
            // Clears only the selection drawn by the adapter; the listener is not called and
            // mAnswerPrevious keeps its values.
            deleteAnswer()
        }
    }

    private fun deleteAnswer(){
        mRvAdapter?.setChoiceSelected(null)
        mRvAdapter?.notifyDataSetChanged()
    }

    fun enableQuestionFragment(questionIdsList: List<String>) {
        val questionId = questionIdsList.firstOrNull { it == mQuestion?.id }
        questionId?.let {
            // The overlay is hidden rather than removed, so the next disable shows the same one
            // again.
            relativeLayoutDisabled?.visibility = View.GONE
            view?.alpha = 1.0f
            mRvAdapter?.setIsQuestionEnabled(true)
        }
    }

    //Superpone una capa sobre el fragmento para que no se pueda clickear nada
    private fun addLayoutToAvoidClicks() {
        // Created once per view and then only shown again, so repeated disables never stack overlays. Its
        // height is the list's height at the moment of the call.
        if (relativeLayoutDisabled == null || (view != null && relativeLayoutDisabled?.parent !== view)) {
            relativeLayoutDisabled = RelativeLayout(context)
            val height = view?.findViewById<View>(R.id.fragment_question_rv)!!.height
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
            relativeLayoutDisabled!!.layoutParams = params
            // The raised elevation draws the overlay above its siblings, and being clickable lets
            // it take the touches meant for the rows beneath.
            relativeLayoutDisabled!!.elevation = 20f
            relativeLayoutDisabled!!.isClickable = true
            relativeLayoutDisabled!!.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.light_grey_alpha))
            view?.alpha = 0.5f
            //Add the view
            val layout = view as ViewGroup
            layout.addView(relativeLayoutDisabled)
        } else {
            relativeLayoutDisabled!!.visibility = View.VISIBLE
            relativeLayoutDisabled!!.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.light_grey_alpha))
            view?.alpha = 0.5f
        }
    }

    private fun createViewModel() {
        // Scoped to the activity, so every question fragment in it shares one SurveysViewModel.
        viewModel = ViewModelProvider(requireActivity()).get(SurveysViewModel::class.java)
    }

    private fun getExtras() {
        // The cast to a non-null Question throws if the argument is missing; the answer cast
        // accepts null.
        mQuestion = arguments?.get(ARG_EXTRA_QUESTION) as Question
        mAnswerPrevious = arguments?.get(ARG_EXTRA_ANSWER) as Answer?
        mLocaleString = arguments?.getString(ARG_EXTRA_LOCALE_STRING)
    }

    private fun configView() {
        binding.fragmentQuestionTvTitle.setHtmlText(mQuestion?.text)
        // Reads the title aloud as currently displayed in the view.
        binding.fragmentQuestionTvTitle.setOnClickListener {
            val text = binding.fragmentQuestionTvTitle.text.toString()
            speaker?.speak(text)
        }
        // The preface is made visible only for a non-empty preface; otherwise its visibility is
        // left unchanged.
        if (mQuestion?.preface?.isNotEmpty() == true){
            binding.fragmentQuestionTvPreface.visibility = View.VISIBLE
            binding.fragmentQuestionTvPreface.setHtmlText(mQuestion?.preface)
        }
        configRecyclerView(mQuestion!!)
        // Runs after configRecyclerView so the disable reaches the new adapter.
        if (mDisableQuestionsOnCreateView.isNotEmpty()) disableQuestionFragment(mDisableQuestionsOnCreateView)
    }

    private fun configRecyclerView(question: Question) {
        mLayoutManager = if (question.isTypeChoiceHorizontal()) {
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        } else {
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        binding.fragmentQuestionRv.layoutManager = mLayoutManager

        // Choice clicks go through onClickSingleChoice or onClickMultiChoice, while scale progress
        // and typed text go straight to the listener; the previous answer is passed in for the
        // adapter to start from.
        mRvAdapter = QuestionListRVAdapter(
            question,
            {choice -> onClickSingleChoice(question, choice)},
            {seekbar -> mOnFragmentQuestionListener?.onScaleQuestionProgressChange(question, seekbar.progress)},
            {multiQuestion -> onClickMultiChoice(question, multiQuestion)},
            {mEditText -> mOnFragmentQuestionListener?.onFreeTextQuestionChange(question, mEditText.text)},
            mAnswerPrevious
        )
        binding.fragmentQuestionRv.adapter = mRvAdapter
    }

    private fun onClickSingleChoice(question: Question, choice: ItemQuestionChoice) {
        // A single choice always yields a one-element list, replacing any earlier selection.
        val answerList = ArrayList<String>()
        answerList.add(choice.choice.key)
        saveAnswerListInSurvey(answerList)
        mRvAdapter?.setChoiceSelected(Answer(question.id,answerList))
        mRvAdapter?.notifyDataSetChanged()
    }

    private fun onClickMultiChoice(question: Question, choice: ItemQuestionMultiChoice) {
        // Toggles the key in the previous answer: with ["a","b"], clicking "b" leaves ["a"] and
        // clicking "c" gives ["a","b","c"]; with no or empty values, a new Answer holding ["c"] is
        // created.
        if (mAnswerPrevious?.answerValues?.contains(choice.multiple.key) == true) {
            mAnswerPrevious?.answerValues?.remove(choice.multiple.key)
        } else if (mAnswerPrevious?.answerValues?.isNotEmpty() == true) {
            mAnswerPrevious?.answerValues?.add(choice.multiple.key)
        } else {
            mAnswerPrevious = Answer (question.id, arrayListOf(choice.multiple.key))
        }
        mRvAdapter?.setChoiceSelected(mAnswerPrevious!!)
        mRvAdapter?.notifyDataSetChanged()

        // answerValues is non-null here, since every branch above leaves a list in place.
        saveAnswerListInSurvey(mAnswerPrevious!!.answerValues!!)
    }

    private fun saveAnswerListInSurvey(list: MutableList<String>) {
        // The bottom edge of the fragment's view in its parent, e.g. y 300 plus height 200 gives
        // 500; with no view, nothing is reported.
        val yPosition = view?.y?.toInt()?.plus(view?.height ?: 0)
        yPosition?.let { mOnFragmentQuestionListener?.onClickQuestion(mQuestion!!, list, it) }
    }

    /**
     * Implemented by the host activity to receive answers as they change.
     */
    interface OnFragmentQuestionListener {
        fun onClickQuestion(question: Question, answer: MutableList<String>, questionYPosition: Int)
        fun onScaleQuestionProgressChange(question: Question, progress: Int)
        fun onFreeTextQuestionChange(question: Question, resultWritten:String)
    }
}
