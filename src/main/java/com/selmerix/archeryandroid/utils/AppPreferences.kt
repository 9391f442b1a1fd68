/*
 * Keeps the app's saved settings, list filters, last-used ids and one-off flags in a single
 * private SharedPreferences file. Each entry is a typed property or a getter/setter pair. Each
 * entry's storage key and fallback default sit together in a private Pair, and the default is
 * returned whenever the key has never been written. init must run once with a Context before any
 * other member is used, because the accessors read the lateinit preferences field. Writes go
 * through an inline edit helper that groups puts and applies them together, and two list entries
 * are joined into one pipe-separated string on write and split apart again on read.
 */
package com.selmerix.archeryandroid.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * A Kotlin object gives one instance per process, so every caller shares the preferences handle
 * that init assigns.
 */
object AppPreferences {

    /**
     * The file name handed to getSharedPreferences. If it changes, every accessor opens a new,
     * empty file and all values fall back to their defaults.
     */
    private const val NAME: String = "com.selmerix.archeryandroid.apppreferences"
    /**
     * Private mode limits the file to this app.
     */
    private const val MODE: Int = Context.MODE_PRIVATE
    /**
     * Only init assigns this. Reading any property before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        // Only the name and mode select the file, so the same store opens whichever Context is
        // passed.
        preferences = context.getSharedPreferences(NAME, MODE)
    }

    /**
     * An overload of the platform's edit() that takes a lambda with an Editor receiver. All puts
     * inside one block share a single Editor and are applied together.
     */
    private inline fun SharedPreferences.edit(operation: SharedPreferences.Editor.() -> Unit) {
        val editor = edit()
        operation(editor)
        // apply updates the in-memory map at once and writes to disk in the background. A getter
        // called right after a setter already sees the new value, but the setter returns before
        // the disk write and reports no failure.
        editor.apply()
    }

    /**
     * Returns false when the flag has never been stored.
     */
    fun getFirstRun(): Boolean {
        return preferences.getBoolean(IS_FIRST_RUN_PREF.first, IS_FIRST_RUN_PREF.second)
    }

    /**
     * Goes through the private edit helper, so the write is applied rather than committed
     * synchronously.
     */
    fun setFirstRun(value: Boolean) {
        preferences.edit {
            putBoolean(IS_FIRST_RUN_PREF.first, value)
        }
    }

    /**
     * Declared after the functions that use it. That is fine because an object's property
     * initializers all run when the object is first touched, before any of its functions execute.
     */
    private val IS_FIRST_RUN_PREF = "is_first_run" to false

    /****************** hiddenStandardRoundsIds ********************/
    var hiddenStandardRoundsIds: MutableList<Int>
        get() {
            // The default is "", so a missing key reads as an empty list. The let below also
            // covers a null from getString.
            val data = preferences.getString(hiddenStandardRoundsIdsPair.first, hiddenStandardRoundsIdsPair.second)
            val newList = mutableListOf<Int>()
            data?.let {
                // This check is needed because "".split("|") yields one empty element, and toInt
                // on it would throw NumberFormatException.
                if (!data.isEmpty()) {
                    for (i in data.split("|")) {
                        // Inserting at index 0 reverses the stored order, so the stored "3|7|9"
                        // comes back as [9, 7, 3]. Any segment that is not a valid Int throws
                        // NumberFormatException here.
                        newList.add(0, i.toInt())
                    }
                }
            }
            // A new list is built on every read, so changing it saves nothing until it is assigned
            // back through the setter.
            return newList
        }

        set(value) {
            preferences.edit {
                // Each id is prefixed with the separator, giving "|a|b|c", and the leading pipe is
                // stripped afterwards.
                var data = ""
                for (i in value) {
                    data += "|$i"
                }
                // For example, [3, 7, 9] becomes "|3|7|9" and then "3|7|9". An empty list leaves
                // data as "", which the getter reads back as an empty list.
                if (data.startsWith("|")) data = data.removePrefix("|")

                // Ids are written in list order but read back reversed, so reading the list and
                // assigning it straight back flips the stored order on each round trip.
                putString(hiddenStandardRoundsIdsPair.first, data)
            }
        }

    /**
     * The empty default makes a never-written key read as an empty list instead of failing in
     * toInt.
     */
    private val hiddenStandardRoundsIdsPair = "hiddenStandardRoundsIds" to ""

    /****************** userLastSessionCreatedTabIndexValue ********************/
    var createSessionTabIndex: Int
        get() = preferences.getInt(userLastSessionCreatedTabIndexValuePair.first, userLastSessionCreatedTabIndexValuePair.second)
        set(value) = preferences.edit { putInt(userLastSessionCreatedTabIndexValuePair.first, value) }

    /**
     * When nothing has been saved, this reads as 0.
     */
    private val userLastSessionCreatedTabIndexValuePair = "userLastSessionCreatedTabIndexValue" to 0

    /****************** selectedCountryIdValue ********************/
    var createSessionSelectedCountryId: Int
        get() = preferences.getInt(selectedCountryIdValuePair.first, selectedCountryIdValuePair.second)
        set(value) = preferences.edit { putInt(selectedCountryIdValuePair.first, value) }

    /**
     * This id and the three selection ids below default to -1, while the lastUser ids further down
     * default to 0. A caller checking for "nothing saved" must compare against the matching
     * default.
     */
    private val selectedCountryIdValuePair = "selectedCountryIdValue" to -1

    /****************** selectedRoundIdValue ********************/
    var createSessionSelectedRoundId: Int
        get() = preferences.getInt(selectedRoundIdValuePair.first, selectedRoundIdValuePair.second)
        set(value) = preferences.edit { putInt(selectedRoundIdValuePair.first, value) }

    private val selectedRoundIdValuePair = "selectedRoundIdValue" to -1

    /****************** selectedCustomRoundIdValue ********************/
    var createSessionSelectedCustomRoundId: Int
        get() = preferences.getInt(selectedCustomRoundIdValuePair.first, selectedCustomRoundIdValuePair.second)
        set(value) = preferences.edit { putInt(selectedCustomRoundIdValuePair.first, value) }

    private val selectedCustomRoundIdValuePair = "selectedCustomRoundIdValue" to -1

    /****************** selectedFavouriteCountryIdValue ********************/
    var createSessionSelectedFavouriteCountryId: Int
        get() = preferences.getInt(selectedFavouriteCountryIdValuePair.first, selectedFavouriteCountryIdValuePair.second)
        set(value) = preferences.edit { putInt(selectedFavouriteCountryIdValuePair.first, value) }

    private val selectedFavouriteCountryIdValuePair = "selectedFavouriteCountryIdValue" to -1

    /****************** selectedFavouriteRoundIdValue ********************/
    var createSessionSelectedFavouriteRoundId: Int
        get() = preferences.getInt(selectedFavouriteRoundIdValuePair.first, selectedFavouriteRoundIdValuePair.second)
        set(value) = preferences.edit { putInt(selectedFavouriteRoundIdValuePair.first, value) }

    private val selectedFavouriteRoundIdValuePair = "selectedFavouriteRoundIdValue" to -1

    /****************** settingsAppTheme ********************/
    var settingsAppTheme: Int
        get() = preferences.getInt(settingsAppThemePair.first, settingsAppThemePair.second)
        set(value) = preferences.edit { putInt(settingsAppThemePair.first, value) }

    /**
     * Ints like this are stored as raw numbers, and their meaning lives with the callers. Writing
     * another type under the same key later would make getInt throw ClassCastException.
     */
    private val settingsAppThemePair = "settingsAppTheme" to 0

    /****************** settingsScoresheetTheme ********************/
    var settingsScoresheetTheme: Int
        get() = preferences.getInt(settingsScoresheetThemePair.first, settingsScoresheetThemePair.second)
        set(value) = preferences.edit { putInt(settingsScoresheetThemePair.first, value) }

    private val settingsScoresheetThemePair = "settingsScoresheetTheme" to 0

    /****************** settingsScoresheetHighlight ********************/
    var settingsScoresheetHighlight: Int
        get() = preferences.getInt(settingsScoresheetHighlightPair.first, settingsScoresheetHighlightPair.second)
        set(value) = preferences.edit { putInt(settingsScoresheetHighlightPair.first, value) }

    private val settingsScoresheetHighlightPair = "settingsScoresheetHighlight" to 0

    /****************** settingsArcherNameIsOn ********************/
    var settingsArcherNameIsOn: Boolean
        get() = preferences.getBoolean(settingsArcherNameIsOnPair.first, settingsArcherNameIsOnPair.second)
        set(value) = preferences.edit { putBoolean(settingsArcherNameIsOnPair.first, value) }

    /**
     * This toggle and the club and age-group toggles below default to true until explicitly stored
     * as false.
     */
    private val settingsArcherNameIsOnPair = "settingsArcherNameIsOn" to true

    /****************** settingsClubNameIsOn ********************/
    var settingsClubNameIsOn: Boolean
        get() = preferences.getBoolean(settingsClubNameIsOnPair.first, settingsClubNameIsOnPair.second)
        set(value) = preferences.edit { putBoolean(settingsClubNameIsOnPair.first, value) }

    private val settingsClubNameIsOnPair = "settingsClubNameIsOn" to true

    /****************** settingsAgeGroupNameIsOn ********************/
    var settingsAgeGroupNameIsOn: Boolean
        get() = preferences.getBoolean(settingsAgeGroupNameIsOnPair.first, settingsAgeGroupNameIsOnPair.second)
        set(value) = preferences.edit { putBoolean(settingsAgeGroupNameIsOnPair.first, value) }

    private val settingsAgeGroupNameIsOnPair = "settingsAgeGroupNameIsOn" to true

    /****************** settingsSessionsScreenList ********************/
    var settingsSessionsScreenList: Int
        get() = preferences.getInt(settingsSessionsScreenListPair.first, settingsSessionsScreenListPair.second)
        set(value) = preferences.edit { putInt(settingsSessionsScreenListPair.first, value) }

    private val settingsSessionsScreenListPair = "settingsSessionsScreenList" to 0

    /****************** settingsTotalScoreForDistanceIsOn ********************/
    var settingsTotalScoreForDistanceIsOn: Boolean
        get() = preferences.getBoolean(settingsTotalScoreForDistanceIsOnPair.first, settingsTotalScoreForDistanceIsOnPair.second)
        set(value) = preferences.edit { putBoolean(settingsTotalScoreForDistanceIsOnPair.first, value) }

    private val settingsTotalScoreForDistanceIsOnPair = "settingsTotalScoreForDistanceIsOn" to true

    /****************** settingsBarebowClassificationsIsOn ********************/
    var settingsBarebowClassificationsIsOn: Boolean
        get() = preferences.getBoolean(settingsBarebowClassificationsIsOnPair.first, settingsBarebowClassificationsIsOnPair.second)
        set(value) = preferences.edit { putBoolean(settingsBarebowClassificationsIsOnPair.first, value) }

    /**
     * Unlike the neighbouring toggles, this one defaults to false.
     */
    private val settingsBarebowClassificationsIsOnPair = "settingsBarebowClassificationsIsOn" to false

    /****************** settingsAnalyticsIsOn ********************/
    private val settingsAnalyticsIsOnPair = "settingsAnalyticsIsOn" to true

    /****************** lastUserBowTypeId ********************/
    var lastUserBowTypeId: Int
        get() = preferences.getInt(lastUserBowTypeIdPair.first, lastUserBowTypeIdPair.second)
        set(value) = preferences.edit { putInt(lastUserBowTypeIdPair.first, value) }

    /**
     * The three lastUser ids default to 0 when never written.
     */
    private val lastUserBowTypeIdPair = "lastUserBowTypeId" to 0

    /****************** lastUserArrowId ********************/
    var lastUserArrowId: Int
        get() = preferences.getInt(lastUserArrowIdPair.first, lastUserArrowIdPair.second)
        set(value) = preferences.edit { putInt(lastUserArrowIdPair.first, value) }

    private val lastUserArrowIdPair = "lastUserArrowId" to 0

    /****************** lastUserLocationId ********************/
    var lastUserLocationId: Int
        get() = preferences.getInt(lastUserLocationIdPair.first, lastUserLocationIdPair.second)
        set(value) = preferences.edit { putInt(lastUserLocationIdPair.first, value) }

    private val lastUserLocationIdPair = "lastUserLocationId" to 0

    /****************** refreshSessionDetails ********************/
    var refreshSessionDetails: Boolean
        get() = preferences.getBoolean(refreshSessionDetailsPair.first, refreshSessionDetailsPair.second)
        set(value) = preferences.edit { putBoolean(refreshSessionDetailsPair.first, value) }

    /**
     * Stored on disk rather than in memory, so a true value survives process restarts until
     * something sets it back to false.
     */
    private val refreshSessionDetailsPair = "refreshSessionDetails" to false

    /****************** refreshAllUserData ********************/
    var refreshAllUserData: Boolean
        get() = preferences.getBoolean(refreshAllUserDataPair.first, refreshAllUserDataPair.second)
        set(value) = preferences.edit { putBoolean(refreshAllUserDataPair.first, value) }

    private val refreshAllUserDataPair = "refreshAllUserData" to false

    /****************** filterSort ********************/
    var filterSort: Int
        get() = preferences.getInt(filterSortPair.first, filterSortPair.second)
        set(value) = preferences.edit { putInt(filterSortPair.first, value) }

    /**
     * filterSort, filterSession, filterBow and the three filterSessionBy entries all default to 1,
     * while the country and round filters default to -1.
     */
    private val filterSortPair = "filterSort" to 1

    /****************** filterSession ********************/
    var filterSession: Int
        get() = preferences.getInt(filterSessionPair.first, filterSessionPair.second)
        set(value) = preferences.edit { putInt(filterSessionPair.first, value) }

    private val filterSessionPair = "filterSession" to 1

    /****************** filterBow ********************/
    var filterBow: Int
        get() = preferences.getInt(filterBowPair.first, filterBowPair.second)
        set(value) = preferences.edit { putInt(filterBowPair.first, value) }

    private val filterBowPair = "filterBow" to 1

    /**
     * Returns the country and round filter ids together.
     */
    var filterCountryIdRoundId: Pair<Int, Int>
        get() {
            // The two ids are read as separate keys from the same in-memory map, so the pair
            // reflects whatever was last applied to each.
            val countryId = getFilterCountryId()
            val roundId = getFilterRoundId()
            return Pair(countryId, roundId)
        }

        set(value) {
            // Both puts share one editor and are applied together, so a read after this setter
            // sees either both new ids or neither.
            preferences.edit {
                putInt(filterCountryIdPair.first, value.first)
                putInt(filterRoundIdPair.first, value.second)
            }
        }

    /****************** filterCountryId ********************/
    private fun getFilterCountryId(): Int {
        return preferences.getInt(filterCountryIdPair.first, filterCountryIdPair.second)
    }

    private fun setFilterCountryId(value: Int) {
        preferences.edit {
            putInt(filterCountryIdPair.first, value)
        }
    }

    /**
     * With its round counterpart also defaulting to -1, an unset filter reads as Pair(-1, -1).
     */
    private val filterCountryIdPair = "filterCountryId" to -1

    /****************** filterRoundId ********************/
    private fun getFilterRoundId(): Int {
        return preferences.getInt(filterRoundIdPair.first, filterRoundIdPair.second)
    }

    /**
     * The getter pair above reads the same key, so a write here also changes the second half of
     * filterCountryIdRoundId.
     */
    private fun setFilterRoundId(value: Int) {
        preferences.edit {
            putInt(filterRoundIdPair.first, value)
        }
    }

    private val filterRoundIdPair = "filterRoundId" to -1

    /****************** filterSessionByActivityType ********************/
    var filterSessionByActivityType: Int
        get() = preferences.getInt(filterSessionByActivityTypePair.first, filterSessionByActivityTypePair.second)
        set(value) = preferences.edit { putInt(filterSessionByActivityTypePair.first, value) }

    private val filterSessionByActivityTypePair = "filterSessionByActivityType" to 1

    /****************** filterSessionByNotes ********************/
    var filterSessionByNotes: Int
        get() = preferences.getInt(filterSessionByNotesPair.first, filterSessionByNotesPair.second)
        set(value) = preferences.edit { putInt(filterSessionByNotesPair.first, value) }

    private val filterSessionByNotesPair = "filterSessionByNotes" to 1

    /****************** filterSessionByPracticeOrCompetition ********************/
    var filterSessionByPracticeOrCompetition: Int
        get() = preferences.getInt(filterSessionByPracticeOrCompetitionPair.first, filterSessionByPracticeOrCompetitionPair.second)
        set(value) = preferences.edit { putInt(filterSessionByPracticeOrCompetitionPair.first, value) }

    private val filterSessionByPracticeOrCompetitionPair = "filterSessionByPracticeOrCompetition" to 1

    /****************** timerPrepareTime ********************/
    var timerPrepareTime: Int
        get() = preferences.getInt(timerPrepareTimePair.first, timerPrepareTimePair.second)
        set(value) = preferences.edit { putInt(timerPrepareTimePair.first, value) }

    /**
     * The timer values are plain Ints with defaults 20, 120 and 30, and nothing here enforces any
     * relation between them.
     */
    private val timerPrepareTimePair = "timerPrepareTime" to 20

    /****************** timerShootingTime ********************/
    var timerShootingTime: Int
        get() = preferences.getInt(timerShootingTimePair.first, timerShootingTimePair.second)
        set(value) = preferences.edit { putInt(timerShootingTimePair.first, value) }

    private val timerShootingTimePair = "timerShootingTime" to 120

    /****************** timerWarningTime ********************/
    var timerWarningTime: Int
        get() = preferences.getInt(timerWarningTimePair.first, timerWarningTimePair.second)
        set(value) = preferences.edit { putInt(timerWarningTimePair.first, value) }

    private val timerWarningTimePair = "timerWarningTime" to 30

    /****************** timerSound ********************/
    var timerSound: Boolean
        get() = preferences.getBoolean(timerSoundPair.first, timerSoundPair.second)
        set(value) = preferences.edit { putBoolean(timerSoundPair.first, value) }

    /**
     * Sound and vibrate both default to true.
     */
    private val timerSoundPair = "timerSound" to true

    /****************** timerVibrate ********************/
    var timerVibrate: Boolean
        get() = preferences.getBoolean(timerVibratePair.first, timerVibratePair.second)
        set(value) = preferences.edit { putBoolean(timerVibratePair.first, value) }

    private val timerVibratePair = "timerVibrate" to true

    /****************** compoundBowScoringFix ********************/
    fun getCompoundBowScoringFix(): Boolean {
        return preferences.getBoolean(compoundBowScoringFixPair.first, compoundBowScoringFixPair.second)
    }

    fun setCompoundBowScoringFix(value: Boolean) {
        preferences.edit {
            putBoolean(compoundBowScoringFixPair.first, value)
        }
    }

    /**
     * Reads false until the flag is set.
     */
    private val compoundBowScoringFixPair = "compoundBowScoringFix" to false

    /****************** settingsScoresheetSortScoreOrder ********************/
    var settingsScoresheetSortScoreOrder: Int
        get() = preferences.getInt(settingsScoresheetSortScoreOrderPair.first, settingsScoresheetSortScoreOrderPair.second)
        set(value) = preferences.edit { putInt(settingsScoresheetSortScoreOrderPair.first, value) }

    /**
     * Defaults to 1, unlike the other scoresheet settings, which default to 0.
     */
    private val settingsScoresheetSortScoreOrderPair = "settingsScoresheetSortScoreOrder" to 1

    /****************** appDetailsAppInstalledVersions ********************/
    var appDetailsAppInstalledVersions: MutableList<String>
        get() {
            // Uses the same pipe-joined storage as hiddenStandardRoundsIds, but keeps the entries
            // as strings with no parsing.
            val data = preferences.getString(appDetailsAppInstalledVersionsPair.first, appDetailsAppInstalledVersionsPair.second)
            val newList = mutableListOf<String>()
            data?.let {
                if (!data.isEmpty()) {
                    for (i in data.split("|")) {
                        // Entries are appended in stored order, so unlike the id list this list
                        // round-trips without reversing. An entry that itself contains "|" comes
                        // back as several entries.
                        newList.add(i)
                    }
                }
            }
            return newList
        }

        set(value) {
            preferences.edit {
                // Built the same way as the id list: each entry gets a leading separator, and the
                // first one is stripped below.
                var data = ""
                for (i in value) {
                    data += "|$i"
                }
                // Only one leading pipe is removed. ["", "1.2"] is written as "|1.2" and reads
                // back as ["", "1.2"], but a list holding only one empty string is written as ""
                // and reads back empty.
                if (data.startsWith("|")) data = data.removePrefix("|")

                putString(appDetailsAppInstalledVersionsPair.first, data)
            }
        }

    private val appDetailsAppInstalledVersionsPair = "appDetailsAppInstalledVersions" to ""

    /****************** appDetailsAppIdentifier ********************/
    var appDetailsAppIdentifier: String
        get() {
            // getString has a nullable return type even with a non-null default, hence the let
            // guard.
            val data = preferences.getString(appDetailsAppIdentifierPair.first, appDetailsAppIdentifierPair.second)
            data?.let {
                if (!data.isEmpty()) {
                    return data
                }
            }
            // Null and empty both end here, so callers get "" for a value that was never set.
            return ""
        }

        set(value) {
            preferences.edit {
                putString(appDetailsAppIdentifierPair.first, value)
            }
        }

    private val appDetailsAppIdentifierPair = "appDetailsAppIdentifier" to ""

    /****************** appDetailsIsLoginSet ********************/
    var appDetailsIsLoginSet: Boolean
        get() = preferences.getBoolean(appDetailsIsLoginSetPair.first, appDetailsIsLoginSetPair.second)
        set(value) = preferences.edit { putBoolean(appDetailsIsLoginSetPair.first, value) }

    private val appDetailsIsLoginSetPair = "appDetailsIsLoginSet" to false

    /****************** rateAppDialogAlreadyShownForVersion ********************/
    var rateAppDialogAlreadyShownForVersion: String
        get() {
            // Follows the same null-and-empty handling as appDetailsAppIdentifier and returns ""
            // when nothing is stored.
            val data = preferences.getString(rateAppDialogAlreadyShownForVersionPair.first, rateAppDialogAlreadyShownForVersionPair.second)
            data?.let {
                if (!data.isEmpty()) {
                    return data
                }
            }
            return ""
        }

        set(value) {
            preferences.edit {
                putString(rateAppDialogAlreadyShownForVersionPair.first, value)
            }
        }

    private val rateAppDialogAlreadyShownForVersionPair = "rateAppDialogAlreadyShownForVersion" to ""

    /****************** rateAppDialogAlreadyShownOnDate ********************/
    var rateAppDialogAlreadyShownOnDate: Long
        get() {
            // Stored with putLong and read as 0L when absent. Reading this key elsewhere with
            // getInt would throw ClassCastException.
            return preferences.getLong(rateAppDialogAlreadyShownOnDatePair.first, rateAppDialogAlreadyShownOnDatePair.second)
        }

        set(value) {
            preferences.edit {
                putLong(rateAppDialogAlreadyShownOnDatePair.first, value)
            }
        }

    /**
     * The 0L default must stay a Long literal so that the Pair's type matches getLong.
     */
    private val rateAppDialogAlreadyShownOnDatePair = "rateAppDialogAlreadyShownOnDate" to 0L

    /****************** rateAppDialogSessionsCount ********************/
    var rateAppDialogSessionsCount: Int
        get() = preferences.getInt(rateAppDialogSessionsCountPair.first, rateAppDialogSessionsCountPair.second)
        set(value) = preferences.edit { putInt(rateAppDialogSessionsCountPair.first, value) }

    private val rateAppDialogSessionsCountPair = "rateAppDialogSessionsCount" to 0

    /****************** settingsHistoryCondensed ********************/
    var settingsHistoryCondensed: Int
        get() = preferences.getInt(settingsHistoryCondensedPair.first, settingsHistoryCondensedPair.second)
        set(value) = preferences.edit { putInt(settingsHistoryCondensedPair.first, value) }

    private val settingsHistoryCondensedPair = "settingsHistoryCondensed" to 0

    /****************** rateAppOKToShow ********************/
    var rateAppOKToShow: Boolean
        get() = preferences.getBoolean(rateAppOKToShowPair.first, rateAppOKToShowPair.second)
        set(value) = preferences.edit { putBoolean(rateAppOKToShowPair.first, value) }

    /**
     * Reads false until something stores true.
     */
    private val rateAppOKToShowPair = "rateAppOKToShow" to false

    /****************** settingsAveragesAndTotalsToShow ********************/
    var settingsAveragesAndTotalsToShow: Boolean
        get() = preferences.getBoolean(settingsAveragesAndTotalsToShowPair.first, settingsAveragesAndTotalsToShowPair.second)
        set(value) = preferences.edit { putBoolean(settingsAveragesAndTotalsToShowPair.first, value) }

    private val settingsAveragesAndTotalsToShowPair = "settingsAveragesAndTotalsToShow" to true

    /****************** settingsBowTypeToShow ********************/
    var settingsBowTypeToShow: Boolean
        get() = preferences.getBoolean(settingsBowTypeToShowPair.first, settingsBowTypeToShowPair.second)
        set(value) = preferences.edit { putBoolean(settingsBowTypeToShowPair.first, value) }

    /**
     * Unlike settingsAveragesAndTotalsToShow just above it, this flag defaults to false.
     */
    private val settingsBowTypeToShowPair = "settingsBowTypeToShow" to false

}
