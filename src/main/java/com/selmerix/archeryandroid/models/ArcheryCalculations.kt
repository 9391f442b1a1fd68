/*
 * Turns stored arrow value ids into scores, golds, X counts, hits and per-end chart points, and
 * picks classification and handicap labels from ArcheryData tables by round, bow type, gender, age
 * group and session date. filledArrowValues lays out one archer's ends as SessionRowModel rows,
 * first merging ends that were entered as halves. ArrowValue lists from selectAllArrowValues are
 * fresh copies, which updatedArrowValuesForCompoundBowScoring may relabel in place for compound
 * bows on listed rounds. Session dates are taken as seconds and multiplied by 1000 before becoming
 * a Date. The object holds no state; it also renders signature paths and views to bitmaps, writes
 * a view to a one-page PDF, builds export file names and opens a share chooser.
 */
package com.selmerix.archeryandroid.models

import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryDataQueries
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.ArrowValue
import com.selmerix.archeryandroid.db.DBArrowDetail
import com.selmerix.archeryandroid.db.DBClassificationOutdoor
import com.selmerix.archeryandroid.db.DBClassificationOutdoor2023
import com.selmerix.archeryandroid.db.DBCountryRound
import com.selmerix.archeryandroid.db.DBGBAndWAIndoor
import com.selmerix.archeryandroid.db.DBHandicap
import com.selmerix.archeryandroid.db.HitPoint
import com.selmerix.archeryandroid.db.UserCustomRound
import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.db.UserScoreArrow
import com.selmerix.archeryandroid.db.UserScoreArrowPoint
import com.selmerix.archeryandroid.extensions.copy
import com.selmerix.archeryandroid.ui.views.CustomPath
import com.selmerix.archeryandroid.utils.ActivityType
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.ArrowInputType
import com.selmerix.archeryandroid.utils.BowType
import com.selmerix.archeryandroid.utils.Common
import com.selmerix.archeryandroid.utils.Constants
import com.selmerix.archeryandroid.utils.FilterByActivityType
import com.selmerix.archeryandroid.utils.FilterByNotes
import com.selmerix.archeryandroid.utils.FilterByPracticeOrCompetition
import com.selmerix.archeryandroid.utils.FilterSession
import com.selmerix.archeryandroid.utils.SortSession
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date

object ArcheryCalculations {

    // Human readable name and scoring zones for the given target face, or "" if unknown
    fun scoringMethod(arrowDetails: String): String {
        // Scans the faces from arrowValuesForTargetFaces in their fixed order and stops at the
        // first whose name equals arrowDetails exactly (case sensitive). It joins that name and
        // its scoring text with one space. The face list is rebuilt on every call, so each lookup
        // also walks all of ArcheryData.arrowValues. An unknown face leaves the result empty.
        var scoringMethod = ""

        for (arrow in arrowValuesForTargetFaces()) {
            if (arrow.name.equals(arrowDetails)) {
                scoringMethod = "${arrow.name} ${arrow.scoring}"
                break
            }
        }

        return scoringMethod
    }

    // Builds the list of target faces together with the arrow values that can be scored on them
    fun arrowValuesForTargetFaces(): MutableList<DBArrowDetail> {
        // Initially start with an empty list
        val arrows: MutableList<DBArrowDetail> = mutableListOf()

        // Appends an arrow display name to a comma separated list
        fun arrowString(allTargets: String, value: String): String {
            // Local helper that grows one comma separated list: the first value is taken as is,
            // and later ones are appended after ", ". For example, arrowString("", "10") gives
            // "10" and arrowString("10", "9") gives "10, 9".
            var targets = allTargets
            if (targets.isEmpty()) {
                targets = value
            } else {
                targets += ", $value"
            }
            return targets
        }

        //  Setting up an initial value for all of the different target faces
        var vegasTargets = ""
        var vegasImperialTargets = ""
        var worcesterTargets = ""
        var indoorTargets = ""
        var compoundTargets = ""
        var cloutTargets = ""
        var cloutAUSTargets = ""
        var imperialTargets = ""
        var metricTargets = ""
        var fieldFitaTargets = ""
        var nfasBigGameTargets = ""
        var nfaaSingleFaceTargets = ""
        var nfaaFiveSpotFaceTargets = ""


        // Walks ArcheryData.arrowValues once in stored order, so each face's list keeps that
        // order. A value joins a face's list only when that face's flag column holds exactly "Y"
        // and its numeric value is above zero, so entries worth 0 are never listed. One value may
        // appear under several faces.
        for (arrowValue in ArcheryData.arrowValues) {
            val arrowDisplayName = arrowValue.arrowDisplayName
            val arrowVal = arrowValue.arrowValue.toInt()

            if (arrowValue.imperial.equals("Y") && arrowVal > 0) {
                imperialTargets = arrowString(imperialTargets, arrowDisplayName)
            }
            if (arrowValue.metric.equals("Y") && arrowVal > 0) {
                metricTargets = arrowString(metricTargets, arrowDisplayName)
            }
            if (arrowValue.vegas.equals("Y") && arrowVal > 0) {
                vegasTargets = arrowString(vegasTargets, arrowDisplayName)
            }
            if (arrowValue.vegasImperial.equals("Y") && arrowVal > 0) {
                vegasImperialTargets = arrowString(vegasImperialTargets, arrowDisplayName)
            }
            if (arrowValue.worcester.equals("Y") && arrowVal > 0) {
                worcesterTargets = arrowString(worcesterTargets, arrowDisplayName)
            }

            // Target Arrow Values
            if (arrowValue.indoor.equals("Y") && arrowVal > 0) {
                indoorTargets = arrowString(indoorTargets, arrowDisplayName)
            }
            if (arrowValue.compound.equals("Y") && arrowVal > 0) {
                compoundTargets = arrowString(compoundTargets, arrowDisplayName)
            }
            if (arrowValue.clout.equals("Y") && arrowVal > 0) {
                cloutTargets = arrowString(cloutTargets, arrowDisplayName)
            }
            if (arrowValue.cloutAus.equals("Y") && arrowVal > 0) {
                cloutAUSTargets = arrowString(cloutAUSTargets, arrowDisplayName)
            }
            if (arrowValue.fieldFita.equals("Y") && arrowVal > 0) {
                fieldFitaTargets = arrowString(fieldFitaTargets, arrowDisplayName)
            }
            if (arrowValue.nfasBigGame.equals("Y") && arrowVal > 0) {
                nfasBigGameTargets = arrowString(nfasBigGameTargets, arrowDisplayName)
            }
            if (arrowValue.nfaaSingle.equals("Y") && arrowVal > 0) {
                nfaaSingleFaceTargets = arrowString(nfaaSingleFaceTargets, arrowDisplayName)
            }
            if (arrowValue.nfaaFiveSpot.equals("Y") && arrowVal > 0) {
                nfaaFiveSpotFaceTargets = arrowString(nfaaFiveSpotFaceTargets, arrowDisplayName)
            }

        }


        // The faces are appended in this fixed order, which is the order scoringMethod searches
        // and callers receive. Each entry carries two names, the collected value list, an image
        // file name, a zone description (empty for the last three entries) and a drawable
        // resource.
        arrows.add(
            DBArrowDetail(
                "Metric",
                "Metric",
                metricTargets,
                "metric.png",
                "10 Zone",
                R.drawable.metric
            )
        )

        arrows.add(
            DBArrowDetail(
                "Imperial",
                "Imperial",
                imperialTargets,
                "imperial.png",
                "5 Zone",
                R.drawable.imperial
            )
        )

        arrows.add(
            DBArrowDetail(
                "Vegas",
                "Vegas",
                vegasTargets,
                "vegas.png",
                "10 Zone",
                R.drawable.vegas
            )
        )

        arrows.add(
            DBArrowDetail(
                "VegasImperial",
                "Vegas Imperial",
                vegasImperialTargets,
                "vegas_imperial.png",
                "5 Zone",
                R.drawable.vegasimperial
            )
        )

        arrows.add(
            DBArrowDetail(
                "Worcester",
                "Worcester",
                worcesterTargets,
                "worcester.png",
                "5 Zone",
                R.drawable.worcester
            )
        )

        arrows.add(
            DBArrowDetail(
                "Compound",
                "Compound",
                compoundTargets,
                "compound.png",
                "6 Zone",
                R.drawable.compound
            )
        )


        arrows.add(
            DBArrowDetail(
                "FieldFita",
                "Field Fita",
                fieldFitaTargets,
                "field_fita.png",
                "6 Zone",
                R.drawable.fieldfita
            )
        )

        arrows.add(
            DBArrowDetail(
                "NfasBigGame",
                "NFAS Big Game",
                nfasBigGameTargets,
                "nfas_big_game.png",
                "",
                R.drawable.nfasbiggame
            )
        )

        arrows.add(
            DBArrowDetail(
                "NfaaSingleFace",
                "NFAA Single Face",
                nfaaSingleFaceTargets,
                "nfaa_single_face.png",
                "",
                R.drawable.nfaasingleface
            )
        )

        arrows.add(
            DBArrowDetail(
                "NfaaFiveSpotFace",
                "NFAA Five Spot Face",
                nfaaFiveSpotFaceTargets,
                "nfaa_five_spot_face.png",
                "",
                R.drawable.nfaafivespotface
            )
        )

        return arrows
    }

    /**
     * Builds a header from the distance row and the target face row whose ids match. Each lookup
     * takes the first match and expects one to exist. When the distance text is exactly "0", only
     * the face part is returned. Otherwise, distance 70 with unitTypeId 1 and face name "122cm"
     * gives "Distance: 70 m (Target Size: 122cm)".
     */
    fun roundPanelTitle(distanceId: Int, unitTypeId: Int, targetFaceId: Int): String {
        val bowDistance =
            ArcheryData.distances.filter { it.id == distanceId }[0].distance.toString()
        val unitName = displayUnitName(unitTypeId)
        val faceName =
            "Target Size: ${ArcheryData.targetFaces.filter { it.id == targetFaceId }[0].name}"
        var title = faceName
        if (bowDistance != "0")
            title = "Distance: $bowDistance $unitName ($faceName)"

        return title
    }

    /**
     * Same layout as roundPanelTitle, but the distance text is passed in and is always shown, even
     * when it is "0". Only the target face is looked up in ArcheryData, and that lookup takes the
     * first match.
     */
    fun customRoundPanelTitle(distanceValue: String, unitTypeId: Int, targetFaceId: Int): String {
        val unitName = displayUnitName(unitTypeId)
        val faceName =
            "Target Size: ${ArcheryData.targetFaces.filter { it.id == targetFaceId }[0].name}"
        return "Distance: $distanceValue $unitName ($faceName)"
    }

    /**
     * The NfaaSingleFace, NfasBigGame and NfaaFiveSpotFace faces never have golds. On other faces,
     * the top value counts as a gold when the maximum is 10, 9 or 5, and on a 10-maximum face an
     * arrow shown as "X" counts too. For example, with max 10 both 10 and X are golds but 9 is
     * not; with max 9 only 9 is; any other maximum, such as 6, never gives a gold.
     */
    fun isGold(
        arrowValue: Int,
        maxArrowValue: Int,
        arrowDisplayName: String,
        arrowDetails: String
    ): Boolean {
        return if (arrowDetails == "NfaaSingleFace" ||
            arrowDetails == "NfasBigGame" ||
            arrowDetails == "NfaaFiveSpotFace"
        ) {
            false
        } else {
            (maxArrowValue == 10 && arrowValue == 10) ||
                    (maxArrowValue == 10 && arrowDisplayName == "X") ||
                    (maxArrowValue == 9 && arrowValue == 9) ||
                    (maxArrowValue == 5 && arrowValue == 5)
        }
    }

    /**
     * Counts golds across every value of every row. As a side effect it stores each result on the
     * value's isGold flag, so the rows carry their gold markers after this call. An empty list
     * gives 0.
     */
    fun goldsInArrowValues(
        arrowValues: List<SessionRowModel>,
        maxArrowValue: Int,
        roundType: String
    ): Int {
        var golds = 0

        for (arrowValue in arrowValues) {
            for (value in arrowValue.allValues()) {
                value.isGold = isGold(value.arrowValue, maxArrowValue, value.arrowDisplayName, roundType)
                if (value.isGold) {
                    golds += 1
                }
            }
        }

        return golds
    }

    /*
    * For compound bows on certain Round/Country combinations, the 10 scores as 9 and the X scores as 10.
    * The given arrow values are changed in place and returned.
    * */
    fun updatedArrowValuesForCompoundBowScoring(
        bowTypeId: Int,
        countryId: Int,
        roundId: Int,
        originalPossibleValues: List<ArrowValue>
    ): List<ArrowValue> {
        // Only a compound bow on a round accepted by isCompoundBowDependentRound is relabelled;
        // every other input is returned untouched. The objects are modified in place, so callers
        // pass copies, as selectAllArrowValues does. The list must contain one entry shown as "10"
        // and one shown as "X", because each lookup takes element [0].
        return if (bowTypeId == BowType.COMPOUND.value && isCompoundBowDependentRound(countryId, roundId)) {
            // The "10" entry is found before X is renamed. In the reverse order the list would
            // briefly hold two entries shown as "10", and this lookup could pick up the renamed X.
            // After both steps, 10 scores 9 and is shown as "9", and X scores 10 and is shown as
            // "10".
            val tenValue = originalPossibleValues.filter { it.arrowDisplayName == "10" }[0]
            tenValue.arrowValue = 9
            tenValue.arrowDisplayName = "9"

            val xValue = originalPossibleValues.filter { it.arrowDisplayName == "X" }[0]
            xValue.arrowValue = 10
            xValue.arrowDisplayName = "10"

            originalPossibleValues
        } else originalPossibleValues
    }

    /*
    * Country/Round combinations ("countryId_roundId") whose scoring depends on a compound bow
    * */
    fun isCompoundBowDependentRound(countryId: Int, roundId: Int): Boolean {
        // Fixed set of keys of the form countryId_roundId. The country and round are joined with
        // an underscore before the lookup, so country 5 with round 37 gives "5_37" and matches,
        // while any pair not listed returns false.
        val compoundBowDependentRounds: List<String> = listOf(
            "5_37",
            "5_34",
            "5_35",
            "4_36",
            "1_82",
            "1_84",
            "1_86",
            "5_38",
            "1_83",
            "1_85",
            "1_87"
        )
        val possibleKey = "${countryId}_$roundId"
        return possibleKey in compoundBowDependentRounds
    }

    /*
    *  Checks whether the stored sessions of a compound bow dependent Round/Country combination
    *  contain both compound and other bow scores.
    * */
    fun isBowDependentData(
        countryRoundSummary: CountryRoundSummary,
        bowTypeId: Int
    ): Boolean {
        // Both flags stay false unless the round is compound dependent, so for other rounds no
        // sessions are read and the result is false.
        var hasCompoundBowScoring = false
        var hasOtherBowScoring = false

        if (isCompoundBowDependentRound(countryRoundSummary.countryId, countryRoundSummary.roundId)) {
            // Lets check to see if we have both Compound and Other Scores for this data
            val allUserSessions = ArcheryRepo.selectAllUserSessions(
                FilterSession.ALL,
                SortSession.DATE,
                null,
                FilterByActivityType.ALL,
                FilterByNotes.ALL,
                FilterByPracticeOrCompetition.ALL,
                null
            )
            // Every session is fetched with each filter set to ALL and sorted by date, then
            // narrowed here, in memory, to the same country and round.
            val filteredUserSessions = allUserSessions.filter {
                (it.countryId == countryRoundSummary.countryId && it.roundId == countryRoundSummary.roundId)
            }
            if (filteredUserSessions.isNotEmpty()) {
                // The flags are checked at the top of each pass, so the loop stops on the session
                // after both kinds have been seen. Any bow type other than compound counts as
                // other. For example, sessions [compound, recurve] give true, while [compound,
                // compound] give false.
                for (userSession in filteredUserSessions) {
                    if(hasCompoundBowScoring && hasOtherBowScoring){
                        break
                    } else if (userSession.bowTypeId == BowType.COMPOUND.value){
                        hasCompoundBowScoring = true
                    } else {
                        hasOtherBowScoring = true
                    }
                }
            }
        }

        return hasCompoundBowScoring && hasOtherBowScoring
    }

    /**
     * Largest arrowValue among the entries ArcheryDataQueries returns for the given column. The
     * running maximum starts at 0, so an empty result, or one with only zero values, gives 0.
     */
    fun maxArrowValue(columnName: String): Int {
        var maxArrowValue = 0

        for (arrowValue in ArcheryDataQueries.arrowValues(columnName)) {
            if (arrowValue.arrowValue > maxArrowValue) {
                maxArrowValue = arrowValue.arrowValue
            }
        }
        return maxArrowValue

    }

    /**
     * Counts each round's arrows as ends × arrowsPerEnd and assumes every arrow could score
     * maxArrowValue. For example, two rounds of 6 ends × 6 arrows with max 10 give 72 arrows and a
     * maximum of 720, returned as Pair(maxScore, maxArrows).
     */
    fun maxScoreAndArrowsForSession(
        countryRounds: List<DBCountryRound>,
        maxArrowValue: Int
    ): Pair<Int, Int> {
        // Running totals for the maximum score and the number of arrows
        var maxScore = 0
        var maxArrows = 0

        for (round in countryRounds) {
            val uniqueRoundArrows = round.ends * round.arrowsPerEnd
            maxArrows += uniqueRoundArrows
            maxScore += uniqueRoundArrows * maxArrowValue
        }
        return Pair(maxScore, maxArrows)
    }

    /**
     * Custom round counterpart of maxScoreAndArrowsForSession; the product ends × arrowsPerEnd is
     * converted with toInt before it is added. For example, one round of 10 ends × 3 arrows with
     * max 10 gives Pair(300, 30).
     */
    fun maxScoreAndArrowsForCustomSession(
        customRounds: List<UserCustomRound>,
        maxArrowValue: Int
    ): Pair<Int, Int> {
        // Running totals for the maximum score and the number of arrows
        var maxScore = 0
        var maxArrows = 0

        for (round in customRounds) {
            val uniqueRoundArrows = (round.ends * round.arrowsPerEnd).toInt()
            maxArrows += uniqueRoundArrows
            maxScore += uniqueRoundArrows * maxArrowValue
        }
        return Pair(maxScore, maxArrows)
    }

    // Returns ((score, arrows), (golds, X count))
    fun totalScore(
        userScoreArrows: List<UserScoreArrow>,
        maxArrowValue: Int,
        arrowDetails: String,
        bowTypeId: Int,
        countryId: Int,
        roundId: Int
    ): Pair<Pair<Int, Int>, Pair<Int, Int>> {
        // Running totals for the score, arrows, golds and X count
        var score = 0
        var arrows = 0
        var golds = 0
        var xCount = 0

        // The value table comes from selectAllArrowValues. On compound dependent rounds, a
        // compound bow's stored ids therefore already map to the relabelled values (10 scores 9, X
        // scores 10) before anything is totalled.
        val arrowValues = ArcheryCalculations.selectAllArrowValues(
            bowTypeId,
            countryId,
            roundId
        )

        // Each stored row holds up to eight arrow value ids. An id with no match in the table,
        // such as an unused slot, is skipped and adds neither score nor arrow count.
        for (userScoreArrow in userScoreArrows) {
            val allArrowValueIds = listOf(
                userScoreArrow.arrowValueId1,
                userScoreArrow.arrowValueId2,
                userScoreArrow.arrowValueId3,
                userScoreArrow.arrowValueId4,
                userScoreArrow.arrowValueId5,
                userScoreArrow.arrowValueId6,
                userScoreArrow.arrowValueId7,
                userScoreArrow.arrowValueId8
            )

            for (iArrowValueId in allArrowValueIds) {
                val arrowValue =
                    arrowValues.firstOrNull { it.id == iArrowValueId.toInt() } ?: continue
                score += arrowValue.arrowValue
                arrows += 1

                // X is counted by its display name. After compound relabelling an X is shown as
                // "10", so on those rounds it does not add to xCount.
                if (arrowValue.arrowDisplayName == "X") {
                    xCount += 1
                }

                // Golds are judged on the possibly relabelled value and name. For example, on a
                // max 10 face, arrows 10, 9 and 9 give score 28, 3 arrows, 1 gold and 0 X.
                if (ArcheryCalculations.isGold(
                        arrowValue.arrowValue,
                        maxArrowValue,
                        arrowValue.arrowDisplayName,
                        arrowDetails
                    )
                ) {
                    golds += 1
                }
            }
        }

        return Pair(Pair(score, arrows), Pair(golds, xCount))
    }

    /**
     * Returns a classification label for a finished session, or "" when none applies. Countries
     * outside calculateCountryIds, unfinished sessions and bowTypeId -1 return "" at once. Indoor
     * and outdoor sessions each choose between the 2023 tables and the older tables by session
     * date; any other activity type name falls through and returns "". Tiers are tried from
     * highest to lowest, so the first threshold the score reaches decides. An empty threshold
     * string means that tier is not offered and is skipped.
     */
    fun classification(
        countryId: Int,
        roundId: Int,
        isSessionComplete: Boolean,
        archerGenderId: Int,
        archerAgeGroupId: Int,
        bowTypeId: Int,
        totalScore: Int,
        activityTypeName: String,
        sessionDate: Long
    ): String {
        // We only need to calculate this information for these Country IDs
        val calculateCountryIds: List<Int> = listOf(5, 4, 1)

        // Initally set the classification to be blank
        var classification = ""

        // This is what was selected in the UI
        var checkBowTypeId: Int = bowTypeId

        // This is what we check as the default
        val checkDefaultBowTypeId: Int = BowType.RECURVE.value

        if (countryId !in calculateCountryIds || !isSessionComplete || bowTypeId == -1) {
            return ""
        } else if (activityTypeName == ActivityType.INDOOR.value) {
            // Passes activity type 2 so that the indoor date rule applies. The 2023 indoor rows
            // have the same DBClassificationOutdoor2023 shape as the outdoor ones, and each label
            // gets an "I." prefix.
            if (shouldUseNewClassificationIndoor2023(
                    2,
                    sessionDate
                )
            ) {
                // The 2023 rows are fetched by the selected bowTypeId directly, so the barebow
                // setting used further down does not affect them. An empty table for that bow
                // returns "" before any filtering.
                val allIndoorClassifications2023 = ArcheryData.indoorClassifications2023(
                    bowTypeId
                )

                if (allIndoorClassifications2023.isEmpty()) {
                    return ""
                } else {
                    // Filter the classification based on the roundId, genderId and ageGroupId
                    val filteredClassifications: List<DBClassificationOutdoor2023> =
                        allIndoorClassifications2023.filter {
                            (it.countryId == countryId
                                    && it.roundId == roundId
                                    && it.genderId == archerGenderId
                                    && it.ageGroupId == archerAgeGroupId)
                        }

                    // A single matching row is enough to pass a tier. For example, if one row has
                    // bowman1 "500" and bowman2 "450" and the higher thresholds are above 470, a
                    // score of 470 gives "I. Bowman 2nd". A score below every threshold, or no
                    // matching rows, gives "".
                    classification =
                        if (filteredClassifications.any {
                                it.eliteMasterBowman.isNotEmpty() && totalScore >= it.eliteMasterBowman.toInt()
                            }) {
                            "I. Elite MB"
                        } else if (filteredClassifications.any {
                                it.grandMasterBowman.isNotEmpty() && totalScore >= it.grandMasterBowman.toInt()
                            }) {
                            "I. Grand MB"
                        } else if (filteredClassifications.any {
                                it.masterBowman.isNotEmpty() && totalScore >= it.masterBowman.toInt()
                            }) {
                            "I. Master Bowman"
                        } else if (filteredClassifications.any {
                                it.bowman1.isNotEmpty() && totalScore >= it.bowman1.toInt()
                            }) {
                            "I. Bowman 1st"
                        } else if (filteredClassifications.any {
                                it.bowman2.isNotEmpty() && totalScore >= it.bowman2.toInt()
                            }) {
                            "I. Bowman 2nd"
                        } else if (filteredClassifications.any {
                                it.bowman3.isNotEmpty() && totalScore >= it.bowman3.toInt()
                            }) {
                            "I. Bowman 3rd"
                        } else if (filteredClassifications.any {
                                it.archer1.isNotEmpty() && totalScore >= it.archer1.toInt()
                            }) {
                            "I. Archer 1st"
                        } else if (filteredClassifications.any {
                                it.archer2.isNotEmpty() && totalScore >= it.archer2.toInt()
                            }) {
                            "I. Archer 2nd"
                        } else if (filteredClassifications.any {
                                it.archer3.isNotEmpty() && totalScore >= it.archer3.toInt()
                            }) {
                            "I. Archer 3rd"
                        } else {
                            ""
                        }

                    return classification
                }
            } else {
                // With the barebow setting on, a barebow session is graded against the recurve
                // rows of the older tables. The older indoor rows are matched on round, bow type
                // and gender only, not on country or age group.
                if (AppPreferences.settingsBarebowClassificationsIsOn && bowTypeId == BowType.BAREBOW.value) {
                    checkBowTypeId = checkDefaultBowTypeId
                }

                val allIndoorClassifications = ArcheryData.gbAndWAIndoor.filter {
                    (it.roundId == roundId && it.bowTypeId == checkBowTypeId && it.genderId == archerGenderId)
                }

                // classification is reassigned for each matching row, so the label comes from the
                // last row in the list. No matching rows leaves it at "", while a row whose
                // thresholds the score misses gives "No Classification".
                for (indoorClassification: DBGBAndWAIndoor in allIndoorClassifications) {
                    classification =
                        if (indoorClassification.classA.isNotEmpty() && totalScore >= indoorClassification.classA.toInt()) {
                            "Class A"
                        } else if (indoorClassification.classB.isNotEmpty() && totalScore >= indoorClassification.classB.toInt()) {
                            "Class B"
                        } else if (indoorClassification.classC.isNotEmpty() && totalScore >= indoorClassification.classC.toInt()) {
                            "Class C"
                        } else if (indoorClassification.classD.isNotEmpty() && totalScore >= indoorClassification.classD.toInt()) {
                            "Class D"
                        } else if (indoorClassification.classE.isNotEmpty() && totalScore >= indoorClassification.classE.toInt()) {
                            "Class E"
                        } else if (indoorClassification.classF.isNotEmpty() && totalScore >= indoorClassification.classF.toInt()) {
                            "Class F"
                        } else if (indoorClassification.classG.isNotEmpty() && totalScore >= indoorClassification.classG.toInt()) {
                            "Class G"
                        } else if (indoorClassification.classH.isNotEmpty() && totalScore >= indoorClassification.classH.toInt()) {
                            "Class H"
                        } else {
                            "No Classification"
                        }
                }
            }
        } else if (activityTypeName == ActivityType.OUTDOOR.value) {
            // The new classifications are used if the session was shot on or after January 1st 2023,
            // otherwise the older classifications are used

            if (shouldUseNewClassificationOutdoor2023(
                    1,
                    sessionDate
                )
            ) {
                // Same flow as the 2023 indoor branch, but the labels have no "I." prefix. The
                // selected bowTypeId is used as is.
                val allOutdoorClassifications2023 = ArcheryData.outdoorClassifications2023(
                    bowTypeId
                )

                if (allOutdoorClassifications2023.isEmpty()) {
                    return ""
                } else {
                    // Filter the classification based on the roundId, genderId and ageGroupId
                    val filteredClassifications: List<DBClassificationOutdoor2023> =
                        allOutdoorClassifications2023.filter {
                            (it.countryId == countryId
                                    && it.roundId == roundId
                                    && it.genderId == archerGenderId
                                    && it.ageGroupId == archerAgeGroupId)
                        }

                    classification =
                        if (filteredClassifications.any {
                                it.eliteMasterBowman.isNotEmpty() && totalScore >= it.eliteMasterBowman.toInt()
                            }) {
                            "Elite MB"
                        } else if (filteredClassifications.any {
                                it.grandMasterBowman.isNotEmpty() && totalScore >= it.grandMasterBowman.toInt()
                            }) {
                            "Grand MB"
                        } else if (filteredClassifications.any {
                                it.masterBowman.isNotEmpty() && totalScore >= it.masterBowman.toInt()
                            }) {
                            "Master Bowman"
                        } else if (filteredClassifications.any {
                                it.bowman1.isNotEmpty() && totalScore >= it.bowman1.toInt()
                            }) {
                            "Bowman 1st"
                        } else if (filteredClassifications.any {
                                it.bowman2.isNotEmpty() && totalScore >= it.bowman2.toInt()
                            }) {
                            "Bowman 2nd"
                        } else if (filteredClassifications.any {
                                it.bowman3.isNotEmpty() && totalScore >= it.bowman3.toInt()
                            }) {
                            "Bowman 3rd"
                        } else if (filteredClassifications.any {
                                it.archer1.isNotEmpty() && totalScore >= it.archer1.toInt()
                            }) {
                            "Archer 1st"
                        } else if (filteredClassifications.any {
                                it.archer2.isNotEmpty() && totalScore >= it.archer2.toInt()
                            }) {
                            "Archer 2nd"
                        } else if (filteredClassifications.any {
                                it.archer3.isNotEmpty() && totalScore >= it.archer3.toInt()
                            }) {
                            "Archer 3rd"
                        } else {
                            ""
                        }

                    return classification
                }
            } else {
                // Same barebow-to-recurve swap as in the older indoor branch, applied before the
                // outdoor rows are matched.
                if (AppPreferences.settingsBarebowClassificationsIsOn && bowTypeId == BowType.BAREBOW.value) {
                    checkBowTypeId = checkDefaultBowTypeId
                }

                // The older outdoor table depends on the country: 5 reads gbImperialOutdoor, 4
                // reads gbMetricOutdoor and 1 reads waOutdoor. Each is matched on round, bow type
                // (after the barebow swap), gender and age group.
                val filteredClassifications: List<DBClassificationOutdoor> = when (countryId) {
                    5 -> ArcheryData.gbImperialOutdoor.filter {
                        (it.roundId == roundId && it.bowTypeId == checkBowTypeId && it.genderId == archerGenderId && it.ageGroupId == archerAgeGroupId)
                    }
                    4 -> ArcheryData.gbMetricOutdoor.filter {
                        (it.roundId == roundId && it.bowTypeId == checkBowTypeId && it.genderId == archerGenderId && it.ageGroupId == archerAgeGroupId)
                    }
                    1 -> ArcheryData.waOutdoor.filter {
                        (it.roundId == roundId && it.bowTypeId == checkBowTypeId && it.genderId == archerGenderId && it.ageGroupId == archerAgeGroupId)
                    }
                    else -> emptyList()
                }

                // As with the older indoor rows, each matching row overwrites the label, so the
                // last one decides. The tiers run from "G. Master Bowman" down to "3rd Class", and
                // a row whose thresholds the score misses gives "No Classification".
                for (outdoorClassification: DBClassificationOutdoor in filteredClassifications) {
                    classification =
                        if (outdoorClassification.grandMasterBowmanClass.isNotEmpty() && totalScore >= outdoorClassification.grandMasterBowmanClass.toInt()) {
                            "G. Master Bowman"
                        } else if (outdoorClassification.masterBowmanClass.isNotEmpty() && totalScore >= outdoorClassification.masterBowmanClass.toInt()) {
                            "Master Bowman"
                        } else if (outdoorClassification.bowmanClass.isNotEmpty() && totalScore >= outdoorClassification.bowmanClass.toInt()) {
                            "Bowman"
                        } else if (outdoorClassification.firstClass.isNotEmpty() && totalScore >= outdoorClassification.firstClass.toInt()) {
                            "1st Class"
                        } else if (outdoorClassification.secondClass.isNotEmpty() && totalScore >= outdoorClassification.secondClass.toInt()) {
                            "2nd Class"
                        } else if (outdoorClassification.thirdClass.isNotEmpty() && totalScore >= outdoorClassification.thirdClass.toInt()) {
                            "3rd Class"
                        } else {
                            "No Classification"
                        }

                }
            }
        }
        // Reached by the older indoor and outdoor branches, and by activity types that are neither
        // indoor nor outdoor, which leave the label at "".
        return classification
    }

    /**
     * Returns the handicap as the text of the index of the first threshold the score reaches. It
     * returns "" for an unfinished session, for a round with no handicap rows, or when no
     * threshold is reached.
     */
    fun handicap(
        countryId: Int,
        roundId: Int,
        isSessionComplete: Boolean,
        bowTypeId: Int,
        totalScore: Int,
        sessionDate: Long
    ): String {
        // Initally set the handicap to be an empty string
        var handicap = ""

        if (!isSessionComplete) {
            return handicap
        } else {
            // Filter the handicaps based on the roundId and countryId
            // Sessions from 2023 may use the 2023 handicap tables
            val countryRounds = ArcheryData.countryRounds.filter { (it.countryId == countryId && it.roundId == roundId) }

            // The round's activity type, taken from the first countryRounds match, decides between
            // the 2023 table and the older one. A country and round pair missing from
            // countryRounds uses the older table.
            val allHandicaps: List<DBHandicap> = if (countryRounds.isNotEmpty()){
                if (shouldUseNewHandicap2023(countryRounds.get(0).activityTypeId, sessionDate)){
                     ArcheryData.handicap2023
                 } else {
                     ArcheryData.handicap
                 }
            } else {
                ArcheryData.handicap
            }


            val filteredHandicaps: List<DBHandicap> = allHandicaps.filter {
                (it.roundId == roundId && it.countryId == countryId)
            }

            if (filteredHandicaps.isEmpty()) {
                return handicap
            } else {
                // A row for the exact bow type wins. Otherwise the first row whose bowTypeId is -1
                // is used, which applies to any bow. If neither exists, the handicap stays "".
                val bowTypeSpecificHandicaps = filteredHandicaps.filter { it.bowTypeId == bowTypeId }
                // Fall back to the handicap that applies to all bow types
                val allBowTypesHandicaps = filteredHandicaps.filter { it.bowTypeId == -1 }

                val chosenHandicap =
                    if (bowTypeSpecificHandicaps.isNotEmpty()) bowTypeSpecificHandicaps[0]
                    else allBowTypesHandicaps.firstOrNull()

                if (chosenHandicap != null) {

                    // handicapValues is scanned by index, and the index itself is the handicap.
                    // Entries that are not whole numbers are passed over. For example, with ["",
                    // "1200", "1100"] and a score of 1150, index 0 is skipped, 1150 is below 1200
                    // at index 1, and 1150 ≥ 1100 at index 2 gives "2".
                    for (i in 0..chosenHandicap.handicapValues.size - 1) {
                        if (chosenHandicap.handicapValues[i].toIntOrNull() == null) {

                        } else if (totalScore >= chosenHandicap.handicapValues[i].toInt()) {
                            handicap = "$i"
                            break
                        }
                    }

                }
            }

        }
        return handicap
    }

    /*
    This logic checks if we should use the new Handicap format
    * */
    fun shouldUseNewHandicap2023(activityTypeId: Int, sessionDate: Long): Boolean {
        // 1-Outdoor, 2-Indoor
        // Outdoor from 2023 onwards
        // Indoor from July 2023 onwards

        if (activityTypeId == 1 && Common.dateStringYear(Date(sessionDate.times(1000))).toInt() >= 2023) {
            // The year and month come as text from Common and are parsed with toInt. Outdoor
            // sessions need a year of 2023 or later. Indoor sessions need a month of 7 or later in
            // 2023, or any later year. For example, indoor June 2023 gives false, while indoor
            // July 2023 or any month of 2024 gives true. Any other activity type gives false.
            return true
        } else if (activityTypeId == 2 && ((Common.dateStringYear(Date(sessionDate.times(1000))).toInt() > 2023) || ((Common.dateStringYear(Date(sessionDate.times(1000))).toInt() == 2023 &&  Common.dateStringMonthNumber(Date(sessionDate.times(1000))).toInt() >= 7)))) {
            return true
        } else {
            return false
        }
    }

    /*
    This logic checks if we should use the new Outdoor classifications
    * */
    fun shouldUseNewClassificationOutdoor2023(activityTypeId: Int, sessionDate: Long): Boolean {
        // 1-Outdoor, 2-Indoor
        // Outdoor 2023 onwards

        if (activityTypeId == 1 && Common.dateStringYear(Date(sessionDate.times(1000))).toInt() >= 2023) {
            // Only activity type 1 can qualify. classification always passes 1, so every outdoor
            // session dated in 2023 or later uses the new tables, and any other type gives false.
            return true
        } else {
            return false
        }
    }

    /*
    This logic checks if we should use the new Indoor classifications
    * */
    fun shouldUseNewClassificationIndoor2023(activityTypeId: Int, sessionDate: Long): Boolean {
        // 1-Outdoor, 2-Indoor
        // Indoor 2023 from July onwards

        if (activityTypeId == 2 && Common.dateStringYear(Date(sessionDate.times(1000))).toInt() == 2023 && Common.dateStringMonthNumber(Date(sessionDate.times(1000))).toInt() >= 7 ) {
            // The second branch accepts any activity type once the year is after 2023, so only
            // dates within 2023 depend on the type and month. For example, type 2 in August 2023
            // gives true, type 2 in March 2023 gives false, and type 1 in 2024 gives true.
            return true
        } else if (Common.dateStringYear(Date(sessionDate.times(1000))).toInt() > 2023) {
            return true
        } else {
            return false
        }
    }

    /**
     * Maps an arrow's display text to a color resource id from R.color or
     * android.R.color.transparent, not to a resolved color value. Branch order matters: the
     * FieldFita and two NFAA checks run first because they color X, M and low values their own
     * way. Only after them do X (yellow) and M (green) apply to every other face.
     */
    fun colorForArrow(value: String, maxArrowValue: Int, roundType: String): Int {
        if (maxArrowValue == 6 && roundType == "FieldFita") {
            when (value) {
                "1", "2", "3", "4" -> return R.color.archeryBlack
                "5", "6" -> return R.color.archeryYellow
                "M" -> return R.color.archeryGreen
                else -> return android.R.color.transparent
            }
        } else if (maxArrowValue == 5 && roundType == "NfaaSingleFace") {
            when (value) {
                "5", "X" -> return R.color.archeryWhite
                "1", "2", "3", "4" -> return R.color.archeryBlue
                "M" -> return R.color.archeryGreen
                else -> return android.R.color.transparent
            }
        } else if (maxArrowValue == 5 && roundType == "NfaaFiveSpotFace") {
            when (value) {
                "5", "X" -> return R.color.archeryWhite
                "4" -> return R.color.archeryBlue
                "M" -> return R.color.archeryGreen
                else -> return android.R.color.transparent
            }
        } else if (value == "X") {
            return R.color.archeryYellow
        } else if (value == "M") {
            return R.color.archeryGreen
        } else if (maxArrowValue == 5) {
            // Five-zone faces: 5 is white and 1 to 4 are black. X and M were already handled by
            // the branches above.
            when (value) {
                "5" -> return R.color.archeryWhite
                "1", "2", "3", "4" -> return R.color.archeryBlack
                else -> return android.R.color.transparent
            }
        } else if (maxArrowValue == 10 || maxArrowValue == 9 || maxArrowValue == 6) {
            // Faces with a maximum of 10, 9 or 6 share one palette in pairs. For example, "8" is
            // red and "4" is black, while text outside 1–10, such as "11", is transparent.
            when (value) {
                "9", "10" -> return R.color.archeryYellow
                "7", "8" -> return R.color.archeryRed
                "5", "6" -> return R.color.archeryBlue
                "3", "4" -> return R.color.archeryBlack
                "1", "2" -> return R.color.archeryWhite
                else -> return android.R.color.transparent
            }
        } else if (maxArrowValue == 24) {
            // For a maximum of 24 the text must parse as a whole number. 1–8 is blue, 9–14 is
            // white and 15–24 is red, so "12" gives white, while "0", "25" or non-numeric text
            // give transparent.
            val arrowInt = value.toIntOrNull()

            if (arrowInt != null) {

                if (arrowInt <= 8 && arrowInt > 0) {
                    return R.color.archeryBlue
                } else if (arrowInt <= 14 && arrowInt > 0) {
                    return R.color.archeryWhite
                } else if (arrowInt <= 24 && arrowInt > 0) {
                    return R.color.archeryRed
                } else {
                    return android.R.color.transparent
                }
            }
        }

        return android.R.color.transparent
    }

    /**
     * Truncates the average toward zero before coloring it. For example, 8.9 on a 10-maximum face
     * becomes "8" and gets red, not yellow.
     */
    fun averageColor(average: Double, maxArrowValue: Int, roundType: String): Int {
        val averageStr = average.toInt().toString()
        return colorForArrow(averageStr, maxArrowValue, roundType)
    }

    /**
     * Returns the score per arrow rounded to two decimals. It returns 0.0 when there are no arrows
     * or no maximum, which also prevents dividing by zero; maxArrowValue is not used otherwise.
     * For example, 275 over 30 arrows is 9.1666…, formatted as "9.17" and parsed back to 9.17.
     */
    fun average(totalScore: Int, totalArrowsSoFar: Int, maxArrowValue: Int): Double {
        if (totalArrowsSoFar == 0 || maxArrowValue == 0) {
            return 0.0
        }

        val df = DecimalFormat("0.00")
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = '.' // Will not work with ","
        df.decimalFormatSymbols = symbols

        return df.format(totalScore / totalArrowsSoFar.toDouble()).toDouble()
    }

    /**
     * Builds a fresh ArrowValue for each entry of the shared ArcheryData.arrowValues, with its id,
     * numeric value, display name and rank. The compound relabelling edits objects in place, so it
     * only ever touches these new objects. The result is sorted by rank.
     */
    fun selectAllArrowValues(
        bowTypeId: Int,
        countryId: Int,
        roundId: Int
    ): List<ArrowValue>{
        val arrowValues = ArcheryData.arrowValues

        val arrowValueCopies = arrowValues.map {
            val arrowValue = ArrowValue()
            arrowValue.id = it.id
            arrowValue.arrowValue = it.arrowValue.toInt()
            arrowValue.arrowDisplayName = it.arrowDisplayName
            arrowValue.rank = it.rank

            arrowValue
        }

        val adjustedArrowValues = updatedArrowValuesForCompoundBowScoring(
            bowTypeId,
            countryId,
            roundId,
            arrowValueCopies
        )
        return adjustedArrowValues.sortedBy { it.rank }
    }

    /**
     * Largest value available to the round type, times the number of arrows. For example, a
     * maximum of 10 and 36 arrows give 360. An empty value list gives 0.
     */
    fun maxScoreForCustomRound(roundType: String, totalArrows:Int): Int {
        var maxArrowValueInRound = 0
        for (arrowValue in ArcheryDataQueries.arrowValues(roundType)) {
            if (arrowValue.arrowValue > maxArrowValueInRound) {
                maxArrowValueInRound = arrowValue.arrowValue
            }
        }

        return maxArrowValueInRound * totalArrows
    }

    /**
     * Concatenates each session's id list in session order. Duplicates are kept, so the result
     * holds one entry per matched arrow.
     */
    fun arrayOfPossibleArrowValuesInSessions(
        sessions: MutableList<SessionDetailsModel>,
        possibleArrowValues: List<ArrowValue>
    ): List<Int>{
        var allArrowValues = mutableListOf<Int>()
        for (session in sessions) {
            allArrowValues.addAll(
                arrayOfPossibleArrowValuesInSession(
                    session.userScoreArrows,
                    possibleArrowValues
                )
            )
        }
        return allArrowValues.toList()
    }

    /**
     * Collects the ArrowValue id of each recorded arrow, row by row and slot 1 to 8. Ids with no
     * entry in possibleArrowValues, such as empty slots, are dropped.
     */
    fun arrayOfPossibleArrowValuesInSession(
        userScoreArrows: List<UserScoreArrow>,
        possibleArrowValues: List<ArrowValue>
    ): List<Int> {
        var allArrowValues = mutableListOf<Int>()

        for (userScoreArrow in userScoreArrows) {
            val allArrowValueIds = listOf(
                userScoreArrow.arrowValueId1,
                userScoreArrow.arrowValueId2,
                userScoreArrow.arrowValueId3,
                userScoreArrow.arrowValueId4,
                userScoreArrow.arrowValueId5,
                userScoreArrow.arrowValueId6,
                userScoreArrow.arrowValueId7,
                userScoreArrow.arrowValueId8
            )

            for (iArrowValueId in allArrowValueIds) {
                val arrowValue = possibleArrowValues.firstOrNull { it.id == iArrowValueId.toInt() } ?: continue

                allArrowValues.add(arrowValue.id)
            }
        }

        return allArrowValues.toList()
    }

    /**
     * Same as arrayOfPossibleArrowValuesInSessions, but it gathers display names instead of ids.
     */
    fun arrayOfPossibleArrowDisplayNamesInSessions(
        sessions: MutableList<SessionDetailsModel>,
        possibleArrowValues: List<ArrowValue>
    ): List<String>{
        var allArrowValues = mutableListOf<String>()
        for (session in sessions) {
            allArrowValues.addAll(
                arrayOfPossibleArrowDisplayNamesInSession(
                    session.userScoreArrows,
                    possibleArrowValues
                )
            )
        }
        return allArrowValues.toList()
    }

    /**
     * Same walk as arrayOfPossibleArrowValuesInSession, but it records display names. Relabelled
     * compound values therefore appear under their new names; for example, an X on a compound
     * dependent round shows as "10" when possibleArrowValues came from selectAllArrowValues.
     */
    fun arrayOfPossibleArrowDisplayNamesInSession(
        userScoreArrows: List<UserScoreArrow>,
        possibleArrowValues: List<ArrowValue>
    ): List<String> {
        var allArrowDisplayValues = mutableListOf<String>()

        for (userScoreArrow in userScoreArrows) {
            val allArrowValueIds = listOf(
                userScoreArrow.arrowValueId1,
                userScoreArrow.arrowValueId2,
                userScoreArrow.arrowValueId3,
                userScoreArrow.arrowValueId4,
                userScoreArrow.arrowValueId5,
                userScoreArrow.arrowValueId6,
                userScoreArrow.arrowValueId7,
                userScoreArrow.arrowValueId8
            )

            for (iArrowValueId in allArrowValueIds) {
                val arrowValue = possibleArrowValues.firstOrNull { it.id == iArrowValueId.toInt() } ?: continue

                allArrowDisplayValues.add(arrowValue.arrowDisplayName)
            }
        }

        return allArrowDisplayValues.toList()
    }

    /**
     * Makes one chart point per stored row: x is a running end number and y is the sum of that
     * row's matched arrow values. The end number advances only when slot 1 matches, and a row
     * without it is not added at all. For example, rows [10, 9, 8] and [7, 7, 6] give points
     * ("1.0", "27") and ("2.0", "20"), displayed as "1"/"27" and "2"/"20".
     */
    fun arrayOfEndsAndPointsPerEndModel(
        userScoreArrows: List<UserScoreArrow>,
        possibleArrowValues: List<ArrowValue>
    ): List<ChartObjectModel> {

        var pointsPerEnd = mutableListOf<ChartObjectModel>()
        var currentEnd = 0.0

        for (userScoreArrow in userScoreArrows) {
            var endValueToAdd = 0
            var pointPerEndModel =
                ChartObjectModel(
                    xValue = "",
                    yValue = "",
                    xValueToDisplay = "",
                    yValueToDisplay = "",
                    valueColor = null
                )

            // First Arrow
            val arrowValId1 = userScoreArrow.arrowValueId1
            val arrowV1 =
                possibleArrowValues.firstOrNull { it.id == arrowValId1.toInt() }
            if (arrowV1 != null) {
                currentEnd += 1.0
                pointPerEndModel.xValue = currentEnd.toString()
                pointPerEndModel.xValueToDisplay = currentEnd.toInt().toString()
                endValueToAdd += arrowV1.arrowValue
            }

            val arrowValId2 = userScoreArrow.arrowValueId2
            val arrowV2 =
                possibleArrowValues.firstOrNull { it.id == arrowValId2.toInt() }
            if (arrowV2 != null) {
                endValueToAdd += arrowV2.arrowValue
            }

            val arrowValId3 = userScoreArrow.arrowValueId3
            val arrowV3 =
                possibleArrowValues.firstOrNull { it.id == arrowValId3.toInt() }
            if (arrowV3 != null) {
                endValueToAdd += arrowV3.arrowValue
            }

            val arrowValId4 = userScoreArrow.arrowValueId4
            val arrowV4 =
                possibleArrowValues.firstOrNull { it.id == arrowValId4.toInt() }
            if (arrowV4 != null) {
                endValueToAdd += arrowV4.arrowValue
            }

            val arrowValId5 = userScoreArrow.arrowValueId5
            val arrowV5 =
                possibleArrowValues.firstOrNull { it.id == arrowValId5.toInt() }
            if (arrowV5 != null) {
                endValueToAdd += arrowV5.arrowValue
            }

            val arrowValId6 = userScoreArrow.arrowValueId6
            val arrowV6 =
                possibleArrowValues.firstOrNull { it.id == arrowValId6.toInt() }
            if (arrowV6 != null) {
                endValueToAdd += arrowV6.arrowValue
            }

            val arrowValId7 = userScoreArrow.arrowValueId7
            val arrowV7 =
                possibleArrowValues.firstOrNull { it.id == arrowValId7.toInt() }
            if (arrowV7 != null) {
                endValueToAdd += arrowV7.arrowValue
            }

            val arrowValId8 = userScoreArrow.arrowValueId8
            val arrowV8 =
                possibleArrowValues.firstOrNull { it.id == arrowValId8.toInt() }
            if (arrowV8 != null) {
                endValueToAdd += arrowV8.arrowValue
            }

            pointPerEndModel.yValue = endValueToAdd.toString()
            // A zero total keeps y at "0" for plotting but shows no label.
            pointPerEndModel.yValueToDisplay = if(endValueToAdd > 0) endValueToAdd.toString() else ""

            if (pointPerEndModel.xValue != "") {
                pointsPerEnd.add(pointPerEndModel)
            }

        }

        return pointsPerEnd.toList()
    }

    /**
     * True only for a country round whose stored score at this index records 3 arrows per end
     * while the round defines 6, that is, ends entered in halves. Custom rounds are never halved,
     * and a null arrowsPerEnd also gives false.
     */
    private fun arrowsHalved(
        customRound: Boolean,
        data: SessionModel,
        index: Int
    ): Boolean {
        if (customRound) {
            return false
        }

        val userArrowsPerEnd = data.userScores()[index].arrowsPerEnd
        return userArrowsPerEnd != null && userArrowsPerEnd.toInt() == 3 && data.countryRounds()[index].arrowsPerEnd == 6
    }

    /**
     * Custom rounds hold arrows per end in a field that needs toInt, while country rounds already
     * hold an Int. The index selects the round from the matching list.
     */
    private fun arrowsPerEnd(
        customRound: Boolean,
        data: SessionModel,
        index: Int
    ): Int {
        if (customRound) {
            return data.customRounds()[index].arrowsPerEnd.toInt()
        } else {
            return data.countryRounds()[index].arrowsPerEnd
        }
    }

    /**
     * Same split as arrowsPerEnd, for the number of ends.
     */
    private fun ends(customRound: Boolean, data: SessionModel, index: Int): Int {
        return if (customRound) {
            data.customRounds()[index].ends.toInt()
        } else {
            data.countryRounds()[index].ends
        }
    }

    /**
     * Returns the arrow rows for the archer's score at position index. Custom rounds, empty lists
     * and rounds that were not halved come back as stored. The archer must have a score at that
     * index, because userScores[index] is read before any other check.
     */
    fun arrowsForSixEnd(
        isCustom: Boolean,
        sessionModel: SessionModel,
        index: Int,
        archer: UserDetail
    ): List<UserScoreArrow> {

        val userScores = sessionModel.userScores().filter { it.userId == archer.id }
        val originalUserScoreArrows =
            sessionModel.userScoreArrows()
                .filter { it.userScoreId == userScores[index].id }

        // Custom Rounds are returned as stored
        if (isCustom) {
            return originalUserScoreArrows
        }

        // If we don't have any arrows, then return early
        if (originalUserScoreArrows.isEmpty()) {
            return originalUserScoreArrows
        }

        val arrowsHalved = arrowsHalved(isCustom, sessionModel, index)

        // Ends that were not scored as halves are returned as stored
        if (!arrowsHalved) {
            return originalUserScoreArrows
        }

        // Ends of 3 arrows are merged pairwise into ends of 6 arrows
        var scoreArrowsWithoutSplitEnds = mutableListOf<UserScoreArrow>()

        // Each even position starts a merged row: its slots 1–3 come from that row, slots 4–6 come
        // from the next row, and the merged row keeps the first half's id. For example, five
        // stored half ends give three rows, pairing 0 with 1 and 2 with 3; row 4 stands alone, and
        // its slots 4–6 stay as UserScoreArrow() created them.
        for ((counter, userScoreArrow) in originalUserScoreArrows.withIndex()) {
            // Only add the even ones
            if (counter % 2 == 0) {
                val newUserScoreArrow = UserScoreArrow()

                newUserScoreArrow.arrowValueId1 =
                    userScoreArrow.arrowValueId1
                newUserScoreArrow.arrowValueId2 =
                    userScoreArrow.arrowValueId2
                newUserScoreArrow.arrowValueId3 =
                    userScoreArrow.arrowValueId3
                newUserScoreArrow.id = userScoreArrow.id

                if (originalUserScoreArrows.size > counter + 1) {
                    val secondEnd = originalUserScoreArrows[counter + 1]
                    newUserScoreArrow.arrowValueId4 =
                        secondEnd.arrowValueId1
                    newUserScoreArrow.arrowValueId5 =
                        secondEnd.arrowValueId2
                    newUserScoreArrow.arrowValueId6 =
                        secondEnd.arrowValueId3
                }

                scoreArrowsWithoutSplitEnds.add(newUserScoreArrow)
            }
        }

        return scoreArrowsWithoutSplitEnds
    }

    /**
     * Builds, for one archer, a list of SessionRowModel rows per round, with one row for each end
     * the round defines. Each row is filled from the stored arrows when they exist. Rows past the
     * stored ends, and rounds the archer has no score for, are still created empty with their
     * input count, maximum and round type, so the grid always matches the round's shape.
     */
    fun filledArrowValues(
        archer: UserDetail,
        isCustom: Boolean,
        roundType: String,
        sessionModel: SessionModel,
        maxArrowValue: Int
    ): MutableList<List<SessionRowModel>> {

        var uniqueRows = mutableListOf<List<SessionRowModel>>()

        // Breadcrumbs for crash reports that describe the session being laid out.
        Analytics.logCrashMessage(
            "ArcheryCalculations: filledArrowValues: RoundName: " + sessionModel.roundName() + ", isCustom: " + isCustom + ", maxArrowValue: " + maxArrowValue + ", userScoresCount: " + sessionModel.userScores().size
        )

        val rounds = if (isCustom) sessionModel.customRounds() else sessionModel.countryRounds()
        Analytics.logCrashMessage("ArcheryCalculations: filledArrowValues: countryRounds: " + rounds.size)

        val size = sessionModel.roundsSize()
        val userScores = sessionModel.userScores().filter { it.userId == archer.id }

        // Iterate through every Rounds
        for (i in 0..(size - 1)) {
            val endCount = ends(isCustom, sessionModel, i)
            var partialEnds = mutableListOf<SessionRowModel>()

            // userScores.size ≥ i + 1 means the archer has a score for round i; without one, the
            // round gets only empty rows. Ends entered as halves arrive here already merged into
            // six-arrow rows.
            val scoreArrowsWithoutSplitEnds = if (userScores.size >= (i + 1)) arrowsForSixEnd(
                isCustom,
                sessionModel,
                i,
                archer
            ) else emptyList()

            for (j in 0..(endCount - 1)) {
                var rowModel = SessionRowModel()

                rowModel.numberOfInputs = arrowsPerEnd(isCustom, sessionModel, i)
                rowModel.maxArrowValue = maxArrowValue
                rowModel.roundType = roundType

                // Ends are matched to stored rows by position, so end j uses the j-th stored or
                // merged row.
                if (userScores.size >= (i + 1) && scoreArrowsWithoutSplitEnds.size >= (j + 1)) {
                    val userScoreArrow = scoreArrowsWithoutSplitEnds[j]
                    rowModel.updateUserScoreArrowId(userScoreArrow.id.toInt())

                    // The stored points of this arrow row; an end without any keeps the -1 defaults.
                    val arrowPoints = sessionModel.userScoreArrowPoints()
                        .firstOrNull { it.userScoreArrowId == userScoreArrow.id } ?: UserScoreArrowPoint()

                    // Arrow 0
                    if (userScoreArrow.arrowValueId1.toInt() != -1) {
                        // A slot holding -1 is skipped, leaving that input empty. Any other id
                        // must exist in possibleArrowValues, because element [0] is taken.
                        val possibleArrowValue =
                            sessionModel.possibleArrowValues.filter { it.id == userScoreArrow.arrowValueId1.toInt() }[0]
                        val newObj = possibleArrowValue.copy()
                        // Hit points are attached only in TARGETFACE input mode. They come from
                        // the same slot number of the row's stored points, and the blocks below
                        // repeat this for slots 2 to 8.
                        if (sessionModel.arrowInputType() == ArrowInputType.TARGETFACE) {
                            newObj.hitPoint = HitPoint(
                                arrowPoints.arrowPointX1,
                                arrowPoints.arrowPointY1
                            )
                        }
                        rowModel.updateArrowValues(newObj)
                    }

                    // Arrow 1
                    if (userScoreArrow.arrowValueId2.toInt() != -1) {
                        val possibleArrowValue =
                            sessionModel.possibleArrowValues.filter { it.id == userScoreArrow.arrowValueId2.toInt() }[0]
                        val newObj = possibleArrowValue.copy()
                        if (sessionModel.arrowInputType() == ArrowInputType.TARGETFACE) {
                            newObj.hitPoint = HitPoint(
                                arrowPoints.arrowPointX2,
                                arrowPoints.arrowPointY2
                            )
                        }
                        rowModel.updateArrowValues(newObj)
                    }
                    // Arrow 2
                    if (userScoreArrow.arrowValueId3.toInt() != -1) {
                        val possibleArrowValue =
                            sessionModel.possibleArrowValues.filter { it.id == userScoreArrow.arrowValueId3.toInt() }[0]
                        val newObj = possibleArrowValue.copy()
                        if (sessionModel.arrowInputType() == ArrowInputType.TARGETFACE) {
                            newObj.hitPoint = HitPoint(
                                arrowPoints.arrowPointX3,
                                arrowPoints.arrowPointY3
                            )
                        }
                        rowModel.updateArrowValues(newObj)
                    }
                    // Arrow 3
                    if (userScoreArrow.arrowValueId4.toInt() != -1) {
                        val possibleArrowValue =
                            sessionModel.possibleArrowValues.filter { it.id == userScoreArrow.arrowValueId4.toInt() }[0]
                        val newObj = possibleArrowValue.copy()
                        if (sessionModel.arrowInputType() == ArrowInputType.TARGETFACE) {
                            newObj.hitPoint = HitPoint(
                                arrowPoints.arrowPointX4,
                                arrowPoints.arrowPointY4
                            )
                        }
                        rowModel.updateArrowValues(newObj)
                    }
                    // Arrow 4
                    if (userScoreArrow.arrowValueId5.toInt() != -1) {
                        val possibleArrowValue =
                            sessionModel.possibleArrowValues.filter { it.id == userScoreArrow.arrowValueId5.toInt() }[0]
                        val newObj = possibleArrowValue.copy()
                        if (sessionModel.arrowInputType() == ArrowInputType.TARGETFACE) {
                            newObj.hitPoint = HitPoint(
                                arrowPoints.arrowPointX5,
                                arrowPoints.arrowPointY5
                            )
                        }
                        rowModel.updateArrowValues(newObj)
                    }
                    // Arrow 5
                    if (userScoreArrow.arrowValueId6.toInt() != -1) {
                        val possibleArrowValue =
                            sessionModel.possibleArrowValues.filter { it.id == userScoreArrow.arrowValueId6.toInt() }[0]
                        val newObj = possibleArrowValue.copy()
                        if (sessionModel.arrowInputType() == ArrowInputType.TARGETFACE) {
                            newObj.hitPoint = HitPoint(
                                arrowPoints.arrowPointX6,
                                arrowPoints.arrowPointY6
                            )
                        }
                        rowModel.updateArrowValues(newObj)
                    }
                    // Arrow 6
                    if (userScoreArrow.arrowValueId7.toInt() != -1) {
                        val possibleArrowValue =
                            sessionModel.possibleArrowValues.filter { it.id == userScoreArrow.arrowValueId7.toInt() }[0]
                        val newObj = possibleArrowValue.copy()
                        if (sessionModel.arrowInputType() == ArrowInputType.TARGETFACE) {
                            newObj.hitPoint = HitPoint(
                                arrowPoints.arrowPointX7,
                                arrowPoints.arrowPointY7
                            )
                        }
                        rowModel.updateArrowValues(newObj)
                    }
                    // Arrow 7
                    if (userScoreArrow.arrowValueId8.toInt() != -1) {
                        val possibleArrowValue =
                            sessionModel.possibleArrowValues.filter { it.id == userScoreArrow.arrowValueId8.toInt() }[0]
                        val newObj = possibleArrowValue.copy()
                        if (sessionModel.arrowInputType() == ArrowInputType.TARGETFACE) {
                            newObj.hitPoint = HitPoint(
                                arrowPoints.arrowPointX8,
                                arrowPoints.arrowPointY8
                            )
                        }
                        rowModel.updateArrowValues(newObj)
                    }

                }

                // Every end row is added, whether it was filled or not, so the row count always
                // equals the round's ends.
                partialEnds.add(rowModel)
            }

            uniqueRows.add(partialEnds.toList())

        }

        return uniqueRows

    }

    /**
     * Renders a drawn path into a bitmap and crops it to the path's bounds. It returns null for an
     * empty path, or when the crop would fall outside the bitmap. The bitmap spans from the origin
     * to the bounds' right and bottom edges, and the crop starts at the bounds' left and top. For
     * example, bounds (10, 20)–(110, 70) give a 110 × 70 bitmap cropped at (10, 20) to 100 × 50.
     */
    fun imageFromPath(context: Context, path: CustomPath, paint: Paint): BitmapDrawable? {

        if (!path.hasData()) return null

        val rect = truncateBounds(path)
        val bitmap = Bitmap.createBitmap(rect.right, rect.bottom, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        canvas.drawPath(path, paint)

        val w = bitmap.width
        val h = bitmap.height

        // A bitmap narrower than one stroke gives no image.
        if (w < signStrokeThickness()) return null

        // From here on, right and bottom hold a width and a height, not edge positions.
        var left = rect.left
        var top = rect.top
        var right = rect.width()
        var bottom = rect.height()

        // A perfectly vertical or horizontal stroke has zero width or height. The crop is then
        // widened to one stroke thickness t, starting t before the line; for example, a vertical
        // line at x 50 is cropped from 50 − t with width t.
        if (rect.width() == 0) {
            left -= signStrokeThickness().toInt()
            right = signStrokeThickness().toInt()
        }

        if (rect.height() == 0) {
            top -= signStrokeThickness().toInt()
            bottom = signStrokeThickness().toInt()
        }

        // A negative start, from the widening above or from a path beyond the top or left edge, is
        // clamped to 0. The size shrinks by the same amount, so the far edge stays in place.
        if (top < 0) {
            bottom += top
            top = 0
        }

        if (left < 0) {
            right += left
            left = 0
        }

        // createBitmap rejects a crop that reaches past the source bitmap, so such a request
        // returns null instead.
        if (left + right > w || top + bottom > h) return null

        // The crop's left and top are its position, and right and bottom are its width and height.
        val croppedBitmap = Bitmap.createBitmap(bitmap, left, top, right, bottom)

        return BitmapDrawable(context.resources, croppedBitmap)
    }

    /**
     * Computes the path's exact float bounds, then converts each edge with toInt, which drops the
     * fraction toward zero; for example, 10.8 becomes 10.
     */
    fun truncateBounds(path: Path): Rect {
        val rect = RectF()
        path.computeBounds(rect, true)
        return Rect(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of its current size, with the background first and
     * the view on top. The view needs a non-zero laid-out size, because createBitmap does not
     * accept zero dimensions.
     */
    fun bitmapFromView(view: View): Bitmap {
        val returnedBitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(returnedBitmap)
        val bgDrawable = view.background
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        }
        view.draw(canvas)
        return returnedBitmap
    }

    /**
     * Stroke-only paint in Constants.SIGN_COLOR, using the same thickness that imageFromPath uses
     * for its crop padding.
     */
    fun customPaintForSign(): Paint {
        val paint = Paint()
        paint.color = Constants.SIGN_COLOR
        paint.strokeWidth = signStrokeThickness()
        paint.style = Paint.Style.STROKE

        return paint
    }

    /**
     * Opens a share chooser titled with the subject, for an intent that carries the file uri as
     * EXTRA_STREAM plus the subject and message. If no activity can handle it, a long toast with
     * sharing_app_error_message is shown instead of the exception propagating.
     */
    fun emailFile(context: Context, uri: Uri, subject: String, message: String) {
        val email = Intent(Intent.ACTION_SEND)
        email.type = "vnd.android.cursor.dir/email"
        email.putExtra(Intent.EXTRA_STREAM, uri)
        email.putExtra(Intent.EXTRA_SUBJECT, subject)
        email.putExtra(Intent.EXTRA_TEXT, message)

        try {
            ContextCompat.startActivity(context, Intent.createChooser(email, subject), null)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                context,
                context.getString(R.string.sharing_app_error_message),
                Toast.LENGTH_LONG
            ).show()
        }

    }

    // Draws the view into a single page PDF and saves it to the Documents collection (API 29+) or to filePath
    fun createPdf(
        viewForPdf: View,
        fileName: String,
        contentResolver: ContentResolver,
        filePath: File
    ): EmailPDFResult {

        // The page takes the view's measured size, so the view must already have been measured.
        // The view is drawn onto page 1, and finishPage must run before writeTo.
        val document = PdfDocument()

        val pageInfo = PdfDocument.PageInfo.Builder(viewForPdf.measuredWidth, viewForPdf.measuredHeight, 1).create()
        val page = document.startPage(pageInfo)

        viewForPdf.draw(page.canvas)
        document.finishPage(page)

        var errorMessage: String? = null
        var uri: Uri? = null
        val version: Int = Build.VERSION.SDK_INT

        Analytics.logCrashMessage("createPdf")
        Analytics.logCrashMessage("createPdf: version = $version")
        // From API 29 (Q), the file goes through MediaStore into the Documents collection. Older
        // versions write straight to filePath.
        if (version >= Build.VERSION_CODES.Q) {
            Analytics.logCrashMessage("createPdf: SDK_INT >= 29")

            // New entries are searched and inserted in the "external_primary" volume, while the
            // delete uri for a found entry is built on the "external" volume from its id.
            val externalUri = MediaStore.Files.getContentUri("external_primary")
            Analytics.logCrashMessage("createPdf: externalUri: $externalUri")

            // Looks for an earlier file with the same name in Documents/. Only the first match is
            // deleted before the new entry is inserted.
            val selection = "relative_path=? AND _display_name=?"
            val selectionArgs = arrayOf(Environment.DIRECTORY_DOCUMENTS + "/", fileName)
            val projection = arrayOf(MediaStore.Files.FileColumns._ID)
            val relativeLocation = Environment.DIRECTORY_DOCUMENTS
            Analytics.logCrashMessage("createPdf: relativeLocation: $relativeLocation")

            // Remove any existing file with the same name first
            contentResolver.query(externalUri, projection, selection, selectionArgs, null)
                ?.use { it ->
                    if (it.moveToFirst()) {
                        val id =
                            it.getLong(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
                        val existingUri = MediaStore.Files.getContentUri("external", id)
                        if (existingUri != null) {
                            contentResolver.delete(existingUri, null, null)
                        }
                    }
                }

            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                put(MediaStore.MediaColumns.TITLE, fileName)
                // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds.
                put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
                put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation) // Location when saving the file
                put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
            }

            try {
                // insert may return null, which is reported as an error and nothing is written. On
                // success, the PDF is streamed to the new entry and its uri is returned.
                val fileUri = contentResolver.insert(externalUri, contentValues)
                if (fileUri != null) {
                    Analytics.logCrashMessage("createPdf: fileUri: $fileUri")
                    contentResolver.openOutputStream(fileUri).use { outputStream ->
                        document.writeTo(outputStream)
                    }
                    uri = fileUri
                } else {
                    errorMessage = "invalid insert file uri"
                }
            } catch (e: IOException) {
                // Errors end up in the result's message rather than being thrown. Both catch
                // blocks log to Analytics, and the finally block closes the document on every path
                // through this branch.
                errorMessage = "Error:  ${e.localizedMessage}"
                Analytics.logCrashMessage("createPdf: crash IOException: ${e.localizedMessage}")
                e.printStackTrace()
                val crashlyticsMessage = StringBuilder()
                    .append("createPdf, in if block, with error message: ")
                    .append(e.localizedMessage)
                    .append(", version: ")
                    .append(version)


                Analytics.logCrashMessage(crashlyticsMessage.toString(), e)
            } catch (e: java.lang.Exception) {
                errorMessage = "Error:  ${e.localizedMessage}"
                Analytics.logCrashMessage("createPdf: crash Exception: ${e.localizedMessage}")
                e.printStackTrace()
                val crashlyticsMessage = StringBuilder()
                    .append("createPdf, in if block, second catch, with error message: ")
                    .append(e.localizedMessage)
                    .append(", version: ")
                    .append(version)

                Analytics.logCrashMessage(crashlyticsMessage.toString(), e)
            } finally {
                document.close()
            }
        } else {
            Analytics.logCrashMessage("createPdf: SDK_INT >= 20: Else")
            try {
                // Any existing file is deleted first, so the new PDF replaces it.
                if (filePath.exists()) {
                    Analytics.logCrashMessage("createPdf: delete")
                    filePath.delete()
                }
                val stream: OutputStream = FileOutputStream(filePath)

                stream.use {
                    document.writeTo(it)
                }
            } catch (e: IOException) {
                errorMessage = "Error:  ${e.localizedMessage}"
                Analytics.logCrashMessage("createPdf: crash IOException: ${e.localizedMessage}")
                e.printStackTrace()

                val crashlyticsMessage = StringBuilder()
                    .append("createPdf, in else block, with error message: ")
                    .append(e.localizedMessage)
                    .append(", version: ")
                    .append(version)
                Analytics.logCrashMessage(crashlyticsMessage.toString(), e)
                // An IOException returns at once with no uri. The finally block still closes the
                // document before the method returns.
                return EmailPDFResult(null, errorMessage)
            } finally {
                document.close()
            }

            // A uri is returned only if the file exists after writing; otherwise the message says
            // it does not exist.
            if (filePath.exists()) {
                uri = Uri.fromFile(filePath)
            } else {
                errorMessage = "Error:  File does not exist"
            }
        }

        return EmailPDFResult(uri, errorMessage)
    }

    // Checks if a volume containing external storage is available
    // for read and write.
    fun isExternalStorageWritable(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    /**
     * Places the file in the external storage root when that storage is mounted, otherwise in the
     * app's internal files directory. The file itself is not created here.
     */
    fun filePathWithName(context: Context, fileName: String): File {
        val fileDir: File =
            if (isExternalStorageWritable()) Environment.getExternalStorageDirectory() else context.filesDir
        return File(fileDir.toString(), fileName)
    }

    /**
     * A countryId of -1 is left out of the suffix. For example, (4, 36, 1) gives "4_36_1" and (-1,
     * 7, 2) gives "7_2"; the four name builders below all share this suffix.
     */
    private fun filenameSuffix(countryId: Long, roundId: Long, activityTypeId: Long): String {
        return if (countryId.toInt() == -1) {
            "${roundId}_$activityTypeId"
        } else {
            "${countryId}_${roundId}_$activityTypeId"
        }
    }

    /**
     * For example, (4, 36, 1) gives "scoreSheet_4_36_1.pdf".
     */
    fun scoreSheetFileName(
        countryId: Long,
        roundId: Long,
        activityTypeId: Long
    ): String {
        return "scoreSheet_" + filenameSuffix(
            countryId,
            roundId,
            activityTypeId
        ) + ".pdf"
    }

    /**
     * Same name as scoreSheetFileName, apart from the .csv extension.
     */
    fun csvFileName(countryId: Long, roundId: Long, activityTypeId: Long): String {
        return "scoreSheet_" + filenameSuffix(
            countryId,
            roundId,
            activityTypeId
        ) + ".csv"
    }

    /**
     * Same name as scoreSheetFileName, apart from the .png extension.
     */
    fun graphsFileName(
        countryId: Long,
        roundId: Long,
        activityTypeId: Long
    ): String {
        return "scoreSheet_" + filenameSuffix(
            countryId,
            roundId,
            activityTypeId
        ) + ".png"
    }

    /**
     * The "scoreSheet_Analysis_" prefix keeps this name apart from scoreSheetFileName for the same
     * round; for example, "scoreSheet_Analysis_4_36_1.pdf".
     */
    fun graphsFileNameForPDF(
        countryId: Long,
        roundId: Long,
        activityTypeId: Long
    ): String {
        return "scoreSheet_Analysis_" + filenameSuffix(
            countryId,
            roundId,
            activityTypeId
        ) + ".pdf"
    }

    /**
     * Counts hits for one archer across all of that archer's scored rounds. The miss id is the
     * first arrow value worth 0 for the session's round type, so that round type must have one.
     */
    fun totalHits(
        sessionModel: SessionDetailsModel,
        archerId: Long
    ): Int {
        val arrowValueIdForMiss =
            ArcheryDataQueries.arrowValues(sessionModel.roundType)
                .filter { it.arrowValue == 0 }[0].id.toLong()
        val userScores = sessionModel.userScores.filter { it.userId == archerId }
        var hitsSoFar = 0
        for (userScore in userScores) {
            val userScoreArrows = sessionModel.userScoreArrows.filter { it.userScoreId == userScore.id }
            hitsSoFar += totalHitsForRound(userScoreArrows, arrowValueIdForMiss)
        }

        return hitsSoFar
    }

    fun totalHitsForRound(
        userScoreArrows: List<UserScoreArrow>,
        missArrowValueId: Long
    ): Int {
        var arrowsHit = 0

        for (userScoreArrow in userScoreArrows) {
            val allArrowValueIds = listOf(
                userScoreArrow.arrowValueId1,
                userScoreArrow.arrowValueId2,
                userScoreArrow.arrowValueId3,
                userScoreArrow.arrowValueId4,
                userScoreArrow.arrowValueId5,
                userScoreArrow.arrowValueId6,
                userScoreArrow.arrowValueId7,
                userScoreArrow.arrowValueId8
            )

            for (iArrowValueId in allArrowValueIds) {
                // A slot counts as a hit unless it holds the miss id or -1. For example, a row
                // [10, 9, miss] with its other slots at -1 gives 2.
                if (iArrowValueId != missArrowValueId && iArrowValueId.toInt() != -1) {
                    arrowsHit += 1
                }
            }
        }

        return arrowsHit
    }

    /**
     * Maps ids 1–5 to BowType values; any other id, including -1, gives null.
     */
    fun bowType(bowTypeId: Int) = when (bowTypeId) {
        1 -> BowType.RECURVE
        2 -> BowType.COMPOUND
        3 -> BowType.LONGBOW
        4 -> BowType.BAREBOW
        5 -> BowType.INSTINCTIVE
        else -> null
    }

    /**
     * Uses the first roundNameChange row for the country and round. It returns that row's
     * newRoundName when no session date is given, or when the date is on or after validFrom;
     * otherwise it returns roundName. A countryId of -1, or no matching row, returns roundName
     * unchanged.
     */
    fun roundDisplayName(
        countryId: Int,
        roundId: Int,
        roundName: String,
        sessionDateStr: String? = null
    ): String {
        if (countryId != -1) {
            val roundNameForCountryRound =
                ArcheryData.roundNameChange.filter { it.countryId == countryId && it.roundId == roundId }
            if (roundNameForCountryRound.isNotEmpty()) {
                if (sessionDateStr == null) {
                    return roundNameForCountryRound.first().newRoundName
                } else {
                    // sessionDateStr is in format dd MMM yyyy
                    // roundNameForCountryRound.first().validFrom is in format dd-MM-yyyy
                    val sessionDateOfShoot = dateFromString(sessionDateStr, "dd MMM yyyy")
                    // Both strings are parsed with SimpleDateFormat in the default locale, so the
                    // month names in sessionDateStr must match that locale. Text that does not
                    // parse makes parse throw ParseException.
                    val validFromDate =
                        dateFromString(
                            roundNameForCountryRound.first().validFrom,
                            "dd-MM-yyyy"
                        )

                    // The new name is only used for sessions on or after the date the name changed
                    if (sessionDateOfShoot >= validFromDate) {
                        return roundNameForCountryRound.first().newRoundName
                    } else {
                        return roundName
                    }
                }
            } else {
                return roundName
            }
        } else {
            return roundName
        }
    }

    /**
     * A new SimpleDateFormat is created on each call, using the default locale. parse throws
     * ParseException when the start of dateStr does not match formatStr.
     */
    fun dateFromString(dateStr: String, formatStr: String): Date {
        val formatter = SimpleDateFormat(formatStr)
        return formatter.parse(dateStr)
    }

    /**
     * Only unitTypeId 1 gives "m"; every other id, known or not, gives "yd".
     */
    fun displayUnitName(unitTypeId: Int): String {
        return if (unitTypeId == 1) "m" else "yd"
    }

    /**
     * Only countryId 15 returns true.
     */
    fun isAwardScheme252Round(countryId: Int) = when {
        countryId == 15 -> true
        else -> false
    }

    /**
     * Constants.SIGN_THICKNESS as a Float, shared by the sign paint and the crop padding in
     * imageFromPath.
     */
    fun signStrokeThickness() = Constants.SIGN_THICKNESS.toFloat()
}
