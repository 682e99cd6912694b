/*
 * Draws one day of a month grid as a custom view: a thin top border, an optional filled circle
 * behind today, the day number, and up to six event dots or reminder rings. Callers must call
 * setCurrentDateRepresentation before setItems, measuring or drawing, since all of them read the
 * date. setItems picks the background, enabled state and default text color from that date. Size
 * constants live in the companion, are scaled once by screen density and are shared by every cell.
 * Event colors come from the palette and are written back onto each event, so later draws skip the
 * lookup.
 */
package com.mivonex.hemophilia.ui.calendar.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.ui.calendar.adapter.CalendarAdapter
import java.util.Calendar

class CalendarCell : View {
    //  the events
    private var mItems: List<CalendarAdapter.CellEvent> = emptyList()

    //  palette of colors
    private val palette: CalendarColorPalette

    //  width and height of the view
    private var mWidth = 0
    private var mHeight = 0

    //  view's paddings
    private var mLeftPadding = 0

    //  paints
    private lateinit var mBorderPaint: Paint
    private lateinit var mDayNumberPaint: Paint
    private lateinit var mCirclePaint: Paint
    private lateinit var mBgPaint: Paint

    //  internal rectangle needed for measure text size in canvas
    private val mDayNumberRect = Rect()

    //  the date
    private lateinit var mDateRepresentation: CalendarAdapter.CellDate

    /**
     * Uses the given palette so several cells can share one color cache; a null palette gets a
     * fresh one, as the two layout constructors always do.
     */
    constructor(context: Context, palette: CalendarColorPalette?) : super(context) {
        // A generated id is assigned only when none was set, so an id from layout is kept.
        if (id == NO_ID)
            id = generateViewId()

        this.palette = palette ?: CalendarColorPalette(context)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (id == NO_ID)
            id = generateViewId()

        palette = CalendarColorPalette(context)

        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        if (id == NO_ID)
            id = generateViewId()
        palette = CalendarColorPalette(context)

        init()
    }

    /**
     * Current-month days and today get the circle shape and are enabled; other days get a white
     * background and are disabled. Each branch also sets the default day-number color, which
     * drawDay may then override.
     */
    private fun determineBackground() {
        //  set a simple shape as a background
        if (mDateRepresentation.isCurrentMonth) {
            setBackgroundResource(R.drawable.ic_circle_shape_current_month)
            isEnabled = true
            setIsCurrentMonth(true)
        } else if (mDateRepresentation.isToday) {
            //  any day in any month that is considered "today" should be highlighted
            setBackgroundResource(R.drawable.ic_circle_shape_current_month)
            isEnabled = true
            setIsCurrentMonth(true)
        } else {
            setBackgroundResource(android.R.color.white)
            isEnabled = false
            setIsCurrentMonth(false)
        }
    }

    private val TAG: String
        get() = CalendarCell::class.java.simpleName

    var drawRightLineDisplaced = false

    var drawBottomLineDisplaced = false

    private fun drawBorder(canvas: Canvas) {
        // The line is drawn when events can be shown or when the day number parses above 20; a
        // non-numeric or empty day number counts as 0.
        if (shouldDrawEvents() || ((dayNumber.toIntOrNull() ?: 0) > 20)) {
            canvas.drawLines(floatArrayOf(0f, 0.1f, mWidth.toFloat(), 0.1f), mBorderPaint)
        }
    }

    private fun drawDay(canvas: Canvas) {
        canvas.save()

        //  draw the date number
        if (mDateRepresentation.isToday)
            // Today's number is white so it sits on the circle from drawToday. A color set on this
            // paint stays until determineBackground runs again on the next setItems.
            mDayNumberPaint.setColor(Color.WHITE)
        else if (mDateRepresentation.isCurrentMonth) {
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(mDateRepresentation.epochTimeInSeconds * 1000)
            val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
            // Calendar.SUNDAY is 1 and Calendar.SATURDAY is 7, so current-month weekends get the
            // weekend color.
            if (dayOfWeek == 1 || dayOfWeek == 7) {
                mDayNumberPaint.setColor(palette.weekendTextColor)
            }
        }

        // The measured text bounds give the width used to center the number horizontally.
        mDayNumberPaint.getTextBounds(dayNumber, 0, dayNumber.length, mDayNumberRect)

        //  somehow find the bounds of the date of the month number in the provided
        //  canvas and position it in the center with the margin from top
        val x1 = (mWidth - mDayNumberRect.width()) / 2.0f
        var argg = x1
        // A lone "1" is moved 4 px left of the centered position.
        if ("1" == dayNumber) {
            argg -= 4
        }
        // MARGIN_TOP is the text baseline, so the digits sit just above it.
        canvas.drawText(dayNumber, argg, MARGIN_TOP.toFloat(), mDayNumberPaint)

        canvas.restore()
    }

    private fun drawEvents(canvas: Canvas) {
        if (shouldDrawEvents()) {

            if (mItems.isEmpty()) {
                return
            }

            canvas.save()

            // The first row is centered by how many dots it holds: three or more use
            // EVENTS_WIDTH_3, two use EVENTS_WIDTH_2, one uses EVENTS_WIDTH_1.
            var startX =
                (mWidth - (if (mItems.size >= ITEMS_PER_ROW) EVENTS_WIDTH_3 else if (mItems.size == 2) EVENTS_WIDTH_2 else EVENTS_WIDTH_1)) / 2.0f
            var startY = mHeight - EVENTS_HEIGHT_2_ROW
            val maxItems = mItems.size.coerceAtMost(MAX_ITEM_SHOW)
            var itemIndex = 1
            // Example with 4 plain events at density 1: dots 1 to 3 step right by 3*2+3 = 9 px.
            // After the third, y moves down EVENTS_TOP_MARGIN and x recenters for 4 - 3 = 1
            // remaining item. Reminders count toward the six but return false, so they take no
            // slot and do not advance itemIndex.
            for (i in 1..maxItems) {
                if (drawItem(
                        mItems[i - 1],
                        canvas,
                        startX.toInt(),
                        startY
                    )
                ) {
                    if (itemIndex % ITEMS_PER_ROW == 0) {
                        startY += EVENTS_TOP_MARGIN
                        startX = (mWidth -
                                (if (mItems.size - i >= ITEMS_PER_ROW) EVENTS_WIDTH_3
                                else if (mItems.size - i == 2) EVENTS_WIDTH_2
                                else EVENTS_WIDTH_1)) / 2.0f

                    } else {
                        startX += (EVENT_RADIUS * 2 + EVENT_INNER_MARGIN).toFloat()
                    }

                    itemIndex++
                }
            }

            canvas.restore()
        }
    }

    private fun drawItem(item: CalendarAdapter.CellEvent, canvas: Canvas, x: Int, y: Int): Boolean {
        loadResources(item)

        if (item.isReminder) {
            showReminder(canvas, item.color)
            return false
        }

        // With a note the dot is drawn as a ring: an outer circle in the event color at radius+2,
        // a white circle at the normal radius, then the colored fill at radius-2 on top.
        var radius = EVENT_RADIUS
        if (item.hasNote) {
            radius -= 2
            val circle = Paint(Paint.ANTI_ALIAS_FLAG)
            circle.setColor(item.color)
            canvas.drawCircle(x.toFloat(), y.toFloat(), (EVENT_RADIUS + 2).toFloat(), circle)

            val circle2 = Paint(Paint.ANTI_ALIAS_FLAG)
            circle2.setColor(Color.WHITE)
            canvas.drawCircle(x.toFloat(), y.toFloat(), EVENT_RADIUS.toFloat(), circle2)
        }

        mCirclePaint.setColor(item.color)
        mCirclePaint.setStyle(Paint.Style.FILL)
        canvas.drawCircle(x.toFloat(), y.toFloat(), radius.toFloat(), mCirclePaint)

        return true
    }

    private fun drawToday(canvas: Canvas) {
        mCirclePaint.setColor(palette.todayBackgroundColor)
        mCirclePaint.setStyle(Paint.Style.FILL)

        //  need to provide the canvas the circle thing that we
        //  already provide as a background via color
        //  which is kinda sucks as we just need a circle thing here
        canvas.drawCircle(
            (mWidth / 2.0f) + 3,
            CIRCLE_MARGIN_TOP.toFloat(),
            CIRCLE_RADIUS.toFloat(),
            mCirclePaint
        )
    }

    /**
     * Scaling must run before the paints are built, because DAY_NUMBER_FONT_SIZE is read here.
     */
    private fun init() {
        scaleDimensions()

        mDayNumberPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.setColor(palette.weekDayTextColor)
            it.setTextAlign(Paint.Align.LEFT)
            it.setTextSize(DAY_NUMBER_FONT_SIZE)
            it.setTypeface(Typeface.SANS_SERIF)
        }

        mBorderPaint = Paint().also {
            it.setStyle(Paint.Style.FILL)
            it.setColor(palette.borderColor)
            it.setStrokeWidth(1.0f)
        }

        mBgPaint = Paint(0).also {
            it.color = Color.TRANSPARENT
        }

        mCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    }

    private fun loadResources(item: CalendarAdapter.CellEvent) {
        //  -1 marks an event whose color has not been resolved yet
        if (item.color == -1) {
            // The resolved color is stored on the event itself, so the palette lookup runs once
            // per event object.
            item.color = palette.findColor(item.type)
        }
    }

    /**
     * Returns the spec size when forced. Otherwise it is one text line height plus vertical
     * padding, capped by the spec size under AT_MOST. Example: an ascent of -17, a descent of 5
     * and no padding give 22.
     */
    private fun measureHeight(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        var specHeight = MeasureSpec.getSize(measureSpec)

        if (specMode == MeasureSpec.EXACTLY) {
            return specHeight
        }

        val lineHeight = -mDayNumberPaint.ascent() + mDayNumberPaint.descent()

        var resultHeight = lineHeight.toInt() + paddingTop + paddingBottom

        if (specMode == MeasureSpec.AT_MOST) {
            resultHeight = resultHeight.coerceAtMost(specHeight)
        }

        specHeight = resultHeight

        return specHeight
    }

    private fun measureWidth(measureSpec: Int): Int {

        val specMode = MeasureSpec.getMode(measureSpec)
        var specWidth = MeasureSpec.getSize(measureSpec)

        if (specMode == MeasureSpec.EXACTLY) {
            return specWidth
        }

        // mLeftPadding stays 0 until onSizeChanged first runs, so the first measure pass counts no
        // left padding.
        var resultWidth = mDayNumberPaint.measureText(dayNumber).toInt() + mLeftPadding + paddingRight

        if (specMode == MeasureSpec.AT_MOST) {
            resultWidth = resultWidth.coerceAtMost(specWidth)
        }

        specWidth = resultWidth

        return specWidth
    }

    private fun scaleDimensions() {
        // mScale is shared by all cells; once set, later cells skip this, so each constant is
        // multiplied only once per process.
        if (mScale > 0.0f)
            return

        mScale = resources.displayMetrics.density

        // At density 1 or below the base values are used unchanged. At density 2, EVENT_RADIUS 3
        // becomes 6 and CIRCLE_RADIUS 17 becomes 34.
        if (mScale > 1.0f) {
            DAY_NUMBER_FONT_SIZE *= mScale
            EVENT_RADIUS = (EVENT_RADIUS * mScale).toInt()
            EVENTS_TOP_MARGIN = (EVENTS_TOP_MARGIN * mScale).toInt()
            EVENT_INNER_MARGIN = (EVENT_INNER_MARGIN * mScale).toInt()
            MARGIN_TOP = (MARGIN_TOP * mScale).toInt()
            CIRCLE_MARGIN_TOP = (CIRCLE_MARGIN_TOP * mScale).toInt()
            CIRCLE_RADIUS = (CIRCLE_RADIUS * mScale).toInt()
            EVENTS_HEIGHT_1_ROW = (EVENTS_HEIGHT_1_ROW * mScale).toInt()
            EVENTS_HEIGHT_2_ROW = (EVENTS_HEIGHT_2_ROW * mScale).toInt()
            EVENTS_WIDTH_3 = (EVENTS_WIDTH_3 * mScale).toInt()
            EVENTS_WIDTH_2 = (EVENTS_WIDTH_2 * mScale).toInt()
            EVENTS_WIDTH_1 = (EVENTS_WIDTH_1 * mScale).toInt()
        }

    }

    private fun setIsCurrentMonth(isCurrentMonth: Boolean) {
        mDayNumberPaint.setColor(
            if (isCurrentMonth) palette.weekDayTextColor
            else palette.otherMonthTextColor
        )
    }

    /**
     * Events appear only on days of the shown month that have a non-empty day number.
     */
    private fun shouldDrawEvents(): Boolean {
        return (mDateRepresentation.dayNumber.isNotEmpty() && mDateRepresentation.isCurrentMonth)
    }

    private fun showReminder(canvas: Canvas, @ColorInt color: Int) {
        mCirclePaint.setColor(color)
        mCirclePaint.setStyle(Paint.Style.STROKE)
        // The ring stroke grows with density: 3 px at density 1, 5 px at density 3.
        mCirclePaint.setStrokeWidth(mScale + 2)

        //  need to provide the canvas the circle thing that we
        //  already provide as a background via color
        //  which is kinda sucks as we just need a circle thing here
        canvas.drawCircle(
            (mWidth / 2.0f) + 3,
            CIRCLE_MARGIN_TOP.toFloat(),
            CIRCLE_RADIUS.toFloat(),
            mCirclePaint
        )
    }

    /**
     * Must be called before setItems, onMeasure or onDraw, all of which read the date.
     */
    fun setCurrentDateRepresentation(currentDateRepresentation: CalendarAdapter.CellDate) {
        mDateRepresentation = currentDateRepresentation
    }

    val dayNumber: String
        get() = mDateRepresentation.dayNumber

    /**
     * The list is kept as given, and the background and text color are refreshed from the current
     * date.
     */
    fun setItems(items: List<CalendarAdapter.CellEvent>) {
        mItems = items
        determineBackground()
    }

    val epochTimeInSeconds: Long
        get() = mDateRepresentation.epochTimeInSeconds

    /**
     * Drawing order matters: border first, then the today circle, then the number over it, then
     * the events.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawBorder(canvas)

        if (mDateRepresentation.isCurrentMonth && mDateRepresentation.isToday) {
            //Do we really need this?
            drawToday(canvas)
        }

        drawDay(canvas)
        drawEvents(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mWidth = measureWidth(widthMeasureSpec)
        // Height is computed from the width spec and then scaled by 1.3, so a measured 40 becomes
        // 52.
        mHeight = (measureHeight(widthMeasureSpec) * 1.3).toInt()

        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The left padding is kept for the next measure pass.
        mLeftPadding = paddingLeft
    }

    companion object {
        /**
         * -1 means the screen density has not been read yet.
         */
        private var mScale = -1.0f

        private var DAY_NUMBER_FONT_SIZE = 18.0f
        private var EVENT_RADIUS = 3
        private var EVENTS_TOP_MARGIN = 10
        private var EVENT_INNER_MARGIN = 3
        private var MARGIN_TOP = 30
        private var CIRCLE_MARGIN_TOP = 24
        private var CIRCLE_RADIUS = 17
        private var EVENTS_HEIGHT_1_ROW = 20
        private var EVENTS_HEIGHT_2_ROW = 26
        private var EVENTS_WIDTH_3 = 17
        private var EVENTS_WIDTH_2 = 7
        private var EVENTS_WIDTH_1 = 0

        /**
         * At most six events are considered, at three dots per row, so at most two rows are drawn.
         */
        const val ITEMS_PER_ROW = 3
        const val MAX_ITEM_SHOW = 6
    }
}
