/*
 * Holds the session being set up on a round-creation screen as a SessionModel in LiveData and
 * picks its round from one of four tabs: outdoor, indoor, custom and favourites. Construction
 * starts the repository, binds the user list LiveData, reads the saved tab from AppPreferences and
 * calls tabSelected. tabSelected sets the activity type, emits the tab index and runs
 * prepareModel, which creates the model if needed, restores the saved country, round, custom round
 * or favourite, and then notifies observers. UI calls then change the model through the selection
 * methods, and updatePreferencesForSession writes the choices back so the next prepareModel
 * restores them. Most methods dereference model.value with !!, so they depend on prepareModel
 * having run, which the init block ensures.
 */
package com.selmerix.archeryandroid.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryDataQueries
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.DBCountry
import com.selmerix.archeryandroid.db.DBRound
import com.selmerix.archeryandroid.db.UserArrow
import com.selmerix.archeryandroid.db.UserBowType
import com.selmerix.archeryandroid.db.UserCustomRound
import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.db.UserFavourite
import com.selmerix.archeryandroid.db.UserLocation
import com.selmerix.archeryandroid.extensions.notifyObserver
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.SessionDetailsModel
import com.selmerix.archeryandroid.models.SessionModel
import com.selmerix.archeryandroid.utils.ActivityType
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.ArrowInputType
import com.selmerix.archeryandroid.utils.SessionType
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CreateRoundViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Stays null until the first prepareModel and is never reset afterwards. Tab changes update
     * this same SessionModel in place.
     */
    var model = MutableLiveData<SessionModel>()
    private var activityType: ActivityType = ActivityType.OUTDOOR
    /**
     * Holds the raw index passed to tabSelected, even an index outside 0 to 3 that is mapped to
     * OUTDOOR.
     */
    private var currentTabIndex: Int

    /**
     * Built with default settings, so it has no replay: a collector that subscribes after an emit
     * never sees that index.
     */
    val sharedFlowTabIndex = MutableSharedFlow<Int>()

    /**
     * Starts at 1 and is changed only by additionalArchersSelected.
     */
    var archersCount = 1

    lateinit var allUserBowTypes: LiveData<List<UserBowType>>
    lateinit var allUserArrows: LiveData<List<UserArrow>>
    lateinit var allUserLocations: LiveData<List<UserLocation>>
    lateinit var allUserDetails: LiveData<List<UserDetail>>
    lateinit var allUserFavourites: LiveData<List<UserFavourite>>
    lateinit var allUserCustomRounds: LiveData<List<UserCustomRound>>

    /**
     * The order matters. ArcheryRepo.init must run before its LiveData fields are read, and the
     * tab index must be loaded before tabSelected so that prepareModel uses the saved activity
     * type.
     */
    init {
        ArcheryRepo.init(application)
        allUserDetails = ArcheryRepo.allUserDetails
        allUserBowTypes = ArcheryRepo.allUserBowTypes
        allUserArrows = ArcheryRepo.allUserArrows
        allUserLocations = ArcheryRepo.allUserLocations
        allUserFavourites = ArcheryRepo.allUserFavourites
        allUserCustomRounds = ArcheryRepo.allUserCustomRounds

        currentTabIndex = AppPreferences.createSessionTabIndex

        tabSelected(currentTabIndex)
    }

    /**
     * Fills the model for the current activity type from saved preferences and notifies observers
     * on every path, including paths that change nothing.
     */
    private fun prepareModel() {

        if (model.value == null) {
            model.value = SessionModel()
        }

        // For standard rounds the country defaults to the first in the list. A saved id above 0
        // that is not hidden is used only when exactly one country matches it. If the saved id is
        // hidden, the first non-hidden country is used. Example: saved 5, hidden [5, 1], countries
        // [1, 2, 5] gives country 2. A saved id of 0 or less keeps the first country even when
        // that country is hidden.
        if (activityType == ActivityType.OUTDOOR || activityType == ActivityType.INDOOR) {
            val selectedCountryId = AppPreferences.createSessionSelectedCountryId
            val selectedRoundId = AppPreferences.createSessionSelectedRoundId

            val list = if (activityType == ActivityType.OUTDOOR) {
                ArcheryDataQueries.countriesOutdoor()
            } else {
                ArcheryDataQueries.countriesIndoor()
            }

            // Needs a non-empty country list, because indexing an empty list throws.
            var country = list[0]

            if (selectedCountryId > 0) {

                val hiddenCountryIds = AppPreferences.hiddenStandardRoundsIds
                val isRoundHidden = hiddenCountryIds.filter { x -> x == selectedCountryId }

                if (isRoundHidden.size == 0) {
                    val selectedCountryList = list.filter { x -> x.id == selectedCountryId }

                    if (selectedCountryList.size == 1) {
                        country = selectedCountryList[0]
                    }
                } else {
                    val nonHiddenList = list.filter { x -> !hiddenCountryIds.contains(x.id) }
                    if (nonHiddenList.count() > 0) {
                        country = nonHiddenList[0]
                    }
                }
            }

            val roundsList = if (activityType == ActivityType.OUTDOOR) {
                ArcheryDataQueries.roundsOutdoorForCountry(countryId = country.id)
            } else {
                ArcheryDataQueries.roundsIndoorForCountry(countryId = country.id)
            }

            // A saved round id is used only if it appears in the chosen country's rounds. A round
            // saved under another country therefore falls back to that country's first round.
            var round = roundsList[0]

            if (selectedRoundId > 0) {
                val roundInCountryList = roundsList.filter { x -> x.id == selectedRoundId }
                if (roundInCountryList.size == 1) {
                    round = roundInCountryList[0]
                }
            }

            model.value!!.update(round, country)

        } else if (activityType == ActivityType.CUSTOM) {
            updateCustomRoundWithDefaultValue()
        } else if (activityType == ActivityType.FAVOURITES) {

            // When the favourites list is null or empty, the model is left as it was. A saved
            // round id of -1 also leaves it unchanged.
            if (allUserFavourites.value != null && allUserFavourites.value!!.isNotEmpty()) {
                val selectedCountryId = AppPreferences.createSessionSelectedFavouriteCountryId
                val selectedRoundId = AppPreferences.createSessionSelectedFavouriteRoundId

                var favourite = allUserFavourites.value!![0]
                if (selectedRoundId != -1) {
                    // A favourite matches only when both its country id and round id equal the
                    // saved ids; with no match the first favourite is used.
                    val value = allUserFavourites.value!!.filter { x -> x.countryId.toInt() == selectedCountryId && x.roundId.toInt() == selectedRoundId }
                    favourite = if (value.isNotEmpty()) value[0] else favourite

                    // A country id of -1 marks a custom round
                    if (favourite.countryId.toInt() == -1) {
                        model.value!!.update(allUserCustomRounds.value!!.filter { x -> x.customRoundId == favourite.roundId })
                    } else {
                        // Looks up the full country and round tables without an indoor or outdoor
                        // filter. Indexing [0] needs the favourite's ids to exist there.
                        val country = ArcheryData.countries.filter { x -> x.id == favourite.countryId.toInt() }[0]
                        val round = ArcheryData.rounds.filter { x -> x.id == favourite.roundId.toInt() }[0]

                        model.value!!.update(round, country)
                    }
                }
            }
        }

        model.notifyObserver()
    }

    /**
     * Picks the saved custom round only when it exists and its isHidden is 0; otherwise it takes
     * the first row, which may itself be hidden. The model receives every row that shares the
     * chosen customRoundId, and an empty list when there are no custom rounds. Example: saved id 7
     * marked hidden, first row id 3 gives all rows with id 3. Requires model.value to be non-null.
     */
    fun updateCustomRoundWithDefaultValue() {
        if (allUserCustomRounds.value != null && allUserCustomRounds.value!!.isNotEmpty()) {
            val selectedCustomRoundId = AppPreferences.createSessionSelectedCustomRoundId
            var selectedRound = allUserCustomRounds.value!![0]
            if (selectedCustomRoundId != -1) {
                val value = allUserCustomRounds.value!!.filter { x -> x.customRoundId == selectedCustomRoundId.toLong() }
                if (value.count() >= 1 && value[0].isHidden.toInt() == 0) {
                    selectedRound = value[0]
                }
            }
            model.value!!.update(allUserCustomRounds.value!!.filter { x -> x.customRoundId == selectedRound.customRoundId })
        } else {
            model.value!!.update(listOf())
        }
    }

    /**
     * Index 0 maps to outdoor, 1 to indoor, 2 to custom and 3 to favourites. Any other index
     * behaves as outdoor.
     */
    fun tabSelected(index: Int) {
        currentTabIndex = index

        activityType = when (index) {
            0 -> ActivityType.OUTDOOR
            1 -> ActivityType.INDOOR
            2 -> ActivityType.CUSTOM
            3 -> ActivityType.FAVOURITES
            else -> ActivityType.OUTDOOR
        }

        // The emit runs on GlobalScope, outside this ViewModel's lifecycle, and may complete after
        // prepareModel below has already run.
        GlobalScope.launch {
            sharedFlowTabIndex.emit(index)
        }

        prepareModel()
    }

    /**
     * Loads a stored session into the existing model for editing. The activity type must match a
     * value equal to activityTypeName, and userScores must be non-empty, because the [0] lookups
     * throw otherwise. currentTabIndex is left unchanged.
     */
    fun prepareForEditing(session: SessionDetailsModel) {

        activityType = ActivityType.values().filter { x ->
            x.value == session.activityTypeName
        }[0]

        model.value!!.updateForEditing(true)
        model.value!!.update(if (session.userSession.sessionType.toInt() == 0) SessionType.PRACTICE else SessionType.COMPETITION)
        model.value!!.update(if (session.userSession.arrowInputType.toInt() == 0) ArrowInputType.ARROWVALUES else ArrowInputType.TARGETFACE)
        model.value!!.updateDefaultArcher(archer = session.userDetail)
        model.value!!.updateUserBowTypeId(userBowTypeId = session.userScores[0].userBowTypeId.toInt())
        model.value!!.updateUserArrowId(userArrowId = session.userScores[0].userArrowId.toInt())
        model.value!!.updateUserSession(session.userSession)
        model.value!!.updateUserScores(session.userScores)
        model.value!!.updateUserLocationId(userLocationId = session.locationId)
        model.value!!.bowTypeId = session.bowTypeId

        // A country id of -1 again marks a custom round. Only standard rounds get the stored
        // arrowsPerEnd applied.
        if (session.userSession.countryId.toInt() == -1) {
            //Custom Round
            val customRoundId = session.userSession.roundId
            model.value!!.update(allUserCustomRounds.value!!.filter { x -> x.customRoundId == customRoundId })
        } else {
            //Standard round
            val country = ArcheryData.countries.filter { x -> x.id == session.userSession.countryId.toInt() }[0]
            val round = ArcheryData.rounds.filter { x -> x.id == session.userSession.roundId.toInt() }[0]

            model.value!!.update(round, country)
            model.value!!.updateArrowsPerEnd(session.arrowsPerEnd)
        }

        // Collects the distinct scorer ids other than the default archer. Example: score user ids
        // [3, 3, 7] with default archer 3 gives [7].
        val additionalArcherIds = session.userScores.map { x -> x.userId.toInt() }.distinct().filter { x -> x != model.value!!.defaultArcher() }
        model.value!!.updateAdditionalArchers(additionalArcherIds)

        // The model is finalised before the stored date is set, so the session's own date is the
        // final value.
        finaliseSession()
        model.value!!.updateDate(session.date)
    }

    fun finaliseSession() {
        model.value!!.finaliseSession()
    }

    fun updateDefaultArcher(archer: UserDetail) {
        model.value!!.updateDefaultArcher(archer)
    }

    fun updateAdditionalArchers(archerIds: List<Int>) {
        model.value!!.updateAdditionalArchers(archerIds)
    }

    /**
     * On the custom tab this returns the custom round's id, or 0 when none is set. Favourites and
     * other types give 0.
     */
    fun selectedCountryId(): Int {
        if (activityType == ActivityType.OUTDOOR || activityType == ActivityType.INDOOR) {
            return model.value!!.country().id
        } else if (activityType == ActivityType.CUSTOM) {
            return model.value!!.customRound()?.id?.toInt() ?: 0
        }
        return 0
    }

    fun countryButtonText(): String {
        if (activityType == ActivityType.OUTDOOR || activityType == ActivityType.INDOOR) {
            return model.value!!.country().name
        } else if (activityType == ActivityType.CUSTOM) {

            val customRound = model.value!!.customRound()

            if (customRound != null) {
                return customRound.roundName
            }

            // This is shown on the custom tab when the model holds no custom round.
            return "Create new round"
        }
        return ""
    }

    /**
     * Standard tabs build the label through ArcheryCalculations.roundDisplayName from the current
     * country and round.
     */
    fun roundButtonText(): String {
        if (activityType == ActivityType.OUTDOOR || activityType == ActivityType.INDOOR) {
            val countryId = model.value!!.country().id
            val round = model.value!!.round()

            return ArcheryCalculations.roundDisplayName(countryId, round.id, round.name)
        } else if (activityType == ActivityType.CUSTOM) {
            return "Add Custom Round"
        }

        return ""
    }

    /**
     * Any type other than OUTDOOR, favourites included, reads indoor rounds. The round is reset to
     * the country's first round, which needs that list to be non-empty.
     */
    fun countrySelected(country: DBCountry, favActivityType: ActivityType = this.activityType) {
        val rounds = if (favActivityType == ActivityType.OUTDOOR) {
            ArcheryDataQueries.roundsOutdoorForCountry(country.id)
        } else {
            ArcheryDataQueries.roundsIndoorForCountry(country.id)
        }

        model.value!!.update(rounds[0], country)
    }

    /**
     * These selection setters use ?. and skip the update while model.value is null, unlike the !!
     * accessors.
     */
    fun roundSelected(round: DBRound) {
        model.value?.update(round)
    }

    fun customRoundSelected(customRounds: List<UserCustomRound>) {
        model.value?.update(customRounds)
    }

    fun country(): DBCountry {
        return model.value!!.country()
    }

    fun arrowInputTypeSelected(arrowInputType: ArrowInputType) {
        model.value?.update(arrowInputType)
    }

    fun arrowsPerEndSelected(arrowsPerEnd: Int) {
        model.value?.updateArrowsPerEnd(arrowsPerEnd)
    }

    fun sessionTypeSelected(sessionType: SessionType) {
        model.value?.update(sessionType)
    }

    fun additionalArchersSelected(archersNum: Int) {
        this.archersCount = archersNum
    }

    fun round(): DBRound {
        return model.value!!.round()
    }

    /**
     * Throws when the model holds no custom round, so callers must be on a custom selection.
     */
    fun customRound(): UserCustomRound {
        val round = model.value!!.customRound()

        return round!!
    }

    fun activityType(): ActivityType {
        return this.activityType
    }

    fun arrowInputType(): ArrowInputType {
        return this.model.value!!.arrowInputType()
    }

    fun sessionType(): SessionType {
        return this.model.value!!.sessionType()
    }

    fun currentTabIndex(): Int {
        return this.currentTabIndex
    }

    fun updateSessionType(sessionType: SessionType) {
        this.model.value!!.updateSessionType(sessionType)
    }

    fun updateSessionLocationId(userLocationId: Int) {
        this.model.value!!.updateUserLocationId(userLocationId)
    }

    /**
     * The model's archers list can hold repeats, so distinct is applied here.
     */
    fun archers(): List<Int> {
        return this.model.value!!.archers.distinct()
    }

    fun unitTypeId(): Long {
        return this.model.value!!.unitTypeId()
    }

    /**
     * Writes the keys that prepareModel and updateCustomRoundWithDefaultValue read, so the same
     * tab and selection come back next time. A favourite custom round is stored with country id
     * -1, the marker that prepareModel checks.
     */
    fun updatePreferencesForSession() {

        val activityType = this.activityType()

        if (activityType == ActivityType.INDOOR || activityType == ActivityType.OUTDOOR) {
            AppPreferences.createSessionTabIndex = if (activityType == ActivityType.OUTDOOR) 0 else 1

            AppPreferences.createSessionSelectedCountryId = country().id
            AppPreferences.createSessionSelectedRoundId = round().id
        } else if (activityType == ActivityType.CUSTOM) {
            AppPreferences.createSessionTabIndex = 2
            AppPreferences.createSessionSelectedCustomRoundId = customRound().customRoundId.toInt()
        } else if (activityType == ActivityType.FAVOURITES) {
            AppPreferences.createSessionTabIndex = 3

            if (model.value!!.isCustom()) {
                AppPreferences.createSessionSelectedFavouriteCountryId = -1
                AppPreferences.createSessionSelectedFavouriteRoundId = customRound().customRoundId.toInt()
            } else {
                AppPreferences.createSessionSelectedFavouriteCountryId = country().id
                AppPreferences.createSessionSelectedFavouriteRoundId = round().id
            }
        }
    }

    /**
     * Returns true when the round's default end has 6 arrows. Custom rounds always give false. For
     * favourites, false is given for custom favourites, when the list is empty, or when the
     * current round id is -1.
     */
    fun shouldSelectArrowsPerEnd(): Boolean {
        val activityType = this.activityType()

        if (activityType == ActivityType.CUSTOM) {
            return false
        } else if (activityType == ActivityType.FAVOURITES) {

            if (allUserFavourites.value != null && allUserFavourites.value!!.isNotEmpty()) {
                if (model.value!!.isCustom()) {
                    return false
                }

                val selectedCountryId = model.value!!.country().id
                val selectedRoundId = model.value!!.round().id

                // If the current country and round match no favourite, the first favourite's
                // country round decides the result.
                var favourite = allUserFavourites.value!![0]
                if (selectedRoundId != -1) {
                    val value = allUserFavourites.value!!.filter { x -> x.countryId.toInt() == selectedCountryId && x.roundId.toInt() == selectedRoundId }
                    favourite = if (value.isNotEmpty()) value[0] else favourite

                    if (favourite.countryId.toInt() == -1) {
                        return false
                    }

                    // Calling first() after the filter throws when no country-round entry matches
                    // the pair.
                    val countryRound = ArcheryData.countryRounds.filter { x -> x.countryId == favourite.countryId.toInt() && x.roundId == favourite.roundId.toInt() }.first()
                    if (countryRound == null || countryRound.arrowsPerEnd == 6) {
                        return true
                    }
                }
            }

            return false

        } else if (activityType == ActivityType.OUTDOOR || activityType == ActivityType.INDOOR) {
            // Example: an outdoor round whose country-round entry has arrowsPerEnd 3 returns
            // false; an entry with 6 falls through to true.
            val countryRound = ArcheryData.countryRounds.filter { x -> x.countryId == country().id && x.roundId == round().id }.first()
            if (countryRound != null && countryRound.arrowsPerEnd != 6) {
                return false
            }
        }

        return true
    }

    /**
     * Returns the bow saved in lastUserBowTypeId if the list contains it, otherwise the first bow,
     * and saves the returned bow's id. A null or empty list clears a positive saved id to 0 and
     * returns null. Example: saved 4, bows [2, 9] returns bow 2 and saves 2.
     */
    fun defaultBow(bows: List<UserBowType>?): UserBowType? {
        val lastBowId = AppPreferences.lastUserBowTypeId

        if (bows != null && bows.count() > 0) {
            val lastBow = if (lastBowId > 0) {
                val matchingBows = bows.filter { x -> x.id.toInt() == lastBowId }

                if (matchingBows.count() > 0) {
                    AppPreferences.lastUserBowTypeId = matchingBows.first().id.toInt()
                    matchingBows.first()
                } else {
                    AppPreferences.lastUserBowTypeId = bows.first().id.toInt()
                    bows.first()
                }
            } else {
                AppPreferences.lastUserBowTypeId = bows.first().id.toInt()
                bows.first()
            }
            return lastBow
        } else {
            if (lastBowId > 0) {
                AppPreferences.lastUserBowTypeId = 0
            }

            return null
        }
    }

    /**
     * Also writes lastUserBowTypeId through defaultBow, so building this label changes the saved
     * preference.
     */
    fun bowButtonDefaultText(bows: List<UserBowType>?): String {
        val defaultBow = this.defaultBow(bows)

        return if (defaultBow == null) "Select bow" else defaultBow.name
    }

    /**
     * Uses the same choose-and-save rule as defaultBow, applied to lastUserArrowId.
     */
    fun defaultArrow(arrows: List<UserArrow>?): UserArrow? {
        val lastArrowId = AppPreferences.lastUserArrowId

        if (arrows != null && arrows.count() > 0) {
            val lastArrow = if (lastArrowId > 0) {
                val arrow = arrows.filter { x -> x.id.toInt() == lastArrowId }

                if (arrow.count() > 0) {
                    AppPreferences.lastUserArrowId = arrow.first().id.toInt()
                    arrow.first()
                } else {
                    AppPreferences.lastUserArrowId = arrows.first().id.toInt()
                    arrows.first()
                }

            } else {
                AppPreferences.lastUserArrowId = arrows.first().id.toInt()
                arrows.first()
            }

            return lastArrow
        } else {
            if (lastArrowId > 0) {
                AppPreferences.lastUserArrowId = 0
            }

            return null
        }
    }

    /**
     * Uses the same choose-and-save rule as defaultBow, applied to lastUserLocationId.
     */
    fun defaultLocation(locations: List<UserLocation>?): UserLocation? {
        val lastLocationId = AppPreferences.lastUserLocationId

        if (locations != null && locations.count() > 0) {
            val lastLocation = if (lastLocationId > 0) {
                val location = locations.filter { x -> x.id.toInt() == lastLocationId }

                if (location.count() > 0) {
                    AppPreferences.lastUserLocationId = location.first().id.toInt()
                    location.first()
                } else {
                    AppPreferences.lastUserLocationId = locations.first().id.toInt()
                    locations.first()
                }

            } else {
                AppPreferences.lastUserLocationId = locations.first().id.toInt()
                locations.first()
            }

            return lastLocation
        } else {
            if (lastLocationId > 0) {
                AppPreferences.lastUserLocationId = 0
            }

            return null
        }
    }

    fun arrowButtonDefaultText(arrows: List<UserArrow>?): String {
        val defaultArrow = this.defaultArrow(arrows)

        // The name is nullable here, and !! throws if the chosen arrow has no name.
        return if (defaultArrow == null) "Select arrow" else defaultArrow.name!!
    }

    fun locationButtonDefaultText(locations: List<UserLocation>?): String {
        val defaultLocation = this.defaultLocation(locations)

        // The name is nullable here, and !! throws if the chosen location has no name.
        return if (defaultLocation == null) "Select location" else defaultLocation.name!!
    }

    /**
     * Stores the user bow id in the model and in preferences. The model's bowTypeId also takes the
     * bow's type; a null bow resets only the user bow id to 0 and leaves bowTypeId unchanged.
     */
    fun bowSelected(bow: UserBowType?) {
        if (bow != null) {
            model.value!!.updateUserBowTypeId(bow.id.toInt())
            model.value!!.bowTypeId = bow.bowTypeId.toInt()
            AppPreferences.lastUserBowTypeId = bow.id.toInt()
        } else {
            model.value!!.updateUserBowTypeId(0)
            AppPreferences.lastUserBowTypeId = 0
        }
    }

    /**
     * A null arrow stores 0 in both the model and preferences, the same id defaultArrow treats as
     * nothing saved.
     */
    fun arrowSelected(arrow: UserArrow?) {
        if (arrow != null) {
            model.value!!.updateUserArrowId(arrow.id.toInt())
            AppPreferences.lastUserArrowId = arrow.id.toInt()
        } else {
            model.value!!.updateUserArrowId(0)
            AppPreferences.lastUserArrowId = 0
        }
    }

    fun locationSelected(location: UserLocation?) {
        if (location != null) {
            model.value!!.updateUserLocationId(location.id.toInt())
            AppPreferences.lastUserLocationId = location.id.toInt()
        } else {
            model.value!!.updateUserLocationId(0)
            AppPreferences.lastUserLocationId = 0
        }
    }

    /**
     * A custom selection is valid only when the model holds at least one custom round row. A
     * standard selection is invalid only when the round id is -1.
     */
    fun isValidRoundSelected(): Boolean {
        if (model.value!!.isCustom() || round().id == -1) {
            if (model.value!!.isCustom()) {
                if (model.value!!.customRounds().isNotEmpty()) {
                    return true
                }
            }

            return false
        }

        return true
    }
}
