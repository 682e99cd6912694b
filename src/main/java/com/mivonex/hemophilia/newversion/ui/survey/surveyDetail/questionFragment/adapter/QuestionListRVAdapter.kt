/*
 * Shows one survey question as a list whose rows all share one view type, picked from the
 * question's type. Single, horizontal and multiple choice questions get one row per option, while
 * scale and text-style inputs get a single row. The adapter holds the question, the current answer
 * and an enabled flag. Each holder gets the answer, so it can draw the selection, and a callback
 * that reports input back to the owner. The owner hands a new answer in through setChoiceSelected.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.newversion.domain.model.Answer
import com.mivonex.hemophilia.newversion.domain.model.Question

class QuestionListRVAdapter(
    private var mQuestion: Question,
    private val listenerChoiceClicked: (ItemQuestionChoice) -> Unit,
    private val listenerSeekbarProgressChanged: (ItemScale) -> Unit,
    private val listenerMultiChoiceClicked: (ItemQuestionMultiChoice) -> Unit,
    private val listenerFreeTextClicked: (ItemQuestionFreeText) -> Unit,
    private var mAnswer: Answer?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These codes must stay distinct because both onCreateViewHolder and onBindViewHolder switch
     * on them. TYPE_FINAL has no layout of its own and falls to the single-choice default.
     */
    companion object {
        val TYPE_CHOICE = 0
        val TYPE_FREE_TEXT = 1
        val TYPE_FINAL = 2
        val TYPE_SCALE = 3
        val TYPE_MULTI_CHOICE = 4
        val TYPE_NUMBER= 5
        val TYPE_EMAIL = 6
        val TYPE_PHONE= 7
        val TYPE_DATE = 8
        val TYPE_CHOICE_HORIZONTAL = 9
    }
    /**
     * Only text-style rows receive this flag.
     */
    private var mIsQuestionEnabled: Boolean = true



    /**
     * Checks run in order and the first match wins. A choice question with three choices gives 3
     * rows, and a scale or text-style question gives 1. A choice question with a null or empty
     * list, or a type that no check matches, such as final, gives 0.
     */
    override fun getItemCount(): Int {

        if (mQuestion.isTypeChoice() && mQuestion.choices != null && mQuestion.choices!!.isNotEmpty()) {
            return mQuestion.choices!!.size

        }
        if (mQuestion.isTypeMultiChoice()) {
            return mQuestion.multiple.size

        }
        if (mQuestion.isTypeFreeText()
            || mQuestion.isTypeNumber()
            || mQuestion.isTypeDate()
            || mQuestion.isTypePhone()
            || mQuestion.isTypeEmail()
        ) {
            return 1

        }
        if (mQuestion.isTypeScale()) {
            return 1

        }
        if (mQuestion.isTypeChoiceHorizontal()) {
            return mQuestion.choices!!.size

        }
        return 0
    }

    /**
     * The result depends only on the question, so every position gets the same type. When several
     * predicates match, the order of the checks decides, and anything unmatched is treated as
     * TYPE_CHOICE.
     */
    override fun getItemViewType(position: Int): Int {
        if (mQuestion.isTypeChoice()) return TYPE_CHOICE
        if (mQuestion.isTypeMultiChoice()) return TYPE_MULTI_CHOICE
        if (mQuestion.isTypeFreeText()) return TYPE_FREE_TEXT
        if (mQuestion.isTypeFinal()) return TYPE_FINAL
        if (mQuestion.isTypeScale()) return TYPE_SCALE
        if (mQuestion.isTypeNumber()) return TYPE_NUMBER
        if (mQuestion.isTypeEmail()) return TYPE_EMAIL
        if (mQuestion.isTypeDate()) return TYPE_DATE
        if (mQuestion.isTypePhone()) return TYPE_PHONE
        if (mQuestion.isTypeChoiceHorizontal()) return TYPE_CHOICE_HORIZONTAL
        return TYPE_CHOICE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {
            TYPE_CHOICE -> {
                // Position indexes the choices list directly, which lines up because getItemCount
                // returned that list's size for this type.
                val choice = mQuestion.choices!![position]
                (holder as SingleChoiceViewHolder).bind(choice, mAnswer, position, listenerChoiceClicked)
            }

            // All five text-style types share one holder, the only one that receives the enabled
            // flag.
            TYPE_FREE_TEXT, TYPE_PHONE, TYPE_DATE, TYPE_EMAIL, TYPE_NUMBER -> {
                (holder as TextViewHolder).bind(mQuestion, mAnswer, position, listenerFreeTextClicked, mIsQuestionEnabled)
            }

            TYPE_SCALE -> {
                (holder as ScaleViewHolder).bind(mQuestion, mAnswer, position, listenerSeekbarProgressChanged)
            }

            TYPE_MULTI_CHOICE -> {
                val multiple = mQuestion.multiple[position]
                (holder as MultiChoiceViewHolder).bind(multiple, mAnswer, position, listenerMultiChoiceClicked)
            }

            else ->{
                // Horizontal choice is handled here rather than as its own case. Any other type,
                // such as TYPE_FINAL, is left unbound.
                if (holder.itemViewType == TYPE_CHOICE_HORIZONTAL ) {
                    val choice = mQuestion.choices!![position]

                    (holder as ChoiceHorizontalViewHolder).bind(choice, mAnswer, position, listenerChoiceClicked)

                }
            }
        }
    }

    /**
     * Views are inflated with attachToRoot false because RecyclerView attaches them itself.
     * Unknown codes get the single-choice layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            TYPE_CHOICE -> {
                val v1 = inflater.inflate(R.layout.question_single_item_view, parent, false)
                viewHolder = SingleChoiceViewHolder(v1)
            }

            TYPE_FREE_TEXT, TYPE_PHONE, TYPE_DATE, TYPE_EMAIL, TYPE_NUMBER -> {
                val v3 = inflater.inflate(R.layout.question_edittext_item_view, parent,  false )
                viewHolder = TextViewHolder(v3)
            }

            TYPE_SCALE -> {
                val v4 = inflater.inflate(R.layout.question_scale_item_view, parent, false)
                viewHolder = ScaleViewHolder(v4)
            }

            TYPE_MULTI_CHOICE -> {
                val v2 = inflater.inflate(R.layout.question_multiple_item_view, parent, false )
                viewHolder = MultiChoiceViewHolder(v2)
            }
            TYPE_CHOICE_HORIZONTAL -> {
                val v1 = inflater.inflate(R.layout.question_single_item_view_horizontal, parent, false)
                viewHolder = ChoiceHorizontalViewHolder(v1)
            }

            else -> {
                val v1 = inflater.inflate(R.layout.question_single_item_view, parent, false)
                viewHolder = SingleChoiceViewHolder(v1)
            }
        }
        return viewHolder
    }

    /**
     * This only stores the answer and does not notify, so rows show the new selection the next
     * time they are bound.
     */
    fun setChoiceSelected(mAnswer: Answer?) {
        this.mAnswer = mAnswer
    }

    /**
     * Rebinding every row lets text rows pick up the new flag at once. Choice and scale rows are
     * rebound too but ignore the flag.
     */
    fun setIsQuestionEnabled(mIsQuestionEnabled: Boolean) {
        this.mIsQuestionEnabled = mIsQuestionEnabled
        notifyDataSetChanged()
    }
}
