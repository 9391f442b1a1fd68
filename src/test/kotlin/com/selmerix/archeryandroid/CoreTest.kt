/*
 * Checks AppPreferences both through reflection and through its raw preferences file, cross-checks
 * the ArcheryData tables against one another and against ArcheryDataQueries, and feeds
 * ArcheryCalculations one fixed end. AppTest's setup opens the database before each test.
 */
package com.selmerix.archeryandroid

import android.content.Context
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryDataQueries
import com.selmerix.archeryandroid.db.UserScoreArrow
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.utils.ActivityType
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The shared rules the screens rest on: the settings store, the version history, the reference
 * data and the score arithmetic.
 */
class CoreTest : AppTest() {
    /**
     * The raw preferences file, read directly to count keys and to check stored values without
     * going through AppPreferences.
     */
    private val stored get() = app.getSharedPreferences("com.selmerix.archeryandroid.apppreferences", Context.MODE_PRIVATE)

    @Test
    fun everySettingReadsBackUnderItsOwnKey() {
        // Property and function forms alike: each setter's value comes back through its getter,
        // and no two settings share a key.
        val methods = AppPreferences::class.java.methods
        // A Pair or list parameter fails this filter, so setFilterCountryIdRoundId and the list
        // setters are tested separately below.
        val simple = methods.filter { it.name.startsWith("set") && it.parameterCount == 1 && it.parameterTypes[0] in
                listOf(Int::class.java, Long::class.java, Boolean::class.java, String::class.java) }
        val written = simple.mapIndexed { i, setter ->
            val getter = methods.single { it.name == "g" + setter.name.drop(1) && it.parameterCount == 0 }
            // Each setter gets a value unique to its index: the third (i = 2) gets 102, 102L or
            // "v2". Booleans are flipped from the current value, so every write changes what is
            // stored.
            val value: Any = when (setter.parameterTypes[0]) {
                Int::class.java -> 100 + i
                Long::class.java -> 100L + i
                Boolean::class.java -> !(getter.invoke(AppPreferences) as Boolean)
                else -> "v$i"
            }
            setter.invoke(AppPreferences, value)
            // All writes finish before any read, so a setter that wrote another setting's key
            // would show up as a wrong value below.
            getter to value
        }
        // The getter's name is the failure message, which names the broken setting.
        for ((getter, value) in written) assertEquals(getter.name, value, getter.invoke(AppPreferences))
        // 41 properties, the first-run flag and the compound fix flag, each under its own key.
        assertEquals(listOf(43, 43), listOf(simple.size, stored.all.size))

        // The round filter pair is two keys, read and written together.
        assertEquals(Pair(-1, -1), AppPreferences.filterCountryIdRoundId)
        // One assignment stores two int keys.
        AppPreferences.filterCountryIdRoundId = Pair(5, 34)
        assertEquals(Pair(5, 34), AppPreferences.filterCountryIdRoundId)
        // The raw reads default to 0, so a missing key cannot pass as 5 or 34.
        assertEquals(listOf(5, 34), listOf(stored.getInt("filterCountryId", 0), stored.getInt("filterRoundId", 0)))
    }

    @Test
    fun listSettingsAndVersionHistory() {
        // The countries screen edits the hidden list read back and writes it again.
        AppPreferences.hiddenStandardRoundsIds = mutableListOf(3, 7, 9)
        // The list read back is edited and then assigned again; only the assignment stores it.
        val ids = AppPreferences.hiddenStandardRoundsIds
        ids.remove(7)
        AppPreferences.hiddenStandardRoundsIds = ids
        // Compared as sets, so the stored order does not matter.
        assertEquals(setOf(3, 9), AppPreferences.hiddenStandardRoundsIds.toSet())
        AppPreferences.hiddenStandardRoundsIds = mutableListOf()
        assertTrue(AppPreferences.hiddenStandardRoundsIds.isEmpty())

        // Each start saves its version; only a version other than the last one is appended.
        for (version in listOf("1.0", "1.0", "2.0", "2.0", "1.0")) Common.saveVersionInfoInDevice(version)
        // Saving 1.0, 1.0, 2.0, 2.0 and 1.0 keeps three entries: each repeat is skipped, and the
        // return to 1.0 is recorded again.
        assertEquals(listOf("1.0", "2.0", "1.0"), AppPreferences.appDetailsAppInstalledVersions)
        assertEquals(Common.appNameDesc(), AppPreferences.appDetailsAppIdentifier)
    }

    @Test
    fun referenceDataHangsTogether() {
        // Rows of countryRounds that share a country and round; the loop treats each group as that
        // round's distances.
        val byRound = ArcheryData.countryRounds.groupBy { it.countryId to it.roundId }
        for ((key, distances) in byRound) {
            // The first row stands for the round's activity type, name, arrow details and max
            // score.
            val round = distances[0]
            assertTrue("$key", ArcheryData.countryActivityTypes.any { it.countryId == key.first && it.activityTypeId == round.activityTypeId })
            assertEquals(ArcheryData.rounds.single { it.id == key.second }.name, round.roundName)
            for (d in distances) {
                assertTrue("$key", ArcheryData.distances.any { it.id == d.distanceId } && ArcheryData.targetFaces.any { it.id == d.targetFaceId })
                // Hits are counted against the round type's miss.
                assertTrue("$key", ArcheryDataQueries.arrowValues(d.arrowDetails).any { it.arrowValue == 0 })
            }
            // The round's max score must equal what maxScoreAndArrowsForSession adds up over all
            // its rows at the highest arrow value.
            val maxArrowValue = ArcheryCalculations.maxArrowValue(round.arrowDetails)
            assertEquals("$key", round.maxScore, ArcheryCalculations.maxScoreAndArrowsForSession(distances, maxArrowValue).first)
        }
        // The old table has 101 values per row and the 2023 table 151. Each row must be
        // non-increasing, must start at or below the round's max score, and must name a round that
        // countryRounds holds, or getValue throws.
        for ((table, size) in listOf(ArcheryData.handicap to 101, ArcheryData.handicap2023 to 151)) for (row in table) {
            val key = row.countryId to row.roundId
            val values = row.handicapValues.map { it.toInt() }
            assertEquals("$key", size, values.size)
            assertEquals("$key", values.sortedDescending(), values)
            assertTrue("$key", values[0] <= byRound.getValue(key)[0].maxScore)
        }
        assertEquals(listOf(1, 2, 3, 4, 5), ArcheryData.bowTypes.map { it.id })
        assertEquals(listOf(1, 2, 3), ArcheryData.activityTypes.map { it.id })
    }

    @Test
    fun referenceDataQueries() {
        // The ids of the countries that have indoor rounds and of those that have outdoor rounds,
        // in ascending order.
        assertEquals(listOf(1, 3, 4, 5), ArcheryDataQueries.countriesIndoor().map { it.id })
        assertEquals(listOf(1, 2, 4, 5, 6, 15), ArcheryDataQueries.countriesOutdoor().map { it.id })
        assertEquals(listOf(34, 35, 37, 38, 39), ArcheryDataQueries.roundsIndoorForCountry(5).map { it.id })
        // The outdoor query and the general query with OUTDOOR must agree.
        assertEquals(ArcheryDataQueries.roundsOutdoorForCountry(5), ArcheryDataQueries.rounds(5, ActivityType.OUTDOOR))
        // Country 1, round 1 has four outdoor rows and no indoor ones.
        assertEquals(4, ArcheryDataQueries.countryRounds(1, 1, ActivityType.OUTDOOR).size)
        assertTrue(ArcheryDataQueries.countryRounds(1, 1, ActivityType.INDOOR).isEmpty())
        // Allowed values by round type, best first.
        fun names(roundType: String) = ArcheryDataQueries.arrowValues(roundType).map { it.arrowDisplayName }
        assertEquals(listOf("X", "10", "9", "8", "7", "6", "5", "4", "3", "2", "1", "M"), names("Metric"))
        assertEquals(listOf("9", "7", "5", "3", "1", "M"), names("Imperial"))
        assertEquals(listOf("5", "4", "3", "2", "1", "M"), names("Worcester"))
        assertEquals(listOf("X", "10", "9", "8", "7", "6", "5", "M"), names("Compound"))
        // Round type names are matched case-sensitively, so "metric" finds nothing.
        assertTrue(names("metric").isEmpty())
    }

    @Test
    fun scoreTotalsGoldsXsAndHandicap() {
        // X, 10, 9, miss and four empty slots.
        val end = listOf(UserScoreArrow(1, 1, 2, 3, 12))
        fun total(bowTypeId: Int, countryId: Int, roundId: Int) =
            ArcheryCalculations.totalScore(end, 10, "Indoor", bowTypeId, countryId, roundId)
        // On bow type 1 the first pair is 10 + 10 + 9 + 0 = 29 over 4 arrows, and the second holds
        // 2 golds and 1 X.
        assertEquals(Pair(Pair(29, 4), Pair(2, 1)), total(1, 5, 37))
        // A compound on a compound-scored round: the 10 counts 9 and the X counts 10.
        assertEquals(Pair(Pair(28, 4), Pair(1, 0)), total(2, 5, 37))
        // On round 3 of country 1, the compound bow scores the end the same as bow type 1.
        assertEquals(total(1, 1, 3), total(2, 1, 3))
        // Under round type NfaaSingleFace, the same end counts no golds.
        assertEquals(0, ArcheryCalculations.totalScore(end, 10, "NfaaSingleFace", 1, 3, 25).second.first)
        // The X, the 10 and the 9 are the three hits; the miss is not counted.
        assertEquals(3, ArcheryCalculations.totalHitsForRound(end, 12))

        // Portsmouth: the old table before 2023, the 2023 one from July 2023 on, compound rows for compounds.
        val y2022 = 1_646_092_800L
        val y2024 = 1_709_251_200L
        // The defaults are country 5, round 34, bow type 1, a complete session and the earlier
        // date.
        fun handicap(score: Int, bowTypeId: Int = 1, date: Long = y2022, complete: Boolean = true, roundId: Int = 34) =
            ArcheryCalculations.handicap(5, roundId, complete, bowTypeId, score, date)
        // A score of 600 gives "0" and 599 gives "4" on the old table, while 599 at the later date
        // gives "11". On the compound rows, 589 gives "0" and 588 gives "1".
        assertEquals(listOf("0", "4", "11", "0", "1"), listOf(handicap(600), handicap(599), handicap(599, date = y2024),
            handicap(589, bowTypeId = 2), handicap(588, bowTypeId = 2)))
        // No handicap is given as an empty string for an unfinished session, for a score of 0 or
        // for round 99.
        assertEquals(listOf("", "", ""), listOf(handicap(599, complete = false), handicap(0), handicap(300, roundId = 99)))
    }
}
