/*
 * Binds a free-text question to an EditText. bind sets the enabled state, restores the first saved
 * answer value, picks a keyboard input type from the question type, and attaches a TextWatcher
 * that reports every edit with the row position. The single watcher field links successive binds
 * of a recycled holder: the old watcher is removed before the text is replaced and the new one is
 * added last, so restoring a saved answer sends no change event.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.newversion.domain.model.Answer
import com.mivonex.hemophilia.newversion.domain.model.Question

class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var freeTextEt: EditText = itemView.findViewById(R.id.free_text_et)

    /**
     * Holds the watcher attached by the latest bind so the next bind can detach it before reusing
     * the EditText.
     */
    private var textWatcher: TextWatcher? = null

    // Raw InputType values: phone, datetime, number, email address
    private fun setEditTextInputType(et: EditText, question: Question) {
        // The first matching check wins, and each branch also limits the field to one line; a
        // question matching none of the checks leaves the EditText's input type and line limit
        // unchanged.
        when {
            question.isTypePhone() -> {
                et.inputType = 3
                et.maxLines = 1
            }
            question.isTypeDate() -> {
                et.inputType = 4
                et.maxLines = 1
            }
            question.isTypeNumber() -> {
                et.inputType = 2
                et.maxLines = 1
            }
            question.isTypeEmail() -> {
                et.inputType = 32
                et.maxLines = 1
            }
        }
    }


    fun bind(
        question: Question,
        answer: Answer?,
        position: Int,
        listenerFreeTextClicked: (ItemQuestionFreeText) -> Unit,
        enabled: Boolean
    ) {
        freeTextEt.isEnabled = enabled
        // Detaching must come before setText, or the previous binding's watcher would fire on the
        // restored text and report it under the old position.
        textWatcher?.let { freeTextEt.removeTextChangedListener(it) }
        // Only the first answer value is shown; when answer or answerValues is null, the field's
        // current text is left as it is.
        answer?.answerValues?.apply {
            freeTextEt.setText(this.firstOrNull())
        }
        setEditTextInputType(freeTextEt, question)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires on each change with the full current text, so typing "12" reports "1" and
                // then "12", both at this position.
                listenerFreeTextClicked(ItemQuestionFreeText(position, s.toString()))
            }

            override fun afterTextChanged(s: Editable?) {
            }

        }
        // Stored so the next bind can remove it before changing the text.
        textWatcher = watcher
        freeTextEt.addTextChangedListener(watcher)
    }


}
