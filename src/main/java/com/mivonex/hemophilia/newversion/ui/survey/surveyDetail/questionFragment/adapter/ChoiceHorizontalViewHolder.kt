/*
 * Binds one option of a horizontal single-choice question into a RecyclerView row. It shows the
 * option text and colors the row as picked when the current answer's values contain the option's
 * key. Taps are reported to the adapter's listener as an ItemQuestionChoice.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.newversion.domain.model.Answer
import com.mivonex.hemophilia.newversion.domain.model.Choice
import com.mivonex.hemophilia.newversion.ui.base.setHtmlText

class ChoiceHorizontalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var questionTitle: TextView = itemView.findViewById(R.id.questionTitle)


    fun bind(
        choice: Choice,
        answer: Answer?,
        position: Int,
        listener: (ItemQuestionChoice) -> Unit


    ) {
        with(itemView) {
            questionTitle.setHtmlText(choice.text)

            // Both branches set the text color and the background, so a recycled row never keeps
            // the look of the option it showed before. A null answer or a null value list counts
            // as not picked.
            if (answer?.answerValues != null
                && answer.answerValues!!.contains(choice.key)
            ) {
                questionTitle.setTextColor(ContextCompat.getColor(context, R.color.translucentWhite80))
                questionTitle.setBackgroundResource(R.drawable.string_survey_horizontal_green)

            } else {
                questionTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                questionTitle.setBackgroundResource(R.drawable.string_bg_survey_horizontal)

            }

            // The bound position travels with the choice, so the listener learns which row was
            // tapped.
            questionTitle.setOnClickListener {
                listener(ItemQuestionChoice(position,choice))
            }
        }
    }
}
