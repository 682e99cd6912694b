/*
 * Converts dp to pixels with the system display density, and computes a pager indicator's offset
 * from its width, gap and position.
 */
package indicatorutils

import android.content.res.Resources
import com.zhpan.indicator.option.IndicatorOptions

object IndicatorUtils {


    /**
     * Adding 0.5 before truncating rounds non-negative results to the nearest pixel.
     */
    @JvmStatic
    fun dpToPx(dp: Float)= (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * Example: indicatorSize 8, width 8, gap 4 and position 2 give 4 + (8 + 4) * 2 = 28.
     */
    fun getIndicatorOffset(
        indicatorOptions: IndicatorOptions,
        indicatorSize: Float,
        position: Int
    ) = indicatorSize / 2 + (indicatorOptions.indicatorWidth + indicatorOptions.indicatorGap) * position

    fun getHalf(value: Float) = value / 2
}
