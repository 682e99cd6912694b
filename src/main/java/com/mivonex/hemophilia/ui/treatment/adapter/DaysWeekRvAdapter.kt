/*
 * Shows seven weekday rows, each with a title and a dose field, starting from a chosen weekday
 * instead of Sunday. Doses live in mEditableList, which is always indexed Sunday first, and every
 * row position is rotated into that index by mStartDay. Each row writes its text back into the
 * array on every edit and on Enter, Done or Next. getInputsStartingOnSunday reads the array out in
 * Sunday-first order. A row click records the selected position, informs the optional listener and
 * rebinds all rows.
 */
package com.mivonex.hemophilia.ui.treatment.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivonex.hemophilia.R

class DaysWeekRvAdapter(
    dayNamesStartingOnSunday: List<String>,
    startDay: Int,
    units: String,
    private val mOnItemClickListener: OnItemClickListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Entered doses, one slot per weekday, indexed Sunday first (slot 0 is Sunday); a slot stays
     * null until its row's text is saved.
     */
    private val mEditableList = arrayOfNulls<Editable>(7)
    /**
     * Adapter position of the last clicked row; -1 until a row is clicked.
     */
    var mPositionSelected: Int = -1
    private val mDayNames: List<String>
    private val mUnits: String
    /**
     * Calendar value of the day shown in the first row, with 1 for Sunday as in
     * java.util.Calendar; init replaces it with the constructor argument.
     */
    private var mStartDay = 1
    private fun calendarValueToEditableIndex(calendarValue: Int): Int {
        return calendarValue - 1
    }

    /**
     * Rows are shown in rotated order, so each row's title and dose are read from the Sunday-first
     * index that its position maps to.
     */
    private fun configView(holder: ViewHolder, position: Int) {

        //noinspection ResourceType
        holder.calendarValue = positionToCalendarValue(position)
        holder.textViewTitle.text = mDayNames[positionToEditableIndex(position)]
        holder.editTextDailyDose.text = mEditableList[positionToEditableIndex(position)]
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        protected var mainLayout: View
        protected var textViewUnits: TextView
        var textViewTitle: TextView
        var editTextDailyDose: EditText
        var calendarValue = -1

        init {
            mainLayout = itemView.findViewById(R.id.daily_dose_view)
            textViewTitle = itemView.findViewById(R.id.textViewDay)
            textViewUnits = itemView.findViewById(R.id.textViewDayUnits)
            editTextDailyDose = itemView.findViewById(R.id.dailyDose)
            itemView.setOnClickListener(this)
            // Enter, Done and Next all store the current text; returning false leaves the action
            // unconsumed, so the keyboard's default handling still runs.
            editTextDailyDose.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, event ->
                val keyCode = event?.keyCode
                if ((null != keyCode && KeyEvent.KEYCODE_ENTER == keyCode)
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT
                ) {
                    saveDoseInList()
                }
                false
            })
            setEditTextListener(editTextDailyDose)
        }

        /**
         * Stores the field's Editable in the slot for the row's current adapter position, so the
         * array follows what the user types in that row.
         */
        fun saveDoseInList() {
            val position = adapterPosition

            mEditableList[positionToEditableIndex(position)] = editTextDailyDose.text
        }

        private fun setEditTextListener(EditTextDailyDose: EditText) {
            EditTextDailyDose.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                // Saving after each edit keeps the array current even when the user never presses
                // an editor action key.
                override fun afterTextChanged(s: Editable) {
                    saveDoseInList()
                }
            })
        }

        /**
         * Only in-range positions are handled, and the whole list is rebound after the selection
         * is recorded.
         */
        override fun onClick(v: View) {
            val position = adapterPosition

            if (position >= 0 && position < mDayNames.size) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position)
                }
                mPositionSelected = position
                v.isSelected = true
                notifyDataSetChanged()
            }
        }
    }

    // Entered doses as strings, starting on Sunday
    fun getInputsStartingOnSunday() : List<String> {
        // Each slot is turned into a string in Sunday-first order, whatever the value of
        // mStartDay.
        val list = ArrayList<String>(7)
        for (editable in mEditableList){
            list.add(editable.toString())
        }
        return list
    }

    /**
     * Always seven rows, one per weekday, matching the size of mEditableList.
     */
    override fun getItemCount(): Int {
        return 7
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        configView(holder as ViewHolder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.daily_dose_layout, null)
        return ViewHolder(view)
    }

    private fun positionToEditableIndex(position: Int): Int {
        return positionToWeekdayIndex(position)
    }

    /**
     * Rotates a row position by mStartDay - 1. With startDay 2 (Monday), position 0 gives 1, and
     * position 6 gives 7, which positiveMod7 wraps to 0 (Sunday).
     */
    private fun positionToWeekdayIndex(position: Int): Int {
        val offset: Int = mStartDay - 1

        return if (0 == offset) {
            position
        } else {
            positiveMod7(position + offset)
        }
    }

    /**
     * Applies the same rotation as positionToWeekdayIndex, then adds one to give Calendar values
     * from 1 to 7; with startDay 2, row 0 is 2 (Monday) and row 6 is 1 (Sunday).
     */
    private fun positionToCalendarValue(position: Int): Int {
        val offset: Int = mStartDay - 1
        var index = position
        if (0 != offset) {
            index = positiveMod7(index + offset)
        }
        // +1 because Calendar.SUNDAY is 1
        return index + 1
    }

    /**
     * Wraps by a single 7, so it only maps inputs from -7 to 13 into 0..6. With positions 0..6 and
     * a start day from 1 to 7, the sum stays within 0..12.
     */
    private fun positiveMod7(index: Int): Int {
        var ret: Int
        if (index < 0) {
            ret = index + 7
        } else if (index >= 7) {
            ret = index - 7
        } else {
            ret = index
        }
        return ret
    }

    interface OnItemClickListener {
        fun onClick(position: Int)
    }

    init {
        dayNamesStartingOnSunday.size
        this.mDayNames = dayNamesStartingOnSunday
        this.mStartDay = startDay
        this.mUnits = units
    }
}
