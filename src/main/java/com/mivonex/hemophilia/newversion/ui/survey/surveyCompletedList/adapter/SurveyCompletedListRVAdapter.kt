/*
 * Adapts a list of completed surveys for a RecyclerView, one item_completed_survey row per survey,
 * each showing its title and a line with an account name and date. The list may be null, and a
 * null list counts as zero items. A tapped row wraps its survey and position in
 * ItemCompletedSurvey and passes it to the supplied lambda. setResearchList swaps the list without
 * calling any notify method.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyCompletedList.adapter

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.newversion.domain.model.Survey

class SurveyCompletedListRVAdapter(
    private var mSurveyList: List<Survey>? = listOf(),
    private val listenerResearchClicked: (ItemCompletedSurvey) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_completed_survey, parent, false)
        return ResearchViewHolder(view)
    }

    /** Return list of researchs **/
    fun getResearchList(): List<Survey>? {
        // Returns a new list, so a caller cannot change the adapter's data through it.
        return mSurveyList?.toList()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position always lies below getItemCount, so the get succeeds whenever the list is
        // non-null.
        val research = mSurveyList?.get(position)
        (holder as ResearchViewHolder).bind(research!!, position, listenerResearchClicked)
    }

    override fun getItemCount(): Int {
        return mSurveyList?.size ?: 0
    }

    /** Set list of researchs **/
    fun setResearchList(medicationList: List<Survey>) {
        mSurveyList = medicationList.toMutableList()
    }


    class ResearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /** Reference layout views  */
        var dateTv: TextView
        var completedTv: TextView

        init {
            completedTv = itemView.findViewById(R.id.item_completed_survey_tv_name)
            dateTv = itemView.findViewById(R.id.item_completed_survey_tv_date)
        }

        fun bind(
            survey: Survey,
            position: Int,
            listener: (ItemCompletedSurvey) -> Unit
        ) {
            completedTv.text = survey.title

            // The account lookup is skipped for a null or empty username, and account stays null.
            val account = if(survey.username.isNullOrEmpty()) null else AccountManager.getAccountByUsername(
                itemView.context,
                survey.username
            )

            val date: String = DateUtils.formatDateTime(
                itemView.context,
                survey.timestamp * 1000,
                DateUtils.FORMAT_SHOW_YEAR
            )
            dateTv.text = account?.fullName + " - " + date

            itemView.setOnClickListener {
                // The position is captured at bind time, so it matches the row only until the list
                // changes without a rebind.
                listener(ItemCompletedSurvey(position, survey))
            }
        }
    }

}
