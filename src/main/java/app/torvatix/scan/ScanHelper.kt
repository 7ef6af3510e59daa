/*
 * Gathers unrelated helpers behind one class. The instance side implements several interfaces with
 * wall-clock and monotonic time readings, JSON value decoding handed to JsonValues, object
 * construction and a set of callbacks that do nothing. The companion holds shared instances,
 * Android attribute id arrays, small lookup helpers and a bitmap scanner that finds a start and a
 * stop bar pattern. findFinderPatterns calls findCornerPoints twice, and the second search begins
 * at a point found by the first. findCornerPoints tests rows through findGuardPattern, which
 * scores each candidate with patternVariance and reuses one counters buffer across all of those
 * calls.
 */
package app.torvatix.scan

import analytics.AddressFragment
import analytics.BalanceMapper
import analytics.Provider
import android.content.Context
import android.content.res.Resources
import android.os.SystemClock
import android.text.TextUtils
import com.google.android.gms.internal.measurement.da_2
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.k_2
import decode.ValueDecoder
import app.dialog.AlertDialogFragment
import events.Event
import geometry.ScanPoint
import grid.BitGrid
import java.io.Closeable
import java.util.Arrays
import jp.velmero.R
import json.JsonInput
import json.JsonInputException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import core.registry.ComponentRegistry
import settings.Settings2
import ui.contract.ToolbarCallbacks
import util.Checks
import util.Logger2

/**
 * Holds no per-instance fields, so any two instances behave the same.
 */
open class ScanHelper() : ObjectConstructor<Any>, Clock, ValueDecoder,
    AlertDialogFragment.Factory.Callback, Settings2,
    Provider, ToolbarCallbacks, Logger2 {

    /**
     * The Int argument is ignored; this builds the same object as the no-argument constructor.
     */
    constructor(value: Int) : this()

    val currentTimeMillis: Long
        get() = System.currentTimeMillis()

    /**
     * Derived from the millisecond clock, so the last three digits are always zero: 1500 ms reads
     * as 1_500_000.
     */
    override val currentTimeMicros: Long
        get() = System.currentTimeMillis() * 1000

    /**
     * Uses elapsedRealtime, which counts from boot and does not jump when the wall clock is
     * changed, so it suits measuring intervals.
     */
    override fun monotonicMillis(): Duration {
        return SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
    }

    @Throws(JsonInputException::class)
    override fun decodeValue(
        type: JsonInput,
        structureDescriptor: Float
    ): Any? {
        // Passes both arguments through unchanged; any JsonInputException from readValue reaches
        // the caller.
        return JsonValues.readValue(type, structureDescriptor)
    }

    /**
     * Each call returns a new object.
     */
    override fun construct(): Any {
        return k_2<Any, Any>()
    }

    override fun getSettings(): Any? {
        BalanceMapper.items
        return da_2.o.zza().R()
    }

    /**
     * No-op, like the three callbacks below; callers can invoke them at any time without effect.
     */
    override fun showLoading2() {
    }

    override fun hideLoading2() {
    }

    override fun onEvent(event: Event) {
    }

    override fun onConfirmed() {
    }

    companion object {
        @JvmField
        var primaryInstance: ScanHelper? = null

        @JvmField
        var secondaryInstance: ScanHelper? = null

        /**
         * Created once when the companion is initialised and shared by every caller.
         */
        @JvmField
        val detectorInstance: ScanHelper = ScanHelper()

        @JvmField
        val timeInstance: ScanHelper = ScanHelper()

        /**
         * Attribute ids for obtainStyledAttributes. A value's index in the returned TypedArray is
         * its position here, so R.attr.data is read at index 2.
         */
        @JvmField
        val intentDestinationAttrs = intArrayOf(
            android.R.attr.name, R.attr.action, R.attr.data,
            R.attr.dataPattern, R.attr.targetPackage
        )

        @JvmField
        val navHostAttrs = intArrayOf(R.attr.navGraph)

        @JvmField
        val navIncludeAttrs = intArrayOf(R.attr.graph)

        @JvmField
        val bottomButtonAttrs = intArrayOf(
            R.attr.Background, R.attr.BottomButtonContent,
            R.attr.BottomButtonSelected
        )

        @JvmField
        val cardBalanceAttrs = intArrayOf(R.attr.cardBalance, R.attr.showIcon, R.attr.title)

        @JvmField
        val circleIndicatorAttrs = intArrayOf(
            R.attr.ci_animator, R.attr.ci_animator_reverse,
            R.attr.ci_drawable, R.attr.ci_drawable_unselected, R.attr.ci_gravity,
            R.attr.ci_height, R.attr.ci_margin, R.attr.ci_orientation,
            R.attr.ci_width
        )

        @JvmField
        val chargeTypeAttrs = intArrayOf(R.attr.chargeType)

        @JvmField
        val childItemAttrs = intArrayOf(R.attr.contentChild, R.attr.optionChild, R.attr.typeItemChild)

        @JvmField
        val numberOrderAttrs = intArrayOf(R.attr.backgroudCircle, R.attr.descript, R.attr.numberOrder)

        @JvmField
        val cardViewAttrs = intArrayOf(
            R.attr.cardViewContentType,
            R.attr.cardViewInternetOnlyTextVisible, R.attr.cardViewNumber,
            R.attr.cardViewType
        )

        @JvmField
        val toolbarAttrs = intArrayOf(R.attr.toolbarTitle, R.attr.toolbarType)

        @JvmField
        val maxHeightScrollAttrs = intArrayOf(R.attr.maxHeightScroll)

        @JvmField
        val passViewAttrs = intArrayOf(R.attr.passViewNumber)

        @JvmField
        val iconContentAttrs = intArrayOf(R.attr.content, R.attr.icon, R.attr.type)

        @JvmField
        val settingChildAttrs = intArrayOf(
            R.attr.contentSettingChild, R.attr.disableSettingChild,
            R.attr.optionSettingChild, R.attr.typeSettingChild
        )

        @JvmField
        val settingRealCardViewAttrs = intArrayOf(
            R.attr.contentSettingRealCardView,
            R.attr.optionSettingRealCardView, R.attr.typeSettingRealCardView
        )

        @JvmField
        val settingOptionAttrs = intArrayOf(
            R.attr.contentSettingOption, R.attr.optionSettingChecked,
            R.attr.typeSettingOption
        )

        @JvmField
        val swipeLayoutAttrs = intArrayOf(R.attr.ios, R.attr.leftSwipe, R.attr.swipeEnable)

        @JvmField
        val todoAttrs = intArrayOf(R.attr.descriptionTodo, R.attr.titleTodo)

        @JvmField
        val clockInstance: ScanHelper = ScanHelper()

        /**
         * Slots in the eight-point result that take the four corners from the row-weighted search.
         * For example, corner 1 (top row, end column) goes to slot 4.
         */
        @JvmField
        val rowOrder = intArrayOf(0, 4, 1, 5)

        /**
         * Slots for the four corners from the column-weighted search: top start to 6, top end to
         * 2, bottom start to 7, bottom end to 3.
         */
        @JvmField
        val columnOrder = intArrayOf(6, 2, 7, 3)

        /**
         * Expected relative run widths, alternating set and unset, passed to findGuardPattern.
         * This array has eight runs totalling 17 units.
         */
        @JvmField
        val rowRunWeights = intArrayOf(8, 1, 1, 1, 1, 1, 1, 3)

        /**
         * Nine runs totalling 18 units, used by the second search.
         */
        @JvmField
        val columnRunWeights = intArrayOf(7, 1, 1, 3, 1, 1, 1, 2, 1)

        @JvmField
        val buttonStyleAttrs = intArrayOf(
            android.R.attr.enabled, android.R.attr.textSize, android.R.attr.text,
            android.R.attr.textAllCaps, R.attr.mfb_borderColor, R.attr.mfb_borderWidth,
            R.attr.mfb_defaultColor, R.attr.mfb_disabledBorderColor,
            R.attr.mfb_disabledColor, R.attr.mfb_disabledTextColor,
            R.attr.mfb_focusColor, R.attr.mfb_fontIconResource,
            R.attr.mfb_fontIconSize, R.attr.mfb_ghost, R.attr.mfb_icon,
            R.attr.mfb_iconColor, R.attr.mfb_iconFont,
            R.attr.mfb_iconPaddingBottom, R.attr.mfb_iconPaddingLeft,
            R.attr.mfb_iconPaddingRight, R.attr.mfb_iconPaddingTop,
            R.attr.mfb_iconPosition, R.attr.mfb_iconResource, R.attr.mfb_radius,
            R.attr.mfb_radiusBottomLeft, R.attr.mfb_radiusBottomRight,
            R.attr.mfb_radiusTopLeft, R.attr.mfb_radiusTopRight, R.attr.mfb_text,
            R.attr.mfb_textAllCaps, R.attr.mfb_textColor, R.attr.mfb_textFont,
            R.attr.mfb_textGravity, R.attr.mfb_textPosition, R.attr.mfb_textSize
        )

        @JvmStatic
        fun isLeadByte(b: Byte): Boolean {
            // Byte is signed, so this is false exactly for the values -128 through -65 and true
            // for all others.
            return b > -65
        }

        /**
         * Returns null when the resource is absent or cannot be read.
         */
        @JvmStatic
        fun readGoogleAppId(context: Context, resourcePackageNameOverride: String?): String? {
            Checks.notNull(context)
            val resources = context.resources
            // A null or empty override both fall back to the package name from AddressFragment.
            val identifier = resources.getIdentifier(
                "google_app_id",
                "string", if (TextUtils.isEmpty(resourcePackageNameOverride))
                    AddressFragment.resourcePackageName(context) else resourcePackageNameOverride
            )
            // getIdentifier returns 0 when no such resource exists, so the string is only read for
            // a nonzero id.
            return if (identifier == 0) null else try {
                resources.getString(identifier)
            } catch (_: Resources.NotFoundException) {
                null
            }
        }

        /**
         * Returns value + 1 for values 0 to 5 and 1 for anything else. For example, 3 gives 4,
         * while 9 or -1 give 1.
         */
        @JvmStatic
        fun findMatchingIndex(value: Int): Int {
            val topAction = intArrayOf(1, 2, 3, 4, 5, 6)
            var index = 0
            while (index < 6) {
                val intValue = topAction[index]
                if ((intValue - 1) == value) {
                    return intValue
                }
                index += 1
            }
            return 1
        }

        /**
         * Parallel-array lookup over the shorter array's length; pairs beyond it are never
         * checked.
         */
        @JvmStatic
        fun mapValue(value: String?, keys: Array<String?>, values: Array<String?>): String? {
            val firstNotNull = minOf(
                keys.size,
                values.size
            )
            var index = 0

            while (index < firstNotNull) {

                // A null value matches a null key, and the first match wins when keys repeat.
                if ((value == null && keys[index] == null) ||
                    (value != null && value == keys[index])
                ) {
                    return values[index]

                }

                index += 1
            }

            // Null means either no key matched or the matched value is itself null.
            return null
        }

        @JvmStatic
        fun closeAndAddSuppressed(actionMode: Closeable?, menuItem: Throwable?) {
            if (actionMode != null) {
                // With no earlier failure, an exception from close propagates to the caller.
                if (menuItem == null) {
                    actionMode.close()
                } else try {
                    actionMode.close()
                } catch (ignored: Throwable) {
                    // Attaches the close failure to the earlier one instead of hiding it.
                    menuItem.addSuppressed(ignored)
                }
            }
        }

        /**
         * Searches the image for the start pattern and then for the stop pattern and
         * collects their corner points.
         *
         * @param image [BitGrid] to search.
         * @return [List] holding one array of eight corner points (null where a corner was
         *         not found), or an empty list if neither pattern was found.
         */
        @JvmStatic
        fun findFinderPatterns(image: BitGrid): ArrayList<Array<ScanPoint?>> {
            // An image with height 0 skips all scanning and yields this empty list.
            val result: ArrayList<Array<ScanPoint?>> = ArrayList()
            val height = image.height
            if (height > 0) {
                val width = image.width
                val patternPoints = arrayOfNulls<ScanPoint>(8)
                // Searches from row 0 at column 0.
                val longestSequenceStart = findCornerPoints(image, height, width, 0, 0, rowRunWeights)
                var i = 0

                while (i < 4) {
                    patternPoints[rowOrder[i]] = longestSequenceStart[i]
                    ++i
                }
                // Slot 4 holds the first search's top-row end point, so the second search begins
                // there and only looks to its right and below.
                val midPoint = patternPoints[4]
                val startColumn: Int
                val startRow: Int
                if (midPoint != null) {
                    startColumn = midPoint.x.toInt()
                    startRow = midPoint.y.toInt()
                } else {
                    // When the first search found nothing, the second search starts from the
                    // top-left corner.
                    startRow = 0
                    startColumn = 0
                }
                val longestSequenceAux = findCornerPoints(
                    image, height, width, startRow,
                    startColumn, columnRunWeights
                )
                var j = 0

                while (j < 4) {
                    patternPoints[columnOrder[j]] = longestSequenceAux[j]
                    ++j
                }

                // Keeps the points if either the first search's top-start corner or the second
                // search's bottom-end corner exists.
                if (patternPoints[0] != null || patternPoints[3] != null) {
                    result.add(patternPoints)
                }
            }
            return result
        }

        /**
         * Here min is the row limit (image height), max is the column limit (width), startY is the
         * first row and endX is the start column. Results are ordered top start, top end, bottom
         * start, bottom end.
         */
        @JvmStatic
        fun findCornerPoints(
            image: BitGrid,
            min: Int, max: Int, startY: Int, endX: Int,
            horizontal: IntArray,
        ): Array<ScanPoint?> {
            val result = arrayOfNulls<ScanPoint>(4)
            // Scratch buffer reused by every findGuardPattern call below; its contents are
            // overwritten each time.
            val lengths = IntArray(horizontal.size)
            var sum = startY
            var found = false

            // Try every fifth row until the pattern turns up
            while (sum < min) {
                // Row hits are only coarse, since rows are sampled five apart.
                val match = findGuardPattern(image, endX, sum, max, horizontal, lengths)
                if (match != null) {
                    var dir0: IntArray = match
                    // Walk back up to the first row that still holds the pattern
                    while (sum > 0) {
                        sum--
                        val previous = findGuardPattern(image, endX, sum, max, horizontal, lengths)
                        if (previous == null) {
                            // The row above failed, so step back to the last row that matched.
                            sum += 1
                            break
                        }
                        dir0 = previous
                    }
                    result[0] = ScanPoint(dir0[0].toFloat(), sum.toFloat())
                    result[1] = ScanPoint(dir0[1].toFloat(), sum.toFloat())
                    found = true
                    break
                }
                sum += 5
            }

            // Tracking resumes one row below the top.
            var armSize = sum + 1
            if (found) {
                // Holds the start and end columns of the most recent accepted row.
                var center2: IntArray = intArrayOf(result[0]!!.x.toInt(), result[1]!!.x.toInt())
                var missed = 0

                // Follow the pattern downwards, tolerating a gap of up to 25 rows
                while (armSize < min) {
                    val corner2_0 = findGuardPattern(image, center2[0], armSize, max, horizontal, lengths)
                    // A row counts only if both ends moved fewer than 5 columns, so a pattern
                    // elsewhere on the line cannot take over the track.
                    if (corner2_0 != null &&
                        Math.abs(center2[0] - corner2_0[0]) < 5 &&
                        Math.abs(center2[1] - corner2_0[1]) < 5
                    ) {
                        center2 = corner2_0
                        missed = 0
                    } else {
                        // A row that matches resets missed to 0. Otherwise the count grows to 26
                        // and the 27th consecutive miss stops the loop.
                        if (missed > 25) {
                            break
                        }
                        missed++
                    }
                    armSize += 1
                }

                // Steps back past the trailing misses to the last accepted row. For example, last
                // match at row 40 and a break at row 67 with missed 26 gives 67 - 27 = 40.
                armSize -= missed + 1
                result[2] = ScanPoint(center2[0].toFloat(), armSize.toFloat())
                result[3] = ScanPoint(center2[1].toFloat(), armSize.toFloat())
            }

            // Discard a pattern that spans fewer than 10 rows
            if (armSize - sum < 10) {
                // When no pattern was found, armSize is sum + 1, so this branch also runs and the
                // array stays all null.
                Arrays.fill(result, null)
            }
            return result
        }

        /**
         * Determines if a pattern, `counters`, is the same width as a pattern,
         * `pattern`, to within a certain tolerance.
         *
         * @param counters observed counters
         * @param pattern expected pattern
         * @return ratio of total variance between `counters` and `pattern` compared to
         *         the total of `counters`, or [Float.POSITIVE_INFINITY] if a single
         *         counter differs by more than 0.8 of a unit bar width
         */
        @JvmStatic
        fun patternVariance(
            counters: IntArray,
            pattern: IntArray,
        ): Float {
            // Both arrays are read up to counters.size, so pattern must be at least that long.
            val kCounterWords = counters.size
            var total = 0
            var patternLength = 0
            for (i in 0 until kCounterWords) {
                total += counters[i]
                patternLength += pattern[i]
            }
            if (total < patternLength) {
                // Not enough pixels to match our pattern
                return Float.POSITIVE_INFINITY
            }
            // Scales the pattern to the pixels seen. For counters [3,4,2] and pattern [1,2,1],
            // total 9 over 4 units gives 2.25 px per unit.
            val unitBarWidth = total.toFloat() / patternLength
            val maxIndividualVariance = 0.8f * unitBarWidth

            var totalVariance = 0.0f
            for (x in 0 until kCounterWords) {
                val counter = counters[x].toFloat()
                val scaledPattern = pattern[x] * unitBarWidth
                // In that example the scaled widths are 2.25, 4.5 and 2.25, so the deviations are
                // 0.75, 0.5 and 0.25.
                val variance = if (counter > scaledPattern) counter - scaledPattern else scaledPattern - counter
                if (variance > maxIndividualVariance) {
                    return Float.POSITIVE_INFINITY
                }
                totalVariance += variance
            }
            // Normalised by the pixel count: 1.5 / 9 ≈ 0.167. An exact fit such as [2,4,2] scores
            // 0.
            return totalVariance / total
        }

        /**
         * Scans one row from offset toward column lookup (exclusive). It returns [first column,
         * column after the last run] of the first run sequence scoring under 0.42, or null.
         */
        @JvmStatic
        fun findGuardPattern(
            image: BitGrid,
            offset: Int,
            scanLine: Int,
            lookup: Int,
            pattern: IntArray,
            counters: IntArray,
        ): IntArray? {
            // counters.size must equal pattern.size, because runs are indexed by pattern position.
            Arrays.fill(counters, 0, counters.size, 0)
            var hollow = offset

            // Step left over at most three set pixels so the start of the pattern is not cut off
            var drift = 0
            // Backs up while the pixel is set, stopping at column 0 or after three steps.
            while (image.isSet(hollow, scanLine) && hollow > 0) {
                val next = drift + 1
                if (drift >= 3) {
                    break
                }
                hollow--
                drift = next
            }

            val patternLength = pattern.size
            var patternStart = hollow
            var ench = 0
            var isWhite = false

            while (hollow < lookup) {
                // While isWhite is false, set pixels extend the current run. Any other pixel
                // closes the run and starts the next one with the opposite colour.
                if (image.isSet(hollow, scanLine) != isWhite) {
                    counters[ench]++
                } else {
                    if (ench == patternLength - 1) {
                        if (patternVariance(counters, pattern) < 0.42F) {
                            // The returned end is the column that broke the last run.
                            return intArrayOf(patternStart, hollow)
                        }
                        // Drop the first two runs and keep looking
                        patternStart += counters[0] + counters[1]
                        // Dropping two runs keeps the first run in the same colour as the pattern
                        // expects. The window's start moves right by their combined width.
                        val shifted = ench - 1
                        // Copies patternLength - 2 entries left by two, then clears the two freed
                        // tail slots.
                        System.arraycopy(counters, 2, counters, 0, shifted)
                        counters[shifted] = 0
                        counters[ench] = 0
                        ench = shifted
                    } else {
                        ench += 1
                    }
                    // The pixel that ended the previous run is the first pixel of the new one.
                    counters[ench] = 1
                    isWhite = !isWhite
                }
                hollow += 1
            }

            // Handles a sequence that runs to the edge of the scan, where no closing pixel
            // follows.
            return if (ench == patternLength - 1 && patternVariance(
                    counters,
                    pattern
                ) < 0.42F
            ) {
                // Here the end is the last scanned column, not the one after it.
                intArrayOf(patternStart, hollow - 1)
            } else null

        }

        /**
         * Runs the declaration against a fresh registry and returns that same registry; exceptions
         * from the lambda propagate.
         */
        @JvmStatic
        fun buildModule(moduleDeclaration: (ComponentRegistry) -> Unit): ComponentRegistry {
            val builder = ComponentRegistry(false)
            moduleDeclaration(builder)
            return builder
        }
    }
}
