/*
 * Binds one scale question to a seek bar row in a RecyclerView. bind copies the question's scale
 * bounds, labels and step into the views, restores a saved answer as the starting progress, and
 * installs a listener. The progress label follows the thumb as it moves, while the caller's
 * callback receives the row position and value only when a touch drag ends.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment.adapter

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.newversion.domain.model.Answer
import com.mivonex.hemophilia.newversion.domain.model.Question

class ScaleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var minTv: TextView = itemView.findViewById(R.id.minTv)
    var maxTv: TextView = itemView.findViewById(R.id.maxTv)
    var progressTv: TextView = itemView.findViewById(R.id.progressTv)
    var seekbar: SeekBar = itemView.findViewById(R.id.seekbar)
    var minTitle: TextView = itemView.findViewById(R.id.minTitle)
    var maxTitle: TextView = itemView.findViewById(R.id.maxTitle)

    /**
     * Runs on every rebind, and the listener installed at the end replaces the one from the row's
     * previous binding, so callbacks carry the current position.
     */
    fun bind(question: Question, answer: Answer?, position: Int, listener: (ItemScale) -> Unit) {
        minTv.text = question.scale?.minimum.toString()
        maxTv.text = question.scale?.maximum.toString()
        progressTv.text = answer?.answerValues?.firstOrNull()
        // question.scale must be non-null here; the !! throws NullPointerException otherwise, and
        // the later !! uses depend on the same condition.
        seekbar.max = question.scale?.maximum!!
        // The first stored answer value is parsed as an integer, so "7" gives progress 7; a
        // missing answer gives 0, and a non-numeric string would throw NumberFormatException.
        seekbar.progress = answer?.answerValues?.firstOrNull()?.toInt() ?: 0
        // keyProgressIncrement sets how far one arrow-key press moves the thumb, so a step of 5
        // moves it from 10 to 15.
        seekbar.keyProgressIncrement = question.scale!!.step
        minTitle.text = question.scale!!.minimumDescription
        maxTitle.text = question.scale!!.maximumDescription

        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                progressTv.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // onStopTrackingTouch fires only when a touch drag ends, so the callback gets the
                // settled value rather than every intermediate one; a null seek bar reports 0.
                listener(ItemScale(position, seekBar?.progress ?: 0))
            }
        })


    }


}
