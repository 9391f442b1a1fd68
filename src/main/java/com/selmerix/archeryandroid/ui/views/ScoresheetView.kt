/*
 * Draws one archer's session as a scoresheet grid on the canvas. Each round gets a panel with a
 * header row, then two ends per row, each followed by its end total, and then Hits, Golds, Doz and
 * running-total columns. When there are several rounds, a distance total row follows each panel,
 * and a grand total row follows the last one. updateScoresheet stores the session and archer,
 * builds the arrow value list and the filled end values, and then invalidates; until it runs,
 * onDraw only sets up its paints and returns. Arrow cells come from userScoreArrows, optionally
 * sorted through sortArrowsInEnd, while round scores in the total rows come from
 * totalScoreForCountryRound.
 */
package com.selmerix.archeryandroid.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryDataQueries
import com.selmerix.archeryandroid.db.ArrowValue
import com.selmerix.archeryandroid.db.DBDistance
import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.db.UserScoreArrow
import com.selmerix.archeryandroid.extensions.isColorDark
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.SessionModel
import com.selmerix.archeryandroid.models.SessionRowModel
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.Common
import kotlin.math.ceil

/**
 * Colours are read from preferences once, when the view is constructed. The session data arrives
 * later through updateScoresheet, and each redraw lays out the whole sheet again from the view's
 * current width and height.
 */
class ScoresheetView : View {
    /**
     * Stays null until updateScoresheet runs. onDraw returns early while it is null, which also
     * keeps the lateinit fields below from being read before they are set.
     */
    private var sessionModel: SessionModel? = null
    private lateinit var currentArcher: UserDetail
    /**
     * Holds the arrow values for the session's round type, after the compound bow adjustment.
     * onDraw and sortArrowsInEnd turn a stored arrow id into its display name and numeric value by
     * matching ids in this list.
     */
    private lateinit var possibleArrowValues: List<ArrowValue>
    /**
     * Holds the filled end rows for each round, indexed by round. totalScoreForCountryRound reads
     * the first totalEnds entries of a round to get the score printed in the total rows.
     */
    private lateinit var fillerArrowValues: List<List<SessionRowModel>>
    /**
     * Copied from the session in updateScoresheet. It decides whether ends and arrows per end come
     * from customRounds or from countryRounds.
     */
    private var isCustom: Boolean = false
    /**
     * Fill for the empty arrow cells in each round's header row.
     */
    private var tableHeaderBackgroundColor: Int = 0
    /**
     * Fill for both end-total columns and the running-total column in every row. It also fills the
     * Hits, Golds and Doz header cells and the cells of the distance and grand total rows.
     */
    private var tableHeadingBackgroundColor: Int = 0
    private var tableCellBackgroundColor: Int = 0
    /**
     * Fill for gold arrow cells. It is yellow when the highlight setting is 1; otherwise it is
     * transparent, so gold cells look like any other cell.
     */
    private var tableCellBackgroundColorForX10And9: Int = 0

    /**
     * These paints are reused across draws, and onDraw resets their style, colour and size at the
     * start of each draw.
     */
    private var paintText: Paint = Paint()
    private var paintRect: Paint = Paint()
    private var paintEmptyHeading: Paint = Paint()
    /**
     * Shared fill paint. Its colour is replaced with each cell's background just before that
     * cell's rectangle is drawn, so the primaryDark colour set in onDraw never shows.
     */
    private var paintHeading: Paint = Paint()
    private var paintHighlight: Paint = Paint()

    /**
     * Gets the ends of round index for the current archer from
     * ArcheryCalculations.arrowsForSixEnd. With sort order setting 2, each end is swapped for a
     * copy whose arrows run highest value first; with any other setting, the list is returned
     * unchanged.
     */
    private fun userScoreArrows(sessionModel: SessionModel, index: Int): List<UserScoreArrow> {
        val arrowsForSixEnd =
            ArcheryCalculations.arrowsForSixEnd(isCustom, sessionModel, index, currentArcher)
        if (AppPreferences.settingsScoresheetSortScoreOrder == 2) {
            val userScoreArrows: MutableList<UserScoreArrow> =
                ArrayList()
            for (userScoreArrow in arrowsForSixEnd) userScoreArrows.add(
                sortArrowsInEnd(userScoreArrow)
            )
            return userScoreArrows
        }
        // Any sort setting other than 2 leaves the arrows in the order they were stored.
        return arrowsForSixEnd
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * All three constructors end here. Theme 1 uses the same orange for both header fills; any
     * other theme uses the lightest and light primary colours. Because preferences are read only
     * here, a changed theme or highlight setting shows only in a newly created view.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.tableHeaderBackgroundColor =
            if (AppPreferences.settingsScoresheetTheme == 1) resources.getColor(R.color.scoresheetThemeBlackAndWhiteOrange) else resources.getColor(
                R.color.primaryLightest
            )
        this.tableHeadingBackgroundColor =
            if (AppPreferences.settingsScoresheetTheme == 1) resources.getColor(R.color.scoresheetThemeBlackAndWhiteOrange) else resources.getColor(
                R.color.primaryLight
            )
        this.tableCellBackgroundColorForX10And9 =
            if (AppPreferences.settingsScoresheetHighlight == 1) Color.YELLOW else Color.TRANSPARENT
    }

    /**
     * Sets up the paints, then walks the rounds from top to bottom. For each round it draws the
     * header and end rows, then the distance totals if there are several rounds, then the grand
     * total after the last round. originY advances past each panel, and the archer totals carry
     * across rounds.
     */
    override fun onDraw(canvas: Canvas) {
        val textSize = Common.convertToDp(5f)
        paintText.color = Color.BLACK
        paintText.textSize = textSize
        paintRect.style = Paint.Style.STROKE
        paintRect.color = Color.BLACK
        paintRect.strokeWidth = Common.convertToDp(.3f)
        paintEmptyHeading.style = Paint.Style.FILL
        paintEmptyHeading.color = resources.getColor(R.color.primary)
        paintHeading.style = Paint.Style.FILL
        paintHeading.color = resources.getColor(R.color.primaryDark)
        paintHighlight.style = Paint.Style.FILL
        paintHighlight.color = resources.getColor(R.color.archeryYellow)
        // Returns here until updateScoresheet has run, so currentArcher, possibleArrowValues and
        // fillerArrowValues are never read uninitialised.
        if (sessionModel == null) return
        val roundsSize = sessionModel!!.roundsSize()

        // Vars used to draw the scoresheet
        val leftHeadingCellWidth = Common.convertToDp(10f).toInt()
        // Row height. The same 10dp value, under the name leftHeadingCellWidth, is also used as
        // the vertical gap between round panels.
        val cellHeight = Common.convertToDp(10f).toInt()
        // Depends on this view carrying the id scoresheetView; with that id, findViewById returns
        // the view itself, so these are the view's own dimensions.
        val scoresheetView = findViewById<ScoresheetView>(R.id.scoresheetView)
        val screenHeight = scoresheetView.height
        val screenWidth = scoresheetView.width

        // Generic vars/calcs to help draw the demo scoresheet
        val textBoundsRect = Rect()
        // Estimates the total sheet height so it can be centred. Example with cellHeight 30px: one
        // round of 12 ends gives 12/2+1 = 7 rows, so 7*30 + 0 gaps + 30 = 240px. Two such rounds
        // give 7+7+1 = 15 rows, so 450 + one gap + 60.
        val scoresheetHeight =
            rowsForScoresheetPanels(sessionModel!!) * cellHeight + leftHeadingCellWidth *
                    (roundsSize - 1) + cellHeight * roundsSize

        val maxArrowValue = sessionModel!!.maxArrowValue()
        // Half the leftover height, never below 0 and never above 30dp. Example: a screen height
        // of 400 with a sheet of 240 gives (400-240)/2 = 80px, unless 30dp converts to fewer
        // pixels than that.
        val verticalPadding = 0.coerceAtLeast(
            (screenHeight - scoresheetHeight)
                    / 2
        ).coerceAtMost(Common.convertToDp(30f).toInt())
        // Top edge of the current round panel, moved down after each round.
        var originY = verticalPadding
        // Archer totals across all rounds, shown in the grand total row. Hits, golds and dozens
        // come from the drawn cells; the score comes from totalScoreForCountryRound.
        var totalScoreForArcher = 0
        var totalHitsForArcher = 0
        var totalGoldsForArcher = 0
        var totalDozensForArcher = 0
        // Added to for every arrow cell and never reset, so the RT column shows the running score
        // across rows and rounds.
        var totalRunningTotalForArcher = 0
        // Each pass draws one round panel. Its width comes from that round's arrows per end, so
        // rounds with different arrows per end get different cell widths.
        for (x in 0 until roundsSize) {
            // Get the correct ends depending on whether it is a custom round or a club round
            // If it is a club round then the ends are dictated by the country/club roundId
            val totalEnds: Int = if (isCustom) {
                sessionModel!!.customRounds()[x].ends.toInt()
            } else {
                endsForStandardRound(
                    sessionModel!!, x
                )
            }

            // Get the correct arrows per end depending on whether it is a custom round or a club round
            // If it is a club roundId then the arrows per end is dictated by the country/club roundId
            val arrowsPerEnd: Int = if (isCustom) {
                sessionModel!!.customRounds()[x]
                    .arrowsPerEnd.toInt()
            } else {
                arrowsPerEndForStandardRound(
                    sessionModel!!, x
                )
            }

            // Two ends per row, plus one for the heading row
            val totalRowsToDraw = ceil(totalEnds / 2.0)
                .toInt() + 1

            // Render the scoresheet
            val arrowDivisions = (arrowsPerEnd * 2) + 6

            // Average cell width
            val cellWidthForArrowsAveraged = screenWidth / arrowDivisions
            // Column layout for arrowsPerEnd a: arrows 0..a-1, end total at a, arrows a+1..2a, end
            // total at 2a+1, then Hits, Golds, Doz and RT. Example: a = 6 and width 1080 give 18
            // columns of 60px, with end totals at 6 and 13 and RT at 17. arrowSetOffset counts how
            // many second blocks have been passed so far.
            var arrowSetOffset = 0
            var hitsForRound = 0
            var goldsForRound = 0
            var dozensForRound = 0
            for (y in 0 until totalRowsToDraw) {
                // Gives the end index of the first block in row y. Trace: row 1 gives 0+1-1 = 0,
                // and the second block moves it to 1. Row 2 gives 1+2-1 = 2, then 3. Row 3 gives
                // 4, then 5. The header row gives -1 but never reads arrows.
                var currentArrowSet = arrowSetOffset + y - 1
                // These sums cover both ends of the row. They are not reset at the end-total
                // columns, so Hits, Golds and Doz give per-row figures.
                var hits = 0
                var golds = 0
                var dozenTotal = 0
                // Gathers the arrows of one block, and is printed and cleared at each end-total
                // column so the second block starts again from 0.
                var totalScoreForEndForPanel = 0

                // Iterate x
                for (z in 0 until arrowDivisions) {
                    // Reset for every cell, because highlight mode 2 can switch the text to white
                    // for one dark cell.
                    paintText.color = Color.BLACK
                    var paintRectBackgroundColor: Int
                    var textToDraw: String
                    // The two end-total columns. Both show the sum gathered since the previous
                    // end-total column, which is the block of arrows just to the left.
                    if (z == arrowsPerEnd || z == arrowsPerEnd * 2 + 1) {
                        // End total to the right of each block of arrows
                        textToDraw = if (y == 0) {
                            "ET"
                        } else {
                            totalScoreForEndForPanel.toString()
                        }
                        paintRectBackgroundColor = tableHeadingBackgroundColor
                        totalScoreForEndForPanel = 0
                    } else if (z == arrowsPerEnd * 2 + 2) {
                        // Hits, Golds and Doz are written after both blocks have been read, so
                        // they describe the whole row. Their data cells have no fill.
                        textToDraw = if (y == 0) "Hits" else hits.toString()
                        paintRectBackgroundColor =
                            if (y == 0) tableHeadingBackgroundColor else Color.TRANSPARENT
                    } else if (z == arrowsPerEnd * 2 + 3) {
                        textToDraw = if (y == 0) "Golds" else golds.toString()
                        paintRectBackgroundColor =
                            if (y == 0) tableHeadingBackgroundColor else Color.TRANSPARENT
                    } else if (z == arrowsPerEnd * 2 + 4) {
                        // dozenTotal is the plain sum of arrow values across both ends of the row.
                        textToDraw = if (y == 0) "Doz" else dozenTotal.toString()
                        paintRectBackgroundColor =
                            if (y == 0) tableHeadingBackgroundColor else Color.TRANSPARENT
                    } else if (z == arrowsPerEnd * 2 + 5) {
                        // This is the last column, so RT shows the running total after this row's
                        // arrows, including every earlier row and round.
                        textToDraw = if (y == 0) "RT" else totalRunningTotalForArcher.toString()
                        paintRectBackgroundColor = tableHeadingBackgroundColor
                    } else if (y == 0) {
                        // Arrow columns in the header row are empty cells filled with the header
                        // colour.
                        paintRectBackgroundColor = tableHeaderBackgroundColor
                        textToDraw = ""
                    } else {
                        // Adjust x for the second end of the row
                        val arrowSlot: Int = if (arrowsPerEnd < z) {
                            // Maps a second-block column to an arrow slot from 0. Example with a =
                            // 6: column 9 gives 9-6-1 = 2, the third arrow of the second end.
                            val newValue = z - arrowsPerEnd - 1

                            // The second block of arrows in a row belongs to the next arrow set
                            if (arrowsPerEnd + 1 == z) {
                                // The first column of the second block moves to the next end. The
                                // bump to arrowSetOffset carries into the rows below, giving the
                                // trace shown above currentArrowSet.
                                arrowSetOffset++
                                currentArrowSet++
                            }
                            newValue
                        } else {
                            z
                        }
                        // Fetched again for each arrow cell. With sort setting 2, this also
                        // re-sorts every end of the round each time.
                        val currentRound = userScoreArrows(sessionModel!!, x)

                        // Make sure we are not trying to draw above the users max current end
                        if (currentRound.size > currentArrowSet) {
                            // -1 means no arrow. It stays -1 for slots at or beyond arrowsPerEnd
                            // and for slots past 8, and sortArrowsInEnd writes the same -1 for ids
                            // it cannot match.
                            var score = -1
                            // Slot 0 is read without checking arrowsPerEnd; every other slot must
                            // be below arrowsPerEnd.
                            if (arrowSlot == 0) {
                                score = currentRound[currentArrowSet].arrowValueId1.toInt()
                            } else if (arrowSlot == 1 && arrowsPerEnd > arrowSlot) {
                                score = currentRound[currentArrowSet].arrowValueId2.toInt()
                            } else if (arrowSlot == 2 && arrowsPerEnd > arrowSlot) {
                                score = currentRound[currentArrowSet].arrowValueId3.toInt()
                            } else if (arrowSlot == 3 && arrowsPerEnd > arrowSlot) {
                                score = currentRound[currentArrowSet].arrowValueId4.toInt()
                            } else if (arrowSlot == 4 && arrowsPerEnd > arrowSlot) {
                                score = currentRound[currentArrowSet].arrowValueId5.toInt()
                            } else if (arrowSlot == 5 && arrowsPerEnd > arrowSlot) {
                                score = currentRound[currentArrowSet].arrowValueId6.toInt()
                            } else if (arrowSlot == 6 && arrowsPerEnd > arrowSlot) {
                                score = currentRound[currentArrowSet].arrowValueId7.toInt()
                            } else if (arrowSlot == 7 && arrowsPerEnd > arrowSlot) {
                                score = currentRound[currentArrowSet].arrowValueId8.toInt()
                            }

                            var scoreValue = 0
                            textToDraw = ""
                            if (score != -1) {
                                // Takes the first arrow value whose id matches. Any score other
                                // than -1 is expected to be present in possibleArrowValues.
                                val arrowValue =
                                    possibleArrowValues.filter { x1: ArrowValue -> x1.id == score }[0]
                                textToDraw = arrowValue.arrowDisplayName
                                scoreValue = arrowValue.arrowValue
                            }
                            // An empty slot adds 0 to every total, so blank cells leave the end,
                            // row and running totals unchanged.
                            totalScoreForEndForPanel += scoreValue
                            totalRunningTotalForArcher += scoreValue
                            dozenTotal += scoreValue
                            // Only arrows worth more than 0 count as hits, so a drawn miss with
                            // value 0 is not a hit.
                            if (scoreValue > 0) hits += 1
                            // The gold check also gets the display text and round type, not just
                            // the numeric value. Gold cells take the highlight colour, which is
                            // yellow or transparent depending on the setting; highlight 2 (All)
                            // colours every filled cell below.
                            if (ArcheryCalculations.isGold(
                                    scoreValue,
                                    maxArrowValue,
                                    textToDraw,
                                    sessionModel!!.roundType()
                                )
                            ) {
                                // Counts toward Golds whatever the highlight setting; only the
                                // cell fill depends on it.
                                golds += 1
                                paintRectBackgroundColor = tableCellBackgroundColorForX10And9
                            } else {
                                paintRectBackgroundColor = Color.TRANSPARENT
                            }
                            // Highlight All: the arrow's colour, as the score screen shows it,
                            // with white text on a dark colour and black on a light one.
                            if (AppPreferences.settingsScoresheetHighlight == 2 && score != -1) {
                                paintRectBackgroundColor = resources.getColor(ArcheryCalculations.colorForArrow(textToDraw, maxArrowValue, sessionModel!!.roundType()))
                                if (paintRectBackgroundColor.isColorDark()) paintText.color = Color.WHITE
                            }
                        } else {
                            // Rows past the ends recorded so far are drawn blank and transparent,
                            // so an unfinished session still shows the full grid.
                            textToDraw = ""
                            paintRectBackgroundColor = Color.TRANSPARENT
                        }
                    }

                    // Cells sit edge to edge at the averaged integer width. Example: width 1000
                    // over 18 columns gives 55px cells, leaving 10px unused on the right.
                    val originX = cellWidthForArrowsAveraged * z
                    val cellOriginY = cellHeight * y + originY

                    // Draw the middle heading cell background
                    paintHeading.color = paintRectBackgroundColor
                    // The fill goes down first and the outline is drawn over it, so the border
                    // stays visible on coloured cells.
                    canvas.drawRect(
                        Rect(
                            originX,
                            cellOriginY,
                            originX + cellWidthForArrowsAveraged,
                            cellOriginY + cellHeight
                        ),
                        paintHeading
                    )
                    canvas.drawRect(
                        Rect(
                            originX,
                            cellOriginY,
                            originX + cellWidthForArrowsAveraged,
                            cellOriginY + cellHeight
                        ), paintRect
                    )

                    // Draw the middle heading cell text
                    paintText.getTextBounds(textToDraw, 0, textToDraw.length, textBoundsRect)
                    // Centres the text horizontally, or starts it at the left edge when it is
                    // wider than the cell. Example: cell height 30 and text height 10 put the
                    // baseline 10+10 = 20px below the top, which centres the glyphs vertically.
                    canvas.drawText(
                        textToDraw,
                        (originX + Math.max(
                            0,
                            (cellWidthForArrowsAveraged - textBoundsRect.width()) / 2
                        )).toFloat(),
                        (cellOriginY + textBoundsRect.height() + Math.max(
                            0,
                            (cellHeight - textBoundsRect.height()) / 2
                        )).toFloat(),
                        paintText
                    )
                }
                // The header row adds zeros, so these hold the round's drawn hits, golds and row
                // sums.
                hitsForRound += hits
                goldsForRound += golds
                dozensForRound += dozenTotal
            }

            // Draw in the dist total and country round total
            val distanceRow: Int
            // With a single round there is no distance row; its totals go straight into the archer
            // totals, and distanceRow stays 0.
            if (roundsSize > 1) {
                // Draw the country totals for this country round
                val distanceValue: Number = if (isCustom) {
                    sessionModel!!.customRounds()[x].distanceValue
                } else {
                    // Standard rounds look up the distance by the round's distanceId and take the
                    // first match in ArcheryData.distances.
                    ArcheryData.distances.filter { distance: DBDistance ->
                        distance.id == sessionModel!!.countryRounds()[x]
                            .distanceId
                    }[0]
                        .distance
                }
                val distanceTotalLabel = "Distance total for $distanceValue"
                paintText.getTextBounds(
                    distanceTotalLabel,
                    0,
                    distanceTotalLabel.length,
                    textBoundsRect
                )

                // From origin Y
                val distanceOriginY = cellHeight * totalRowsToDraw + originY

                // From origin X
                val newOriginX =
                    (cellWidthForArrowsAveraged * (arrowsPerEnd * 2 + 1.5)).toInt() -
                            textBoundsRect.width()
                paintText.getTextBounds(
                    distanceTotalLabel, 0, distanceTotalLabel.length,
                    textBoundsRect
                )
                // Places the label so it ends halfway across the second end-total column. Example
                // with a = 6, 60px cells and a 200px label: 60*13.5-200 = 610, and the centring
                // term is 0, so the text spans 610 to 810.
                canvas.drawText(
                    distanceTotalLabel,
                    (newOriginX + Math.max(
                        0,
                        (cellWidthForArrowsAveraged - textBoundsRect.width()) / 2
                    )).toFloat(),
                    (distanceOriginY + textBoundsRect.height() + Math.max(
                        0,
                        (cellHeight - textBoundsRect.height()) / 2
                    )).toFloat(),
                    paintText
                )

                // Draw the distance round totals
                for (j in 0..3) {
                    // The four cells line up under Hits, Golds, Doz and RT. The first three show
                    // this round's values and add them to the archer totals.
                    var distanceTotal = ""
                    when (j) {
                        0 -> {
                            distanceTotal = hitsForRound.toString()
                            totalHitsForArcher += hitsForRound
                        }

                        1 -> {
                            distanceTotal = goldsForRound.toString()
                            totalGoldsForArcher += goldsForRound
                        }

                        2 -> {
                            distanceTotal = dozensForRound.toString()
                            totalDozensForArcher += dozensForRound
                        }

                        3 -> {
                            // Adds this round's score and then prints the cumulative total.
                            // Example: rounds of 300 and 280 show 300, then 580.
                            totalScoreForArcher += totalScoreForCountryRound(x)
                            distanceTotal = totalScoreForArcher.toString()
                        }
                    }
                    // j = 0 falls in the Hits column (2a+2), and j = 3 falls in the RT column.
                    val originX = (arrowsPerEnd * 2 + 2 + j) * cellWidthForArrowsAveraged
                    paintHeading.color = tableHeadingBackgroundColor
                    canvas.drawRect(
                        Rect(
                            originX,
                            distanceOriginY,
                            originX + cellWidthForArrowsAveraged,
                            distanceOriginY + cellHeight
                        ),
                        paintHeading
                    )
                    canvas.drawRect(
                        Rect(
                            originX,
                            distanceOriginY,
                            originX + cellWidthForArrowsAveraged,
                            distanceOriginY + cellHeight
                        ), paintRect
                    )

                    // Draw the country middle heading cell text
                    paintText.getTextBounds(distanceTotal, 0, distanceTotal.length, textBoundsRect)
                    canvas.drawText(
                        distanceTotal,
                        (originX + Math.max(
                            0,
                            (cellWidthForArrowsAveraged - textBoundsRect.width()) / 2
                        )).toFloat(),
                        (distanceOriginY + textBoundsRect.height() + Math.max(
                            0,
                            (cellHeight - textBoundsRect.height()) / 2
                        )).toFloat(),
                        paintText
                    )
                }
                // Pushes the grand total row and the next panel down by one row.
                distanceRow = 1
            } else {
                // Only one round exists, so its totals go straight into the archer totals without
                // drawing a distance row.
                totalHitsForArcher += hitsForRound
                totalGoldsForArcher += goldsForRound
                totalDozensForArcher += dozensForRound
                totalScoreForArcher += totalScoreForCountryRound(x)
                distanceRow = 0
            }

            // Draw the grand total for all rounds
            if (x == roundsSize - 1) {
                val grandTotalPanelText = "Grand total"
                // Sits directly below the last panel, and below its distance row when one was
                // drawn.
                val grandTotalOriginY = (totalRowsToDraw + distanceRow) * cellHeight + originY
                paintText.getTextBounds(
                    grandTotalPanelText, 0, grandTotalPanelText.length,
                    textBoundsRect
                )

                // From origin X
                val newOriginX =
                    (cellWidthForArrowsAveraged * (arrowsPerEnd * 2 + 1.5)).toInt() -
                            textBoundsRect.width()
                paintText.getTextBounds(
                    grandTotalPanelText, 0, grandTotalPanelText.length,
                    textBoundsRect
                )
                canvas.drawText(
                    grandTotalPanelText,
                    (newOriginX + Math.max(
                        0,
                        (cellWidthForArrowsAveraged - textBoundsRect.width()) / 2
                    )).toFloat(),
                    (grandTotalOriginY + textBoundsRect.height() + Math.max(
                        0,
                        (cellHeight - textBoundsRect.height()) / 2
                    )).toFloat(),
                    paintText
                )
                // Draws the archer totals in the same four columns as the distance totals. The
                // score cell equals the sum of totalScoreForCountryRound over all rounds.
                for (g in 0..3) {
                    val originX = cellWidthForArrowsAveraged * (g + (arrowsPerEnd * 2 + 2))
                    var grandTotalStatistic = ""
                    when (g) {
                        0 -> grandTotalStatistic = totalHitsForArcher.toString()
                        1 -> grandTotalStatistic = totalGoldsForArcher.toString()
                        2 -> grandTotalStatistic = totalDozensForArcher.toString()
                        3 -> grandTotalStatistic = totalScoreForArcher.toString()
                    }
                    paintHeading.color = tableHeadingBackgroundColor
                    canvas.drawRect(
                        Rect(
                            originX,
                            grandTotalOriginY,
                            originX + cellWidthForArrowsAveraged,
                            grandTotalOriginY + cellHeight
                        ),
                        paintHeading
                    )
                    canvas.drawRect(
                        Rect(
                            originX,
                            grandTotalOriginY,
                            originX + cellWidthForArrowsAveraged,
                            grandTotalOriginY + cellHeight
                        ), paintRect
                    )
                    paintText.getTextBounds(
                        grandTotalStatistic, 0, grandTotalStatistic.length,
                        textBoundsRect
                    )
                    canvas.drawText(
                        grandTotalStatistic,
                        (originX + Math.max(
                            0,
                            (cellWidthForArrowsAveraged - textBoundsRect.width()) / 2
                        )).toFloat(),
                        (grandTotalOriginY + textBoundsRect.height() + Math.max(
                            0,
                            (cellHeight - textBoundsRect.height()) / 2
                        )).toFloat(),
                        paintText
                    )
                }
            }

            // Increase verticalOrigin position
            originY += (totalRowsToDraw + distanceRow) * cellHeight + leftHeadingCellWidth
        }
    }

    /**
     * Sums the filled ends of one round. Only ends whose hasValue() is exactly true count.
     * fillerArrowValues for the round must hold at least totalEnds entries.
     */
    private fun totalScoreForCountryRound(sectionId: Int): Int {
        var summedScore = 0
        val totalEnds: Int = if (isCustom) {
            sessionModel!!.customRounds()[sectionId].ends.toInt()
        } else {
            endsForStandardRound(
                sessionModel!!, sectionId
            )
        }
        val endsForRound = fillerArrowValues[sectionId]
        for (k in 0 until totalEnds) {
            val end = endsForRound[k]
            if (end.hasValue() == true) {
                summedScore += end.totalScoreForEnd()
            }
        }
        return summedScore
    }

    /**
     * Reads countryRounds, so it only applies when the session is not custom.
     */
    private fun arrowsPerEndForStandardRound(sessionModel: SessionModel, index: Int): Int {
        // Only valid for standard rounds.
        return sessionModel.countryRounds()[index].arrowsPerEnd
    }

    /**
     * Like arrowsPerEndForStandardRound, it indexes countryRounds and so applies to standard
     * rounds only.
     */
    private fun endsForStandardRound(sessionModel: SessionModel, index: Int): Int {
        return sessionModel.countryRounds()[index].ends
    }

    /**
     * Counts the rows used for the height estimate in onDraw: ends/2+1 per round with integer
     * division, plus one more when there are several rounds. Example: rounds of 12 and 10 ends
     * give 7+6+1 = 14.
     */
    private fun rowsForScoresheetPanels(sessionModel: SessionModel): Int {
        // Read from the given session rather than the field, so the estimate does not depend on
        // updateScoresheet having run.
        val isCustom = sessionModel.isCustom()
        val roundsSize = sessionModel.roundsSize()
        var totalRows = 0
        for (i in 0 until roundsSize) {
            totalRows += if (isCustom) {
                sessionModel.customRounds()[i].ends.toInt() / 2 + 1
            } else {
                endsForStandardRound(
                    sessionModel, i
                ) / 2 + 1
            }
        }
        return if (roundsSize > 1) {
            totalRows + 1
        } else totalRows
    }

    /**
     * Must run before anything is drawn. It sets every lateinit field, then invalidate schedules
     * onDraw. countryId and roundId are used only for the compound bow adjustment of the arrow
     * values.
     */
    fun updateScoresheet(
        sessionModel: SessionModel,
        archer: UserDetail,
        countryId: Int,
        roundId: Int
    ) {
        this.sessionModel = sessionModel
        this.currentArcher = archer
        isCustom = sessionModel.isCustom()
        possibleArrowValues = ArcheryDataQueries.arrowValues(sessionModel.roundType())
        // Replaces the round type's values with the result of the compound adjustment for this bow
        // type, country and round. The later id lookups see only the adjusted list.
        possibleArrowValues = ArcheryCalculations.updatedArrowValuesForCompoundBowScoring(
            sessionModel.bowTypeId, countryId,
            roundId, possibleArrowValues
        )
        // Built from the same session and max arrow value that onDraw uses, so the round scores in
        // the total rows line up with the drawn panels.
        fillerArrowValues = ArcheryCalculations.filledArrowValues(
            archer,
            isCustom,
            sessionModel.roundType(),
            sessionModel,
            sessionModel.maxArrowValue()
        )
        // Requests a redraw with the new data; the drawing itself happens later in onDraw.
        invalidate()
    }

    /**
     * Builds a copy of one end with its eight arrow ids reordered from highest to lowest value.
     * Slots whose id is not in possibleArrowValues become id -1 with value 0, which onDraw draws
     * as blank.
     */
    private fun sortArrowsInEnd(userScoreArrow: UserScoreArrow): UserScoreArrow {
        // Checked again here, so a direct call with any other setting returns the end unchanged.
        if (AppPreferences.settingsScoresheetSortScoreOrder == 2) {
            // Arrows without a matching value are added with id -1 and value 0

            // Arrow 1
            val endArrows = ArrayList<ArrowEndItem>()
            // Each of the eight blocks below repeats the same step for one slot: copy the matching
            // value's id, value and name, or add an empty placeholder.
            if (possibleArrowValues.any { possibleArrowValue: ArrowValue ->
                    possibleArrowValue.id == userScoreArrow.arrowValueId1.toInt()
                }) {
                val possibleVal = possibleArrowValues.filter { possibleArrowValue: ArrowValue ->
                    possibleArrowValue.id == userScoreArrow.arrowValueId1.toInt()
                }[0]
                val endArrow = ArrowEndItem()
                endArrow.arrowValueId = possibleVal.id
                endArrow.arrowValue = possibleVal.arrowValue
                endArrow.displayName = possibleVal.arrowDisplayName
                endArrows.add(endArrow)
            } else {
                // The placeholder keeps the list at exactly eight items, so the indexes 0..7 read
                // after sorting always exist.
                val endArrow = ArrowEndItem()
                endArrow.arrowValueId = -1
                endArrow.arrowValue = 0
                endArrow.displayName = ""
                endArrows.add(endArrow)
            }

            // Arrow 2
            if (possibleArrowValues.any { possibleArrowValue: ArrowValue ->
                    possibleArrowValue.id == userScoreArrow.arrowValueId2.toInt()
                }) {
                val possibleVal = possibleArrowValues.filter { possibleArrowValue: ArrowValue ->
                    possibleArrowValue.id == userScoreArrow.arrowValueId2.toInt()
                }[0]
                val endArrow = ArrowEndItem()
                endArrow.arrowValueId = possibleVal.id
                endArrow.arrowValue = possibleVal.arrowValue
                endArrow.displayName = possibleVal.arrowDisplayName
                endArrows.add(endArrow)
            } else {
                val endArrow = ArrowEndItem()
                endArrow.arrowValueId = -1
                endArrow.arrowValue = 0
                endArrow.displayName = ""
                endArrows.add(endArrow)
            }

            // Arrow 3
            if (possibleArrowValues.any { possibleArrowValue: ArrowValue ->
                    possibleArrowValue.id == userScoreArrow.arrowValueId3.toInt()
                }) {
                val possibleVal = possibleArrowValues.filter { possibleArrowValue: ArrowValue ->
                    possibleArrowValue.id == userScoreArrow.arrowValueId3.toInt()
                }[0]
                val endArrow = ArrowEndItem()
                endArrow.arrowValueId = possibleVal.id
                endArrow.arrowValue = possibleVal.arrowValue
                endArrow.displayName = possibleVal.arrowDisplayName
                endArrows.add(endArrow)
            } else {
                val endArrow = ArrowEndItem()
                endArrow.arrowValueId = -1
                endArrow.arrowValue = 0
                endArrow.displayName = ""
                endArrows.add(endArrow)
            }

            // Arrow 4
            if (possibleArrowValues.any { possibleArrowValue: ArrowValue ->
                    possibleArrowValue.id == userScoreArrow.arrowValueId4.toInt()
                }) {
                val possibleVal = possibleArrowValues.filter { possibleArrowValue: ArrowValue ->
                    possibleArrowValue.id == userScoreArrow.arrowValueId4.toInt()
                }[0]
                val endArrow = ArrowEndItem()
                endArrow.arrowValueId = possibleVal.id
                endArrow.arrowValue = possibleVal.arrowValue
                endArrow.displayName = possibleVal.arrowDisplayName
                endArrows.add(endArrow)
            } else {
                val endArrow = ArrowEndItem()
                endArrow.arrowValueId = -1
                endArrow.arrowValue = 0
                endArrow.displayName = ""
                endArrows.add(endArrow)
            }

            // Arrow 5
            if (possibleArrowValues.any { possibleArrowValue: ArrowValue ->
                    possibleArrowValue.id == userScoreArrow.arrowValueId5.toInt()
                }) {
                val possibleVal = possibleArrowValues.filter { possibleArrowValue: ArrowValue ->
                    possibleArrowValue.id == userScoreArrow.arrowValueId5.toInt()
                }[0]
                val endArrow = ArrowEndItem()
                endArrow.arrowValueId = possibleVal.id
                endArrow.arrowValue = possibleVal.arrowValue
                endArrow.displayName = possibleVal.arrowDisplayName
                endArrows.add(endArrow)
            } else {
                val endArrow = ArrowEndItem()
                endArrow.arrowValueId = -1
                endArrow.arrowValue = 0
                endArrow.displayName = ""
                endArrows.add(endArrow)
            }

            // Arrow 6
            if (possibleArrowValues.any { possibleArrowValue: ArrowValue ->
                    possibleArrowValue.id == userScoreArrow.arrowValueId6.toInt()
                }) {
                val possibleVal = possibleArrowValues.filter { possibleArrowValue: ArrowValue ->
                    possibleArrowValue.id == userScoreArrow.arrowValueId6.toInt()
                }[0]
                val endArrow = ArrowEndItem()
                endArrow.arrowValueId = possibleVal.id
                endArrow.arrowValue = possibleVal.arrowValue
                endArrow.displayName = possibleVal.arrowDisplayName
                endArrows.add(endArrow)
            } else {
                val endArrow = ArrowEndItem()
                endArrow.arrowValueId = -1
                endArrow.arrowValue = 0
                endArrow.displayName = ""
                endArrows.add(endArrow)
            }

            // Arrow 7
            if (possibleArrowValues.any { possibleArrowValue: ArrowValue ->
                    possibleArrowValue.id == userScoreArrow.arrowValueId7.toInt()
                }) {
                val possibleVal = possibleArrowValues.filter { possibleArrowValue: ArrowValue ->
                    possibleArrowValue.id == userScoreArrow.arrowValueId7.toInt()
                }[0]
                val endArrow = ArrowEndItem()
                endArrow.arrowValueId = possibleVal.id
                endArrow.arrowValue = possibleVal.arrowValue
                endArrow.displayName = possibleVal.arrowDisplayName
                endArrows.add(endArrow)
            } else {
                val endArrow = ArrowEndItem()
                endArrow.arrowValueId = -1
                endArrow.arrowValue = 0
                endArrow.displayName = ""
                endArrows.add(endArrow)
            }

            // Arrow 8
            if (possibleArrowValues.any { possibleArrowValue: ArrowValue ->
                    possibleArrowValue.id == userScoreArrow.arrowValueId8.toInt()
                }) {
                val possibleVal = possibleArrowValues.filter { possibleArrowValue: ArrowValue ->
                    possibleArrowValue.id == userScoreArrow.arrowValueId8.toInt()
                }[0]
                val endArrow = ArrowEndItem()
                endArrow.arrowValueId = possibleVal.id
                endArrow.arrowValue = possibleVal.arrowValue
                endArrow.displayName = possibleVal.arrowDisplayName
                endArrows.add(endArrow)
            } else {
                val endArrow = ArrowEndItem()
                endArrow.arrowValueId = -1
                endArrow.arrowValue = 0
                endArrow.displayName = ""
                endArrows.add(endArrow)
            }
            // sortedByDescending is stable. Example: values 7, 10, 9 followed by empty slots give
            // 10, 9, 7, and then the zero-value items in their original order, so a real miss
            // stays ahead of the unused slots.
            val sortedEndArrows = endArrows.sortedByDescending { it.arrowValue }
            // Only the eight arrow ids are set on the new object; onDraw reads nothing else from
            // it.
            val sortedUserScoreArrow = UserScoreArrow()
            sortedUserScoreArrow.arrowValueId1 = sortedEndArrows[0].arrowValueId.toLong()
            sortedUserScoreArrow.arrowValueId2 = sortedEndArrows[1].arrowValueId.toLong()
            sortedUserScoreArrow.arrowValueId3 = sortedEndArrows[2].arrowValueId.toLong()
            sortedUserScoreArrow.arrowValueId4 = sortedEndArrows[3].arrowValueId.toLong()
            sortedUserScoreArrow.arrowValueId5 = sortedEndArrows[4].arrowValueId.toLong()
            sortedUserScoreArrow.arrowValueId6 = sortedEndArrows[5].arrowValueId.toLong()
            sortedUserScoreArrow.arrowValueId7 = sortedEndArrows[6].arrowValueId.toLong()
            sortedUserScoreArrow.arrowValueId8 = sortedEndArrows[7].arrowValueId.toLong()
            return sortedUserScoreArrow
        }
        // With any other setting, the stored order is kept.
        return userScoreArrow
    }
}
