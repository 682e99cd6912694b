/*
 * Binds one choice of a single-choice question to a row. It shows the choice text, marks the row
 * as selected when the saved answer's values contain the choice key, and forwards taps to the
 * caller with the row position and choice. A tap does not change the row's look by itself; the
 * look changes only when bind runs again with an updated answer.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.newversion.domain.model.Answer
import com.mivonex.hemophilia.newversion.domain.model.Choice
import com.mivonex.hemophilia.newversion.ui.base.setHtmlText

class SingleChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var questionTitle: TextView = itemView.findViewById(R.id.question_title)
    var questionIconSelected: ImageView = itemView.findViewById(R.id.question_icon_selected)
    var questionLayoutMain: RelativeLayout = itemView.findViewById(R.id.question_layout_main)

    fun bind(choice: Choice, answer: Answer?, position: Int, listener: (ItemQuestionChoice) -> Unit) {
        itemView.apply {
            questionTitle.setHtmlText(choice.text)
            // A null answer or null value list counts as unselected, because the safe-call chain
            // yields null rather than true.
            if (answer?.answerValues?.contains(choice.key) == true) {
                questionIconSelected.setImageResource(R.drawable.ic_check_single_choice_qustion)
                questionLayoutMain.background = ContextCompat.getDrawable(context, R.drawable.box_qustion_selected)
            } else {
                // Both branches set the icon and the background, so a recycled row never keeps the
                // selected look from a choice it showed before.
                questionLayoutMain.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                questionIconSelected.setImageResource(R.drawable.ic_uncheck_single_choice_qustion)
            }
            // The title and the whole row send the same event, so a tap on either one selects the
            // choice.
            questionTitle.setOnClickListener {
                listener(ItemQuestionChoice(position, choice))
            }
            setOnClickListener {
                listener(ItemQuestionChoice(position, choice))
            }
        }
    }

    /**
     * Shorthand for itemView.context, used to resolve drawables and colors.
     */
    val context: Context
        get() = itemView.context

}
