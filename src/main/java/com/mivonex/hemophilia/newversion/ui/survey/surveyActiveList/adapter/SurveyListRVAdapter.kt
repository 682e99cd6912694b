/*
 * Shows surveys in a RecyclerView, one row per survey with its title, question counts, and an
 * owner name and date line. Each row reports clicks to the caller's lambda as an ItemResearch
 * holding the survey and the position it was bound at.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.adapter


import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.domain.model.Survey

class SurveyListRVAdapter(
    private var mSurveyList: List<Survey>? = emptyList(),
    private val listenerResearchClicked: (ItemResearch) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stores a copy but does not notify the adapter, so the caller must refresh the view
     * afterwards.
     */
    fun setResearchList(medicationList: List<Survey>) {
        this.mSurveyList = medicationList.toMutableList()
    }

    /**
     * Returns a copy, so the caller's changes do not reach the adapter; it is null when the
     * constructor was given null.
     */
    fun getResearchList(): List<Survey>? {
        return mSurveyList?.toList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val context = parent.context
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.view_pending_surveys, parent, false)

        return ResearchViewHolder(itemView)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = mSurveyList?.get(position)
        val researchHolder = holder as ResearchViewHolder
        // The list is not null here: getItemCount returns 0 for a null list, so no row gets bound.
        researchHolder.bind(model!!, position, listenerResearchClicked)
    }

    override fun getItemCount(): Int {
        return mSurveyList?.size ?: 0
    }

    class ResearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var pendingTv: TextView = itemView.findViewById(R.id.pending)
        var subtitle: TextView = itemView.findViewById(R.id.subtitle)
        var complete: TextView = itemView.findViewById(R.id.complete)
        var date: TextView = itemView.findViewById(R.id.date)

        fun bind(item: Survey, position: Int, listener: (ItemResearch) -> Unit) {

            pendingTv.text = item.title
            item.pages?.size
            subtitle.text = item.numQuestions().toString()
            complete.text = item.numQuestionsAnswered().toString()
            var account: Account? = null

            // The account is looked up only when a username is set; otherwise it stays null.
            if (!item.username.isNullOrEmpty()) {
                account = AccountManager.getAccountByUsername(itemView.context, item.username)
            }
            var dateText = account?.fullName.toString()
            dateText += " - " + DateUtils.formatDateTime(
                itemView.context,
                item.timestamp * 1000,
                DateUtils.FORMAT_SHOW_YEAR
            )
            date.text = dateText

            // The lambda captures the position from this bind; a later rebind replaces it with a
            // listener carrying the new position.
            itemView.setOnClickListener {
                listener.invoke(ItemResearch(position, item))
            }

        }
    }

}
