/*
 * Fills the survey summary card with days per week, intensity, minutes per session and a nested
 * list of activities, and wires the close button to `onCloseSummary`. A bleed-log row is added to
 * that list when any activity reports a bleed. One second after binding, `playAnimation` moves
 * four guidelines and fades the summary in. The guidelines and the summary are kept in fields
 * because the delayed animation reads them after `bind` has returned.
 */
package com.mivonex.hemophilia.ui.physical.adapt.summary

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.physical.PASurveyModel
import com.mivonex.hemophilia.utils.capitalize
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem
import io.noties.adapt.viewgroup.AdaptViewGroup

class SummaryPhysicalActivityContentItem(
    private val id: Int,
    private val paSurveyModel: PASurveyModel,
    private val onCloseSummary: () -> Unit
) : LayoutItem(
    Item.hash(id),
    R.layout.adapt_pa_row_summary
) {

    /**
     * Set in `bind` and read later by `playAnimation`. They must be assigned before the delayed
     * post fires.
     */
    private lateinit var guideline: Guideline
    private lateinit var guidelineStart: Guideline
    private lateinit var guidelineEnd: Guideline
    private lateinit var guidelineBottom: Guideline
    private lateinit var summary: ViewGroup
    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        val rocket = holder.requireView(R.id.rocket) as ImageView
        val close = holder.requireView(R.id.close) as ViewGroup
        guideline = holder.requireView(R.id.guideline) as Guideline
        guidelineStart = holder.requireView(R.id.guideline_start) as Guideline
        guidelineEnd = holder.requireView(R.id.guideline_end) as Guideline
        guidelineBottom = holder.requireView(R.id.guideline_bottom) as Guideline
        summary = holder.requireView(R.id.summary) as ViewGroup
        val daysPerWeek = holder.requireView(R.id.days_value) as TextView
        val intensity  = holder.requireView(R.id.intensity_value) as TextView
        val duration = holder.requireView(R.id.duration_value) as TextView
        val recycler = holder.requireView(R.id.activities) as ViewGroup
        daysPerWeek.text = "${paSurveyModel.answers.daysPerWeek}"
        // A null intensity shows a single space instead of "null".
        intensity.text = paSurveyModel.answers.intensity?.let { it1 ->
            it1.capitalize()
        } ?: " "
        // A null `minutesPerSession` also falls back to a single space.
        duration.text = paSurveyModel.answers.minutesPerSession ?: " "
        val listActivities = AdaptViewGroup.init(recycler)
        // `sortedBy` puts false before true, so the activities that bled come last. Item ids are
        // the sorted positions, so [run (bleed), swim] gives swim id 0 and run id 1.
        val activities: MutableList<LayoutItem> =
            paSurveyModel.answers.activities
                .sortedBy { it.bleed }
                .mapIndexed { index, value -> ActivityStringItem(index, value) }.toMutableList()
        val bleedLog = paSurveyModel.answers.activities.firstOrNull {
            it.bleed == true
        }
        // A bleed-log entry is appended only when some activity reported a bleed
        bleedLog?.let {
            // The id is the current list size, one past the last activity id. With three
            // activities, ids 0 to 2 are taken and the log row gets 3.
            activities.add(PABleedLogStringItem(activities.size))
        }
        listActivities.setItems(activities)
        close.setOnClickListener {
            onCloseSummary.invoke()
        }
        // The summary starts fully transparent, and `fadeInSummary` later brings it to full
        // opacity.
        summary.alpha = 0f
        // Posted on the main looper, so the animators start and update on the main thread. Each
        // `bind` posts its own delayed call.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                playAnimation()
            },
            1000L
        )
    }

    /**
     * All five animators run for 1000 ms with a linear interpolator. They are started one after
     * another, so they play together.
     */
    private fun playAnimation() {
        val duration = 1000L
        // Guideline percents are fractions of the parent, so this one moves from 20% to 3%.
        val flyRight = ValueAnimator.ofFloat(0.2F, 0.03F).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                guideline.setGuidelinePercent(value)
            }
        }

        // The bottom guideline moves from 80% to 66% of the parent.
        val flyLeft = ValueAnimator.ofFloat(0.8F, 0.66F).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                guidelineBottom.setGuidelinePercent(value)
            }
        }

        // Together with `flyButtomRight`, this moves the start and end guidelines from 0 and 1 to
        // 0.2 and 0.8, an inset of 20% on each side.
        val flyButtomLeft = ValueAnimator.ofFloat(0F, 0.2F).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                guidelineStart.setGuidelinePercent(value)
            }
        }

        val flyButtomRight = ValueAnimator.ofFloat(1F, 0.8F).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                guidelineEnd.setGuidelinePercent(value)
            }
        }

        // The fade uses the same duration, so the summary reaches full opacity just as the
        // guidelines stop.
        val fadeInSummary = ValueAnimator.ofFloat(0F, 1F).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener {
                val alpha = it.animatedValue as Float
                summary.alpha = alpha
            }
        }
        flyRight.start()
        flyLeft.start()
        flyButtomLeft.start()
        flyButtomRight.start()
        fadeInSummary.start()
    }
}
