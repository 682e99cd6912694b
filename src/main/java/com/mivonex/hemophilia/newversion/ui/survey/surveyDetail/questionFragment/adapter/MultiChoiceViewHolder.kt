/*
 * Binds one option of a multiple-choice question into a RecyclerView row. The option text goes
 * into the title, and the row shows a selected icon and a highlighted background when the current
 * answer's values contain the option's key. A tap on the title or on the whole row sends the same
 * ItemQuestionMultiChoice to the adapter's listener. The holder never changes the answer itself.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.newversion.domain.model.Answer
import com.mivonex.hemophilia.newversion.domain.model.Multiple
import com.mivonex.hemophilia.newversion.ui.base.setHtmlText

class MultiChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    var questionTitle: TextView = itemView.findViewById(R.id.questionTitle)
    var questionIconSelected: ImageView = itemView.findViewById(R.id.questionIconSelected)
    var questionLayoutMain: RelativeLayout   = itemView .findViewById(R.id.questionLayoutMain)

    fun bind(
        multiple: Multiple,
        answer: Answer?,
        position: Int,
        listener: (ItemQuestionMultiChoice) -> Unit
    ) {
        with(itemView) {
            questionTitle.setHtmlText(multiple.text)

            // Each branch sets both the icon and the background, so a recycled row never keeps the
            // selected look of an earlier option. A null answer or a null value list means
            // unselected.
            if (answer?.answerValues != null
                && answer.answerValues!!.contains(multiple.key)
            ) {
                questionIconSelected.setImageResource(R.drawable.question_selected)
                questionLayoutMain.background = ContextCompat
                    .getDrawable(context, R.drawable.selected_question_view)
            } else {
                questionLayoutMain.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        android.R.color.transparent
                    )
                )
                questionIconSelected.setImageResource(R.drawable.question_not_selected)
            }

            // Both the title and the row carry the same payload, so a tap anywhere in the row
            // reports this option and its bound position.
            questionTitle.setOnClickListener {
                listener(ItemQuestionMultiChoice(position, multiple))
            }
            this.setOnClickListener {
                listener(ItemQuestionMultiChoice(position, multiple))
            }
        }
    }
}
