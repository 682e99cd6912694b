/*
 * Runs one survey screen by screen. The Survey arrives serialized in the intent extras, or is
 * fetched through SurveysViewModel by an id taken from the extras or from a deep-link path. Each
 * shown page becomes a PageFragment pushed onto two parallel stacks that back navigation pops.
 * Fragment callbacks write answers into mSurvey.answers, then re-check page completeness and
 * disableIf rules to drive the continue button and disabled questions. jumpIf rules choose the
 * next page, saves go through view-model LiveData, and a finishing save closes the activity after
 * a delay.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail

import androidx.lifecycle.ViewModelProvider
import android.accounts.NetworkErrorException
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.domain.model.Answer
import com.mivonex.hemophilia.newversion.domain.model.Page
import com.mivonex.hemophilia.newversion.domain.model.Question
import com.mivonex.hemophilia.newversion.domain.model.Survey
import com.mivonex.hemophilia.newversion.ui.base.snackBar
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.SurveyListActivity
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.viewmodel.SurveysViewModel
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.instructionsFragment.InstructionsFragment
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.pageFragment.PageFragment
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment.QuestionFragment
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.utils.AnimationUtils
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * PageFragment, QuestionFragment and InstructionsFragment report user actions through the listener
 * interfaces, and all survey state is held in the fields below.
 */
@AndroidEntryPoint
class SurveyDetailActivity :
	Hilt_SurveyDetailActivity(),
	QuestionFragment.OnFragmentQuestionListener,
	InstructionsFragment.OnFragmentInstructionsListener,
	PageFragment.OnFragmentPageListener,
	ITextSpeaker {
	
	companion object {
		/**
		 * Key for a serialized Survey; when present, its id also becomes mSurveyID.
		 */
		const val ARG_EXTRA_RESEARCH = "ARG_EXTRA_RESEARCH"
		/**
		 * Key for a survey id string, read only when no Survey was serialized under
		 * ARG_EXTRA_RESEARCH.
		 */
		const val ARG_EXTRA_SURVEY_ID = "ARG_EXTRA_SURVEY_ID"
	}
	
	/**
	 * Converted with toInt in showSurvey; from a deep link, only a segment that parses as an Int
	 * is accepted.
	 */
	private var mSurveyID: String? = null
	private var mCurrentPage: Page? = null
	/**
	 * Parallel to mPageList: showPageFragment pushes to both and onBackPressed pops both at the
	 * same index, so the last entry of each is the current page.
	 */
	private var mCurrentPageFragmentList = mutableListOf<PageFragment>()
	private var mPageList = mutableListOf<Page>()
	private var mSurvey: Survey? = null
	/**
	 * onCreateOptionsMenu inflates the save menu only while this is true; showMenuOptions resets
	 * it to false and invalidates the menu.
	 */
	private var mShowOptionsMenuSave = false
	/**
	 * Number of question-type pages on the back stack; shown against mNumStepsQuestion as
	 * progress.
	 */
	private var mIndexCurrentQuestion = 0
	private var mNumStepsQuestion = 0
	private lateinit var mSurveysViewModel: SurveysViewModel
	private var isLoading: Boolean = false
	/**
	 * Set by every saveAnswers call; decides whether a successful save finishes the activity and
	 * whether a failure shows the full error layout or only a snackbar.
	 */
	private var mFinishSurveyAfterClickNext: Boolean = false
	/**
	 * Created on the main looper in onCreate; carries the delayed scroll and the delayed finish,
	 * and is cleared in onDestroy.
	 */
	lateinit var mHandler: Handler
	/**
	 * Stays null until the first speak call, and is set back to null on failed initialisation or
	 * cleanup.
	 */
	private var textToSpeech: TextToSpeech? = null
	override var showProgress: Boolean = true
	
	/**
	 * Adds the answer of a question, replacing the previous one if there was any.
	 *
	 * @see Survey
	 */
	private fun addAnswer(question: Question, answerValueList: MutableList<String>) {
		// Si había respuestas de otras preguntas posteriores a ésta, se borran porque pueden ser distintas
		removeNextAnswefIfDistinctToPreviousResponse(question, answerValueList)
		// Si ya se había respondido, ahora se cambia la respuesta
		removePreviousAnswer(question)
		// The old answer is removed before the new one is appended, so each question holds at most
		// one Answer and the newest answer is last, which showLastQuestionAnsweredFragment relies
		// on.
		val answer = Answer(question.id, answerValueList)
		mSurvey?.answers?.add(answer)
	}
	
	private fun calculateNumSteps() {
		// For pages [instructions, question, question, final] where only the middle two are
		// question pages, this gives 2.
		mNumStepsQuestion = mSurvey?.pages?.filter { it.isTypeQuestion }?.size ?: 0
	}
	
	private fun removePreviousAnswer(question: Question) {
		val previousAnswer =
			mSurvey?.answers!!.find { it.questionId == question.id }
		previousAnswer?.let { mSurvey?.answers!!.remove(it) }
	}
	
	/**
	 * Pruning happens only when a stored answer exists, both lists are non-empty and the first
	 * values differ, for example "yes" changed to "no".
	 */
	private fun removeNextAnswefIfDistinctToPreviousResponse(question: Question, answerValueList: List<String>) {
		val previousAnswer =
			mSurvey?.answers?.find { it.questionId == question.id }
		val previousValueList =
			previousAnswer?.answerValues
		val previousValue = previousValueList?.firstOrNull()
		val value = answerValueList.firstOrNull()
		if (previousAnswer != null && !previousValueList.isNullOrEmpty() && answerValueList.isNotEmpty() && previousValue != value) {
			if (!(mCurrentPage?.jumpIf.isNullOrEmpty())) {
				// Compares the hash of the first jump rule's question id with the hash of the
				// edited question's id.
				if ((mCurrentPage?.jumpIf?.get(0)?.questionId?.hashCode()
						?: 0) <= question.id.hashCode()
				) {
					mSurvey?.run {
						// Replaces the answer list with a new list keeping only ids that compare
						// as strings at or below the edited one; for example, editing "q3" keeps
						// "q1" and "q3" and drops "q4".
						answers = mSurvey?.answers!!.filter { it.questionId <= previousAnswer.questionId }.toMutableList()
					}
				}
			}
		}
	}
	
	/**
	 * With a survey in hand, a non-empty username first loads the account, and onAccountLoaded
	 * then shows page 0. Without one, the survey is requested by id and onGetSurvey shows page 0.
	 */
	private fun showSurvey() {
		mSurvey?.let { localSurvey ->
			calculateNumSteps()
			if (localSurvey.username.isNotEmpty()) {
				mSurveysViewModel.getLocalAccountByUsername(localSurvey.username)
			} else {
				showPageFragment(0)
			}
		} ?: run {
			mSurveyID?.let { surveyId -> mSurveysViewModel.getSurveyById(surveyId.toInt()) }
		}
	}
	
	/**
	 * Walks the page's questions in order. A matching disableIf rule exempts the questions it
	 * names when they come later in the list; for example, Q1 answered "no" with a rule disabling
	 * Q2 lets an empty Q2 pass. Any other question without a non-empty first value makes the page
	 * incomplete.
	 */
	private fun checkAllQuestionsAnsweredForPage(): Boolean {
		val disabledQuestionsList = mutableListOf<String>()
		mCurrentPage?.questions?.forEach { question ->
			val answer =
				mSurvey?.answers?.firstOrNull { it.questionId == question.id }
			val disableQuestion =
				disabledQuestionsList.firstOrNull { it == question.id }
			val disableIf = mCurrentPage?.disableIf?.firstOrNull {
				it.questionId == question.id && answer?.answerValues?.firstOrNull() == it.answerValue
			}
			
			if (disableIf != null) {
				disabledQuestionsList.addAll(disableIf.disableQuestions)
			} else if ((disableQuestion == null) && (answer == null || answer.answerValues.size == 0 || answer.answerValues[0].isEmpty())) {
				return false
			}
		}
		
		return true
	}
	
	private fun saveAnswers(finishSurveyAfterClickNext: Boolean) {
		mFinishSurveyAfterClickNext = finishSurveyAfterClickNext
		
		mSurvey?.let { mSurveysViewModel.saveAnswers(it) }
	}
	
	private fun checkAnswersAndJumps() {
		mSurvey?.let { survey ->
			val jumpIf = mCurrentPage?.jumpIf ?: emptyList()
			// Returns the page index of the first rule whose question's first answer equals its
			// answerValue. For rules [(q1,"yes",p5),(q2,"no",p7)] with q1 answered "yes", it
			// yields the index of p5. A rule whose pageId matches no page yields -1, so later
			// rules are still tried.
			val indexTo: Int = jumpIf.fold(-1) { accumulator, jump ->
				if (accumulator != -1) return@fold accumulator
				val answer =
					survey.answers?.find { it.questionId == jump.questionId }
				val value = answer?.answerValues?.firstOrNull()
				val index = if (jump.answerValue == value) {
					return@fold survey.pages.indexOfFirst { it.id == jump.pageId }
				} else -1
				return@fold index
			}
			if (indexTo == -1) {
				// No hay salto lógico, se va al siguiente panel
				navigateNextPage()
			} else {
				// Hay salto lógico
				showPageFragment(indexTo)
			}
		}
	}
	
	private fun navigateNextPage() {
		// Steps by position in survey order, not by the back stack.
		val index = mSurvey?.pages?.indexOf(mCurrentPage)
		showPageFragment(index!! + 1)
	}
	
	/**
	 * Builds the engine only once. onReady runs only after successful initialisation, with the
	 * survey locale, or "en_US", passed as the language.
	 */
	private fun configureTTS(onReady: () -> Unit) {
		if (textToSpeech != null) {
			return
		}
		textToSpeech = TextToSpeech(applicationContext) { status ->
			if (status == TextToSpeech.SUCCESS) {
				val locale = Locale(mSurvey?.locale ?: "en_US", "")
				textToSpeech?.language = locale
				onReady()
			} else {
				// Clearing the field on failure lets the next speak call try to initialise again.
				textToSpeech = null
			}
		}
	}
	
	/**
	 * Stopping before shutdown releases the engine; nulling the field makes the next speak rebuild
	 * it.
	 */
	private fun cleanupTTS() {
		textToSpeech?.run {
			stop()
			shutdown()
			textToSpeech = null
		}
	}
	
	private fun onClickButtonError() {
		// The error layout's retry button repeats the finishing save.
		saveAnswers(true)
	}
	
	private fun showError(throwable: Throwable) {
		// The full-screen error appears only for finishing saves; a NetworkErrorException without
		// a message falls back to the load-error text, and any other exception falls back to the
		// generic text.
		if (mFinishSurveyAfterClickNext) {
			binding.activityBaseBackLayoutError.visibility = View.VISIBLE
			if (throwable is NetworkErrorException) {
				binding.activityBaseBackTvError.text =
					throwable.message ?: getString(R.string.survey_load_error_description)
			} else {
				binding.activityBaseBackTvError.text = throwable.message ?: getString(R.string.generic_code_error)
			}
		} else {
			snackBar(
				message = getString(R.string.survey_load_error_description),
				colorRes = R.color.snackbar_error_background,
			)
		}
	}
	
	private fun showErrorGetSurvey(throwable: Throwable) {
		// An indefinite snackbar whose action retries showSurvey, which re-requests the survey.
		snackBar(
			message = throwable.message ?: getString(R.string.generic_code_error),
			listener = { showSurvey() },
			duration = Snackbar.LENGTH_INDEFINITE,
		)
	}
	
	private fun hideError() {
		binding.activityBaseBackLayoutError.visibility = View.GONE
	}
	
	/**
	 * The index must be valid for mSurvey.pages, because get throws otherwise.
	 */
	private fun showPageFragment(indexPage: Int) {
		showMenuOptions()
		mCurrentPage = mSurvey?.pages?.get(indexPage)
		mPageList.add(mCurrentPage!!)
		val hasAllQuestionsAnswered = checkAllQuestionsAnsweredForPage()
		// Passes whether the page is already complete so the fragment can set its continue button
		// from the start.
		val pageFragment: PageFragment = PageFragment.newInstance(mCurrentPage!!, mSurvey!!, hasAllQuestionsAnswered)
		
		// The tag is unique per index, for example "PageFragment-page3", and the flag is true for
		// any page after the first.
		addFragmentToMainLayout(pageFragment, indexPage > 0, PageFragment::class.java.simpleName + "-page" + indexPage)
		mCurrentPageFragmentList.add(pageFragment)
		
		if (mCurrentPage?.isTypeQuestion == true) {
			mIndexCurrentQuestion++
		}
		
		// Progress is refreshed after the counter changes. Disable rules run last because they act
		// on the fragment just pushed.
		showCurrentProgress(mIndexCurrentQuestion)
		checkDisableQuestions()
	}
	
	private fun showCurrentProgress(currentProgress: Int) {
		super.showProgress(currentProgress, mNumStepsQuestion)
	}
	
	private fun getExtras() {
		// Missing extras leave the id null; a data URI read afterwards can still supply it.
		intent.extras?.let { readExtrasFromExtras(it) } ?: run { mSurveyID = null }
		intent.data?.let { readExtrasFromIntentData(it) }
	}
	
	private fun readExtrasFromExtras(bundle: Bundle) {
		// The as? cast yields null rather than throwing when the extra is absent or not a Survey.
		mSurvey = bundle.getSerializable(ARG_EXTRA_RESEARCH) as? Survey
		mSurveyID = mSurvey?.id?.toString() ?: bundle.getString(ARG_EXTRA_SURVEY_ID)
	}
	
	private fun readExtrasFromIntentData(uri: Uri) {
		// A host containing "surveys" with path "/42" sets the id to "42", while "/abc" or an
		// empty path leaves it unchanged.
		if (uri.host?.contains("surveys") == true) {
			if (uri.pathSegments.isEmpty()) return
			mSurveyID = uri.pathSegments[0].takeIf { it.toIntOrNull() != null } ?: return
		}
	}
	
	private fun checkDisableQuestions() {
		mCurrentPage?.disableIf?.apply {
			if (this.isNotEmpty()) {
				val pageFragment =
					mCurrentPageFragmentList.last()
				val disabledQuestionsMap = mutableMapOf<String, Boolean>()
				// A question ends up disabled if any rule naming it matches. For rules (q1="no"
				// disables q2) and (q3="x" disables q2), with q1 "yes" and q3 "x", q2 is disabled.
				forEach { disableIf ->
					val answer =
						mSurvey?.answers?.find { it.questionId == disableIf.questionId }
					val value = answer?.answerValues?.firstOrNull()
					val shouldDisable = disableIf.answerValue == value
					
					disableIf.disableQuestions.forEach { questionId ->
						disabledQuestionsMap[questionId] =
							shouldDisable || (disabledQuestionsMap[questionId]
								?: false)
					}
				}
				
				val disableQuestionsList = mutableListOf<String>()
				val enableQuestionsList = mutableListOf<String>()
				
				disabledQuestionsMap.forEach { (questionId, shouldDisable) ->
					if (shouldDisable) {
						disableQuestionsList.add(questionId)
					} else {
						enableQuestionsList.add(questionId)
					}
				}
				if (enableQuestionsList.isNotEmpty()) {
					pageFragment.enableQuestions(enableQuestionsList)
				}
				if (disableQuestionsList.isNotEmpty()) {
					pageFragment.disableQuestions(disableQuestionsList)
					// Disabled questions lose their stored answers, so a later completeness check
					// or save does not count them.
					disableQuestionsList.forEach { questionId ->
						mSurvey?.answers?.removeIf { it.questionId == questionId }
					}
				}
				// Hands over the list so the fragment can apply it when its view is created, and
				// then the continue button is refreshed.
				pageFragment.setDisableQuestionsOnCreateView(disableQuestionsList)
				
				enableContinueButton(checkAllQuestionsAnsweredForPage())
			}
		}
	}
	
	private fun enableContinueButton(enable: Boolean) {
		// Acts on the top fragment and needs at least one shown page, since last() throws on an
		// empty list.
		mCurrentPageFragmentList.last().enableContinueButton(enable)
	}
	
	/**
	 * Metodo para obtener el tamaño de la cabecera, es decir,
	 * del layout superior, para poder sumarlo a la altura del
	 * layout de la vista y así obtener el tamaño correcto al hacer scroll
	 */
	private fun titlePageHeight(): Int {
		val titleLayout = findViewById<View>(R.id.activityBaseBackLayoutTitle)
		// Returns 0 when the title layout is hidden or absent.
		return if (titleLayout?.visibility == View.VISIBLE) titleLayout.height else 0
	}
	
	private fun setupViewModel() {
		// Observers use the activity as lifecycle owner. Each handler branches on the
		// ResourceState as loading, success or failure.
		mSurveysViewModel = ViewModelProvider(this).get(SurveysViewModel::class.java)
		mSurveysViewModel.saveAnswersStateLiveData.observe(this, ::onSaveAnswers)
		mSurveysViewModel.surveyLiveData.observe(this, ::onGetSurvey)
		mSurveysViewModel.onQuestionFragmentReady.observe(this, ::onQuestionFragmentReady)
		mSurveysViewModel.onAccountLoaded.observe(this, ::onAccountLoaded)
	}
	
	private fun onSaveAnswers(saveAnswersStateLiveData: ResourceState<Survey>) {
		// Success hides the loading and error views; showSuccessSaveAnswers then finishes only if
		// the save was a finishing one.
		if (saveAnswersStateLiveData.isSuccess()) {
			isLoading = false
			hideLoading()
			hideError()
			showSuccessSaveAnswers()
		} else if (saveAnswersStateLiveData.isLoading()) {
			isLoading = true
			showLoading(getString(R.string.saving_results))
			hideError()
		} else if (saveAnswersStateLiveData.isFailure()) {
			isLoading = false
			hideLoading()
			showError(saveAnswersStateLiveData.exceptionOrThrow())
		}
	}
	
	private fun onGetSurvey(surveyStateLiveData: ResourceState<Survey>) {
		if (surveyStateLiveData.isSuccess()) {
			isLoading = false
			hideLoading()
			hideError()
			// Replaces any survey from the extras with the fetched one, recounts the steps and
			// starts at page 0.
			mSurvey = surveyStateLiveData.getOrThrow()
			calculateNumSteps()
			showPageFragment(0)
		} else if (surveyStateLiveData.isLoading()) {
			isLoading = true
			showLoading(getString(R.string.loading))
			hideError()
		} else if (surveyStateLiveData.isFailure()) {
			isLoading = false
			hideLoading()
			showErrorGetSurvey(surveyStateLiveData.exceptionOrThrow())
		}
	}
	
	private fun onQuestionFragmentReady(unit: Unit) {
		// Re-applies disable rules once a question fragment signals it is ready to change its
		// questions.
		checkDisableQuestions()
	}
	
	//region LISTENERS
	override fun onClickInitSurvey() {
		navigateNextPage()
	}
	
	override fun onClickResumeSurvey() {
		showLastQuestionAnsweredFragment()
	}
	
	override fun onScaleQuestionProgressChange(currentQuestion: Question, currentAnswerValue: Int) {
		val answerList = mutableListOf<String>()
		// The scale value is stored as a decimal string, so 7 becomes ["7"].
		answerList.add(currentAnswerValue.toString())
		addAnswer(currentQuestion, answerList)
		enableContinueButton(checkAllQuestionsAnsweredForPage())
	}
	
	override fun onFreeTextQuestionChange(currentQuestion: Question, currentAnswerValue: String) {
		// Clearing the text removes the answer instead of storing an empty string, which keeps the
		// page incomplete.
		if (currentAnswerValue.isNotEmpty()) {
			val answerList = mutableListOf<String>()
			answerList.add(currentAnswerValue)
			addAnswer(currentQuestion, answerList)
		} else {
			val answer = mSurvey?.answers?.find { it.questionId == currentQuestion.id }
			if (answer != null) {
				mSurvey?.answers?.remove(answer)
			}
		}
		enableContinueButton(checkAllQuestionsAnsweredForPage())
	}
	
	override fun onClickQuestion(currentQuestion: Question, currentAnswerList: MutableList<String>, currentScrollY: Int) {
		addAnswer(currentQuestion, currentAnswerList)
		// For non-multi-choice questions, after the animation delay, scrolls to the click position
		// plus the header height; multi-choice questions stay in place.
		if (!currentQuestion.isTypeMultiChoice()) {
			val titerPageHeight = titlePageHeight()
			mHandler.postDelayed({
				mCurrentPageFragmentList.last().scrollToNextQuestion(currentScrollY + titerPageHeight)
			}, AnimationUtils.delaySurveyWhenClickQuestion)
		}
		enableContinueButton(checkAllQuestionsAnsweredForPage())
		checkDisableQuestions()
	}
	
	override fun onClickNextPage() {
		// Navigates first, then saves without finishing, so a failed save here shows only a
		// snackbar.
		checkAnswersAndJumps()
		saveAnswers(false)
	}
	
	override fun onFinalPageShowed() {
		// A finishing save: on success, the activity closes three seconds later.
		saveAnswers(true)
	}
	
	override fun onClickFinishSurvey() {
		finish()
	}
	
	@SuppressLint("MissingSuperCall")
	@Suppress("DEPRECATION")
	override fun onBackPressed() {
		// With one page or none on the stack, back does a finishing save and closes at once,
		// without waiting for the save result.
		if (mPageList.isEmpty() || mPageList.size <= 1) {
			saveAnswers(true)
			finish()
		} else {
			if (mCurrentPage?.isTypeQuestion == true) {
				// Undoes the increment showPageFragment made for a question page.
				mIndexCurrentQuestion--
			}
			mCurrentPageFragmentList.last().onBackPressed()
			val posEndList = mCurrentPageFragmentList.lastIndex
			mCurrentPageFragmentList.removeAt(posEndList)
			// Both stacks are popped at the same index to stay aligned, and the previous top
			// becomes the current page.
			mPageList.removeAt(posEndList)
			mCurrentPage = mPageList.last()
			
			showCurrentProgress(mIndexCurrentQuestion)
		}
	}
	//endregion
	
	//region OVERRIDE METHODS
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// Extras are read before the observers are registered, and the observers exist before
		// showSurvey triggers any request.
		getExtras()
		setupViewModel()
		mHandler = Handler(Looper.getMainLooper())
		if (!mSurveyID.isNullOrEmpty()) {
			showSurvey()
			showToolbarRightIcon(R.drawable.ic_list_icon)
			setToolbarRightIconListener {
				startActivity(SurveyListActivity.intent(this@SurveyDetailActivity))
				finish()
			}
			binding.activityBaseBackBtError.setOnClickListener { onClickButtonError() }
		} else {
			// Without an id, only the survey list is started; this activity is not finished here.
			startSurveyList()
		}
	}
	
	private fun startSurveyList() {
		val intent = SurveyListActivity.intent(this).apply {
			// With CLEAR_TOP, an existing list activity in the task is brought forward and the
			// activities above it are cleared.
			addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		}
		startActivity(intent)
	}
	
	private fun onAccountLoaded(result: Result<Account?>) {
		// Page 0 is shown on both outcomes; the toolbar title changes only for a non-null account.
		if (result.isSuccess) {
			result.getOrNull()?.let { showToolbarTitle(it.fullName) }
			showPageFragment(0)
		} else {
			showPageFragment(0)
		}
	}
	
	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		if (mShowOptionsMenuSave) {
			val inflater = menuInflater
			inflater.inflate(R.menu.menu_living_heritage_file, menu)
			return true
		}
		return super.onCreateOptionsMenu(menu)
	}
	
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				// Toolbar home is handled the same way as the back button.
				onBackPressed()
				true
			}
			R.id.menu_item_save -> {
				// A menu save is a finishing save.
				saveAnswers(true)
				super.onOptionsItemSelected(item)
			}
			else -> super.onOptionsItemSelected(item)
		}
	}
	//endregion
	
	private fun showLastQuestionAnsweredFragment() {
		// Opens the page that holds the last answered question, relying on addAnswer appending the
		// newest answer last. Nothing opens when there are no answers or no page matches.
		showMenuOptions()
		if (mSurvey?.answers!!.isNotEmpty()) {
			val lastQuestionAnsweredId = mSurvey?.answers?.last()?.questionId
			val lastPage =
				mSurvey?.pages!!.find { item -> item.questions.any { it.id == lastQuestionAnsweredId } }
			if (lastPage != null) {
				showPageFragment(mSurvey?.pages?.indexOf(lastPage)!!)
			}
		}
	}
	
	private fun showMenuOptions() {
		mShowOptionsMenuSave = false
		invalidateOptionsMenu()
	}
	
	private fun hideLoading() {
		binding.activityBaseBackProgressbar.visibility = View.GONE
	}
	
	private fun showLoading(text: String?) {
		binding.activityBaseBackProgressbar.visibility = View.VISIBLE
		binding.activityBaseBackProgressbarTitle.text = text
	}
	
	private fun showSuccessSaveAnswers() {
		// Only a finishing save logs the analytics event and closes the activity after 3000 ms.
		if (mFinishSurveyAfterClickNext) {
			GoogleAnalyticsUtils.registerActionInGoogleAnalytics(
				this, "Activity", "Survey", "finish_survey", mSurvey?.channel
			)
			mHandler.postDelayed({
				finish()
			}, 3000L)
		}
	}
	
	override fun onDestroy() {
		// Drops any pending scroll or delayed finish so neither runs after destruction.
		mHandler.removeCallbacksAndMessages(null)
		cleanupTTS()
		super.onDestroy()
	}
	
	override fun speak(text: CharSequence) {
		// When the engine is ready, speaks and flushes anything queued. Otherwise it initialises
		// the engine and repeats the call once ready; on a failed initialisation, nothing is
		// spoken.
		textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, null) ?: run {
			configureTTS {
				speak(text)
			}
		}
	}
	
	override fun stopSpeak() {
		// Only interrupts speech; the engine is kept for later calls.
		textToSpeech?.stop()
	}
}
