/*
 * Shows a list of Feed items as one of four row kinds, chosen per position by getItemViewType from
 * the item's flags and inflated in onCreateViewHolder. onBindViewHolder sends each holder to a
 * config method that fills text, icons, images and charts, and adds a date header on rows where
 * the next item falls on a different day. Glide loads images into the rows, and bar charts are
 * built in two steps: configPlotView assembles the series, then configColorsPlot sets axes, steps,
 * colours and labels. Holders report taps back through FeedViewHolderListener with a position,
 * which is checked against feedItemList and passed on to OnFeedRVClickListener.
 */
package com.mivonex.hemophilia.feed.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.androidplot.util.PixelUtils
import com.androidplot.xy.BarFormatter
import com.androidplot.xy.BarRenderer
import com.androidplot.xy.BoundaryMode
import com.androidplot.xy.SimpleXYSeries
import com.androidplot.xy.StepMode
import com.androidplot.xy.XYGraphWidget
import com.androidplot.xy.XYPlot
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.feed.domain.model.activity.Action
import com.mivonex.hemophilia.feed.domain.model.activity.Feed
import com.mivonex.hemophilia.newversion.app.di.module.GlideApp
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.PictureUtils
import com.mivonex.hemophilia.utils.StringUtils
import com.mivonex.hemophilia.utils.ViewUtils
import java.text.DecimalFormat
import java.text.FieldPosition
import java.text.NumberFormat
import java.text.ParsePosition
import kotlin.math.floor

class FeedRecyclerViewAdapter(
  var feedItemList: MutableList<Feed>,
  private val mOnFeedRVClickListener: OnFeedRVClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FeedViewHolderListener {

  var firstIdFeedVisible: Long = -1

  /**
   * Outward callbacks: onFeedClick for a tap on the row itself, onButtonFeedClick for a tap on the
   * primary or secondary button along with the Action behind it.
   */
  interface OnFeedRVClickListener {
    fun onFeedClick(feed: Feed)
    fun onButtonFeedClick(feed: Feed, action: Action)
  }

  /**
   * Stable ids come from Feed.id, so ids should be unique across the list; two items with the same
   * id confuse RecyclerView's change tracking and animations.
   */
  override fun getItemId(position: Int): Long {
    return feedItemList[position].id
  }

  init {
    // RecyclerView refuses to change this flag once observers are registered, so it is set at
    // construction, before the adapter can be attached.
    setHasStableIds(true)
  }

  override fun getItemCount(): Int {
    return feedItemList.size
  }

  /**
   * The flags are checked in a fixed order and the first match wins, so an item flagged both user
   * generated and Mivonex generated becomes IS_USER_GENERATED.
   */
  override fun getItemViewType(position: Int): Int {
    return if (feedItemList[position].isUserGenerated) {
      IS_USER_GENERATED  // viewtype = 0 => User generated feed
    } else if (feedItemList[position].isMivonexGenerated) {
      IS_MIVONEX_GENERATED  // viewtype = 1 => Server generated feed
    } else if (feedItemList[position].isBlank) {
      IS_BLANK  // viewtype = 3
    } else {
      IS_OTHER_GENERATED
    }
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    var viewHolder: RecyclerView.ViewHolder
    val context: Context = viewGroup.getContext()
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    var v: View
    // Initialised on every holder creation so that PixelUtils.dpToPix, used later in
    // configColorsPlot, has display metrics before any chart is bound.
    PixelUtils.init(viewGroup.getContext())
    when (viewType) {
      IS_USER_GENERATED -> {
        v = layoutInflater.inflate(R.layout.row_activity_feed_user_generated, viewGroup, false)
        viewHolder = UserGeneratedViewHolder(v)
      }
      IS_OTHER_GENERATED -> {
        v = layoutInflater.inflate(R.layout.row_activity_feed_other_generated, viewGroup, false)
        viewHolder = OtherGeneratedViewHolder(v)
      }
      IS_BLANK -> {
        v = layoutInflater.inflate(R.layout.row_activity_feed_blank, viewGroup, false)
        viewHolder = BlankViewHolder(v)
      }
      else -> {
        // IS_MIVONEX_GENERATED (1) and any unknown type land here and use the server-generated
        // layout.
        v = layoutInflater.inflate(R.layout.row_activity_feed_ms_generated, viewGroup, false)
        viewHolder = ServerGeneratedViewHolder(v)
      }
    }
    return viewHolder
  }

  /**
   * Fills a user-generated row: base binding, date header, HTML body, a type icon and an optional
   * picture.
   */
  private fun configUserGenerated(holder: UserGeneratedViewHolder, position: Int) {
    val feedItem = feedItemList[position]
    val context = holder.itemView.context
    // Any exception while binding, such as a failed !! or a bad timestamp in getDate, hides the
    // row instead of crashing the list.
    try {
      holder.onBindViewHolder(feedItem, this)
      if (showSeparator(position)) {
        holder.showDateSeparator(getDate(feedItem))
      } else {
        holder.hideDateSeparator()
      }
      if (feedItem.body != null) {
        holder.textViewTitle.visibility = View.VISIBLE
        holder.textViewTitle.text = Html.fromHtml(feedItem.body)
      } else {
        holder.textViewTitle.visibility = View.GONE
      }
      // The first matching type wins. For example, an item that is both an ITT infusion and an
      // infusion gets the ITT icon, because that check comes first. There is no final else, so an
      // item matching none of these keeps whatever icon the reused holder already showed.
      if (feedItem.isFeedNote()) {
        setLineColorAndIcon(
          holder,
          ContextCompat.getColor(context, R.color.orange_2),
          ContextCompat.getDrawable(
            context,
            R.drawable.ic_icon_notes
          )
        )
      } else if (feedItem.isFeedBleed()) {
        setLineColorAndIcon(
          holder,
          ContextCompat.getColor(context, R.color.red_2),
          ContextCompat.getDrawable(
            context,
            R.drawable.ic_icon_bleeding
          )
        )
      } else if (feedItem.isFeedSkippedDay()) {
        setLineColorAndIcon(
          holder, ContextCompat.getColor(
            context,
            R.color.red3
          ),
          ContextCompat.getDrawable(
            context,
            R.drawable.ic_timeline_missed
          )
        )
      } else if (feedItem.isFeedITTInfusion()) {
        setLineColorAndIcon(
          holder,
          ContextCompat.getColor(context, R.color.blue_2),
          ContextCompat.getDrawable(
            context,
            R.drawable.ic_icon_itt
          )
        )
      } else if (feedItem.isFeedInfusion()) {
        setLineColorAndIcon(
          holder,
          ContextCompat.getColor(context, R.color.green_3),
          ContextCompat.getDrawable(
            context,
            R.drawable.ic_icon_infusion
          )
        )
      } else if (feedItem.isFeedFollowedBleed()) {
        setLineColorAndIcon(
          holder,
          ContextCompat.getColor(context, R.color.red1),
          ContextCompat.getDrawable(
            context,
            R.drawable.ic_timeline_followed
          )
        )
      } else if (feedItem.isFeedPicture()) {
        setLineColorAndIcon(
          holder,
          ContextCompat.getColor(context, R.color.green_3),
          ContextCompat.getDrawable(
            context,
            R.drawable.notification_image_icon
          )
        )
      } else if (feedItem.isFeedRechargeRequest) {
        setLineColorAndIcon(
          holder,
          ContextCompat.getColor(context, R.color.red_3),
          ContextCompat.getDrawable(
            context,
            R.drawable.ic_icon_recharge_request
          )
        )
      } else if (feedItem.isFeedPhysicalActivity()) {
        setLineColorAndIcon(
          holder,
          ContextCompat.getColor(context, R.color.green_3),
          ContextCompat.getDrawable(
            context,
            R.drawable.ic_icon_physical
          )
        )
      }
      // Only pictures, bleeds, notes and followed bleeds show their image. The !! on imageUrl
      // relies on hasImageUrl, and if it is null anyway, the catch below hides the row.
      if (feedItem.hasImageUrl()
        && (feedItem.isFeedPicture() || feedItem.isFeedBleed() || feedItem.isFeedNote() || feedItem.isFeedFollowedBleed())
      ) {
        holder.imageViewPicture.visibility = View.VISIBLE
        loadPostCenteredImage(
          context,
          holder.imageViewPicture,
          feedItem.imageUrl!!,
          holder.innerCornerRadius()
        )
      } else {
        holder.imageViewPicture.visibility = View.GONE
      }
      // show is called only after every view is set, and hide is its counterpart in the catch
      // block.
      holder.show()
    } catch (e: Exception) {
      holder.hide()
      e.printStackTrace()
    }
  }

  /**
   * Fills a server-generated row: publisher, title, subtitle, an optional adherence progress chart
   * and an optional bar chart.
   */
  private fun configServerGeneratedItem(holder: ServerGeneratedViewHolder, position: Int) {
    val feedItem = feedItemList[position]
    try {
      holder.onBindViewHolder(feedItem, this)
      // handling date separator
      if (showSeparator(position)) {
        holder.showDateSeparator(getDate(feedItem))
      } else {
        holder.hideDateSeparator()
      }
      // Publisher views are written only when both the name and the icon exist; otherwise they
      // keep what the reused holder last showed.
      if (feedItem.hasPublisherName() && feedItem.hasPublisherIcon()) {
        holder.publisherName.text = feedItem.publisherName
        ViewUtils.loadImage(
          holder.itemView.context,
          holder.publisherIcon,
          feedItem.publisherIcon
        )
      }
      if (feedItem.title != null) {
        holder.textViewTitle.visibility = View.VISIBLE
        holder.textViewTitle.text = Html.fromHtml(feedItem.title)
      } else {
        holder.textViewTitle.visibility = View.GONE
      }
      if (feedItem.body != null) {
        holder.textViewSubTitle.visibility = View.VISIBLE
        holder.textViewSubTitle.text = Html.fromHtml(feedItem.body)
      } else {
        holder.textViewSubTitle.visibility = View.GONE
      }
      if (feedItem.isFeedAdherenceChart) {
        // The first value is floored to a whole number, so 87.9 shows as 87, and a missing value
        // shows as 0.
        val value = feedItem.getFirstValueOrNull()
        holder.showProgressChart(if (value != null) floor(value.toDouble())
          .toInt() else 0)
      } else {
        holder.hideProgressChart()
      }
      if (feedItem.isFeedBarChart || feedItem.isExerciseBarChart()) {
        // showBarChart reveals the chart and returns its XYPlot, which configPlotView then
        // rebuilds from this item's series.
        configPlotView(feedItem, holder.showBarChart())
      } else {
        holder.hideBarChart()
      }
      holder.show()
    } catch (e: Exception) {
      holder.hide()
      e.printStackTrace()
    }
  }

  /**
   * Fills a generic row: main image or contact avatar, title, body or subtitle, up to two action
   * buttons, a play icon for videos, and a reduced layout for quotes.
   */
  private fun configOtherGeneratedItem(holder: OtherGeneratedViewHolder, position: Int) {
    val feedItem = feedItemList[position]
    val context = holder.itemView.context
    try {
      holder.onBindViewHolder(feedItem, this)
      if (showSeparator(position)) {
        holder.showDateSeparator(getDate(feedItem))
      } else {
        holder.hideDateSeparator()
      }

      // Both flags need an image URL, and they exclude each other: contact events show the URL as
      // a profile picture, and everything else shows it as the main image.
      val showImageVideo = feedItem.hasImageUrl() && !feedItem.isFeedContactEvent()
      val showContact = feedItem.hasImageUrl() && feedItem.isFeedContactEvent()
      if (showImageVideo) {
        holder.showMainImage()

        // A raw-resource URI is turned into a resource id and loaded locally, while any other
        // string is fetched as a remote URL.
        if (PictureUtils.isRawResourceUri(feedItem.imageUrl!!)) {
          loadPostImageFromDrawable(
            context,
            holder.imageView,
            feedItem.imageUrl!!,
            holder.innerCornerRadius()
          )
        } else {
          loadPostImageFromRemoteUrl(
            context,
            holder.imageView,
            feedItem.imageUrl!!,
            holder.innerCornerRadius()
          )
        }
      } else {
        holder.hideMainImage()
      }

      if (showContact) {
        holder.showContactImage()
        ViewUtils.loadProfileImage(context, holder.imageViewContact, feedItem.imageUrl, null)
      } else {
        holder.hideContactImage()
      }

      // Use to show the title on view
      if (feedItem.hasTitle()) {
        holder.textViewTitle.visibility = View.VISIBLE
        holder.textViewTitle.text =
          Html.fromHtml(feedItem.title)
      } else {
        holder.textViewTitle.visibility = View.GONE
      }


      // Articles and videos show the body in the body view, others in the subtitle
      val showTitle = (feedItem.hasBody()
          && (feedItem.isFeedFeaturedArticle || feedItem.isFeedTextArticle || feedItem.isFeedArticle || feedItem.isFeedVideo()))

      // showTitle sends the body to textViewBody, so the body appears in at most one of the two
      // views. Newlines become <br /> because Html.fromHtml treats a plain newline as ordinary
      // whitespace.
      if (feedItem.hasBody() && !showTitle) {
        holder.textViewSubTitle.visibility = View.VISIBLE
        holder.textViewSubTitle.text =
          Html.fromHtml(feedItem.body!!.replace("\n", "<br />"))
      } else {
        holder.textViewSubTitle.visibility = View.GONE
      }


      // Use to show the body on view
      if (showTitle) {
        holder.textViewBody.visibility = View.VISIBLE
        holder.textViewBody.text =
          Html.fromHtml(feedItem.body!!.replace("\n", "<br />"))
      } else {
        holder.textViewBody.visibility = View.GONE
      }

      // The primary button's visibility follows hasButtons, and its label is primaryAction's text
      // with the first letter capitalised.
      if (feedItem.hasButtons()) {
        holder.primaryActionButton.text =
          StringUtils.capitalizeFirstLetter(feedItem.primaryAction!!.text)
        holder.primaryActionButton.visibility = View.VISIBLE
      } else {
        holder.primaryActionButton.visibility = View.GONE
      }
      if (feedItem.hasSecondaryAction()) {
        holder.secondaryActionButton.visibility = View.VISIBLE
        holder.secondaryActionButton.text =
          StringUtils.capitalizeFirstLetter(feedItem.secondaryAction!!.text)
      } else {
        holder.secondaryActionButton.visibility = View.GONE
      }

      // show play icon
      if (feedItem.isFeedVideo()) {
        holder.showPlayButton()
      } else {
        holder.hidePlayButton()
      }

      // quotes hide the title and the content layout
      if (feedItem.isFeedQuote) {
        // Don't show title in quotes.
        holder.textViewTitle.visibility = View.GONE
        holder.layoutContent.visibility = View.GONE
      } else {
        holder.textViewTitle.visibility = if (feedItem.hasTitle()) View.VISIBLE else View.GONE
        holder.layoutContent.visibility = View.VISIBLE
      }

      holder.show()
    } catch (e: Exception) {
      holder.hide()
      e.printStackTrace()
    }
  }

  /**
   * Sets up the plot after the series is added: fixed 10dp gaps between bars, a range from 0 to
   * max, domain labels on every fifth line, transparent origin and domain grid lines, and
   * index-based bottom labels.
   */
  private fun configColorsPlot(
    plot: XYPlot,
    labels: List<String?>,
    max: Int,
    adaptableGraphStep: Boolean
  ) {
    // Set a fixed gap between the bars
    val renderer = plot.getRenderer(BarRenderer::class.java)
    renderer.setBarGroupWidth(
      BarRenderer.BarGroupWidthMode.FIXED_GAP,
      PixelUtils.dpToPix(10f)
    )

    // Set zero values
    val context = plot.getContext()
    plot.setLinesPerRangeLabel(1) // Range labels shown every line
    plot.setRangeLowerBoundary(0, BoundaryMode.FIXED)
    plot.setLinesPerDomainLabel(5) // domain labels shown every 5 lines
    plot.setDomainStep(StepMode.INCREMENT_BY_FIT, 1.0)

    // Bleed charts step by value, 2 when max is over 3 and otherwise 1. Other charts are split
    // into max + 1 lines up to max 4, then into 5 lines. For example, max 3 gives lines at 0, 1, 2
    // and 3, and max 100 gives lines at 0, 25, 50, 75 and 100.
    if (adaptableGraphStep) plot.setRangeStep(
      StepMode.INCREMENT_BY_VAL,
      if (max > 3) 2.0 else 1.0
    ) else plot.setRangeStep(StepMode.SUBDIVIDE, if (max <= 4) max + 1.0 else 5.0)
    // The upper bound is the max passed in. A chart that is neither bleed nor adherence and has no
    // positive values gets max 0, so its range runs from 0 to 0.
    plot.setRangeUpperBoundary(max, BoundaryMode.FIXED)
    plot.getLegend().setVisible(false)

    // Set colors
    val CHART_TRANS = ContextCompat.getColor(context, R.color.transparent)
    val CHART_LABELS = ContextCompat.getColor(context, R.color.slate3)
    val GRID_LINES = ContextCompat.getColor(context, R.color.slate7)
    plot.getGraph().getDomainOriginLinePaint().setColor(CHART_TRANS)
    plot.getGraph().getRangeOriginLinePaint().setColor(CHART_TRANS)
    val width = PixelUtils.dpToPix(1f)
    plot.getGraph().getRangeOriginLinePaint().setStrokeWidth(width)
    plot.getGraph().getDomainOriginLinePaint().setStrokeWidth(width)
    plot.getGraph().getDomainGridLinePaint().setColor(Color.TRANSPARENT)
    plot.getGraph().getDomainSubGridLinePaint().setColor(Color.TRANSPARENT)
    plot.getGraph().getRangeGridLinePaint().setColor(GRID_LINES)
    plot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.LEFT).getPaint().setColor(CHART_LABELS)
    plot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.BOTTOM).getPaint().setColor(CHART_LABELS)

    // Bottom labels are looked up by the domain x value, truncated to Int, which lines up with the
    // padded label list built in configPlotView. Only the Double overload is provided; the Long
    // overload and parse throw.
    plot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.BOTTOM).setFormat(object : NumberFormat() {
      override fun format(value: Double, buffer: StringBuffer, field: FieldPosition): StringBuffer {
        return StringBuffer(labels[value.toInt()])
      }

      override fun format(
        value: Long,
        buffer: StringBuffer,
        field: FieldPosition
      ): StringBuffer {
        throw UnsupportedOperationException("Not yet implemented.")
      }

      override fun parse(string: String, position: ParsePosition): Number {
        throw UnsupportedOperationException("Not yet implemented.")
      }
    })
  }

  /**
   * Builds one bar series from the first data series, padded with a zero bar at each end. For
   * example, y values 2.4, 5.6 and null with labels a, b and c give x 0 to 4, bars [0, 2, 6, 0,
   * 0], labels ["", a, b, c, ""] and max 6.
   */
  private fun configPlotView(feedItem: Feed, plot: XYPlot) {
    val series1Numbers: MutableList<Int> = ArrayList()
    val domainSeries: MutableList<Int> = ArrayList()
    val domainLabels: MutableList<String?> = ArrayList()
    // Plots are reused when holders are recycled, so the previous series is cleared before the new
    // one is added.
    plot.clear()
    plot.destroyDrawingCache()
    plot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.LEFT).format =
      DecimalFormat("0")
    domainSeries.add(0)
    series1Numbers.add(0)
    domainLabels.add("")
    var max = 0
    // Only series[0] is plotted. Without usable values, only the single leading zero bar is added.
    if (feedItem.hasSeries() && feedItem.series!![0].values != null && !feedItem.series!![0].values!!.isEmpty()) {
      val values = feedItem.series!![0].values
      val size = values!!.size
      for ((i, value) in values.withIndex()) {
        domainSeries.add(i + 1)
        // A null y counts as 0, and Math.round turns the Float into an Int, so 2.5 becomes 3.
        series1Numbers.add(Math.round(value!!.y ?: 0f))
        // With many values only every third label is shown
        if (size > 11) {
          // With more than 11 values, labels are kept at indices 0, 3, 6 and so on. For example,
          // 14 values keep 5 labels.
          if (i % 3 == 0) {
            domainLabels.add(values[i]!!.label)
          } else {
            domainLabels.add("")
          }
        } else {
          domainLabels.add(values[i]!!.label)
        }
        if (Math.round(values[i]!!.y ?: 0f) > max) {
          max = Math.round(values[i]!!.y ?: 0f)
        }
      }
      domainSeries.add(values.size + 1)
      series1Numbers.add(0)
      domainLabels.add("")
    }
    val adaptableGraphStep = feedItem.isBleedChart()
    val adherenceChart = feedItem.isAdherenceChart()
    val c: Int
    // Bleed charts are red with one unit of headroom above the tallest bar. Adherence charts are
    // blue with the top fixed at 100, exercise and physical summary charts are green, and all
    // others are blue.
    if (adaptableGraphStep) {
      c = ContextCompat.getColor(
        plot.getContext(),
        R.color.red_2
      )
      max += 1
    } else if (adherenceChart) {
      c = ContextCompat.getColor(
        plot.getContext(),
        R.color.blue_2
      )
      max = 100
    } else if (feedItem.isExerciseBarChart() || feedItem.isPhysicalSummaryBarChart()) {
      c = ContextCompat.getColor(
        plot.getContext(),
        R.color.green2
      )
    } else {
      c = ContextCompat.getColor(
        plot.getContext(),
        R.color.blue_2
      )
    }
    val series = SimpleXYSeries(domainSeries, series1Numbers, "")
    val series1Format = BarFormatter(c, Color.TRANSPARENT)
    plot.addSeries(series, series1Format)
    configColorsPlot(plot, domainLabels, max, adaptableGraphStep)
  }

  /**
   * createdAt holds seconds as a string, multiplied by 1000 to get milliseconds. A value that is
   * not numeric throws, and the caller's catch hides the row.
   */
  private fun getDate(feedItem: Feed): String {
    if (feedItem.createdAt == null) return ""
    return MHDateUtils.getMonthAndDay(feedItem.createdAt!!.toLong() * 1000)
  }

  /**
   * Fits the whole image inside the view and rounds only the top-left and top-right corners. The
   * same drawable serves as placeholder and as error image.
   */
  private fun loadPostImageFromRemoteUrl(
    context: Context,
    imageView: ImageView,
    imageUrl: String,
    cornerRadius: Int
  ) {
    GlideApp
      .with(context)
      .load(imageUrl) // Uri of the picture
      .placeholder(R.drawable.rectangle_image_placeholder)
      .transform(
        FitCenter(),
        GranularRoundedCorners(cornerRadius.toFloat(), cornerRadius.toFloat(), 0f, 0f)
      )
      .diskCacheStrategy(DiskCacheStrategy.ALL)
      .error(R.drawable.rectangle_image_placeholder)
      .into(imageView)
  }

  /**
   * Loads a bundled resource by id with no fade-in animation and with the same fit and top-corner
   * rounding as the remote loader.
   */
  private fun loadPostImageFromDrawable(
    context: Context,
    imageView: ImageView,
    imageUrl: String,
    cornerRadius: Int
  ) {
    val resourceId = PictureUtils.getResourceIdFromRawResourceUri(imageUrl)
    GlideApp
      .with(context)
      .load(resourceId)
      .dontAnimate()
      .transform(
        FitCenter(),
        GranularRoundedCorners(cornerRadius.toFloat(), cornerRadius.toFloat(), 0f, 0f)
      )
      .diskCacheStrategy(DiskCacheStrategy.ALL) // Overriding cache policy
      .into(imageView)
  }

  /**
   * Unlike the other loaders, CenterCrop fills the whole view and trims any overflow.
   */
  private fun loadPostCenteredImage(
    context: Context,
    imageView: ImageView,
    imageUrl: String,
    cornerRadius: Int
  ) {
    GlideApp
      .with(context)
      .load(imageUrl) // Uri of the picture
      .placeholder(R.drawable.rectangle_image_placeholder)
      .transform(
        CenterCrop(),
        GranularRoundedCorners(cornerRadius.toFloat(), cornerRadius.toFloat(), 0f, 0f)
      )
      .diskCacheStrategy(DiskCacheStrategy.ALL) // Overriding cache policy
      .error(R.drawable.rectangle_image_placeholder)
      .into(imageView)
  }

  /**
   * Sets the holder's left icon to the drawable; a null drawable clears it.
   */
  private fun setLineColorAndIcon(
    holder: UserGeneratedViewHolder,
    color: Int,
    drawable: Drawable?
  ) {
    holder.imageViewLeft.setImageDrawable(drawable)
  }

  /**
   * Timestamps are seconds converted to milliseconds. Any failure, such as a null or non-numeric
   * value, returns false, which means no date header.
   */
  private fun isDifferentDay(previousDate: String?, currentDate: String?): Boolean {
    return try {
      MHDateUtils.isSameDay(previousDate!!.toLong() * 1000, currentDate!!.toLong() * 1000) == false
    } catch (exception: Exception) {
      false
    }
  }

  /**
   * A header appears on the row at index when the item after it falls on a different day, and it
   * always appears on the last row. For example, with 3 items, index 2 has no next item, so it
   * returns 2 == 2, which is true.
   */
  private fun showSeparator(index: Int): Boolean {
    val nextIndex = index + 1
    val previousItem =
      if (index >= 0 && feedItemList.size > index) feedItemList[index] else null
    val currentItem =
      if (feedItemList.size > nextIndex) feedItemList[nextIndex] else null
    return if (currentItem != null && previousItem != null) {
      isDifferentDay(previousItem.createdAt, currentItem.createdAt)
    } else {
      // When showing the last row, show separator
      index == feedItemList.size - 1
    }
  }

  /**
   * Dispatches on the holder's own view type, mirroring onCreateViewHolder: blank rows need no
   * binding, and type 1 or any unknown type is treated as server generated.
   */
  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    when (viewHolder.itemViewType) {
      IS_USER_GENERATED -> configUserGenerated(viewHolder as UserGeneratedViewHolder, position)
      IS_OTHER_GENERATED -> configOtherGeneratedItem(
        viewHolder as OtherGeneratedViewHolder,
        position
      )

      IS_BLANK -> {}
      else -> configServerGeneratedItem(viewHolder as ServerGeneratedViewHolder, position)
    }
  }

  /**
   * Guards against NO_POSITION and against a position that no longer exists after the list shrank,
   * both possible while the list is changing.
   */
  override fun onItemClick(position: Int) {
    if (position == RecyclerView.NO_POSITION) return
    if (position >= feedItemList.size) return
    val feedItem = feedItemList[position]
    mOnFeedRVClickListener.onFeedClick(feedItem)
  }

  override fun onPrimaryActionClick(position: Int) {
    if (position == RecyclerView.NO_POSITION) return
    if (position >= feedItemList.size) return
    val feedItem = feedItemList[position]
    // A tap on a button whose action is null throws IllegalStateException here, outside any catch.
    checkNotNull(feedItem.primaryAction)
    mOnFeedRVClickListener.onButtonFeedClick(feedItem, feedItem.primaryAction!!)
  }

  override fun onSecondaryActionClick(position: Int) {
    if (position == RecyclerView.NO_POSITION) return
    if (position >= feedItemList.size) return
    val feedItem = feedItemList[position]
    checkNotNull(feedItem.secondaryAction)
    mOnFeedRVClickListener.onButtonFeedClick(feedItem, feedItem.secondaryAction!!)
  }

  /**
   * Only holders implementing FeedItemViewHolder get the extra cleanup hook.
   */
  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    super.onViewRecycled(holder)
    if (holder is FeedItemViewHolder) {
      holder.onRecycledViewHolder()
    }
  }

  /**
   * Types 2 and 3 are public so code outside the adapter can refer to them, while 0 and 1 stay
   * private.
   */
  companion object {
    private const val IS_USER_GENERATED = 0

    private const val IS_MIVONEX_GENERATED = 1

    const val IS_OTHER_GENERATED = 2

    const val IS_BLANK = 3
  }
}
