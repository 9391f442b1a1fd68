/*
 * Builds a sectioned favourites list for a table view, with standard-round favourites first and
 * custom-round favourites second, each section preceded by a header row. setupData resolves round
 * and country names from ArcheryData or the given custom rounds, drops favourites whose name
 * cannot be resolved, and caches whether each section has items. The row helpers map adapter
 * positions onto favouriteItems by subtracting header rows. selectedFavouriteItem picks the
 * favourite stored in AppPreferences, falling back to the first item.
 */
package com.selmerix.archeryandroid.viewmodels

import androidx.lifecycle.ViewModel
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.UserCustomRound
import com.selmerix.archeryandroid.db.UserFavourite
import com.selmerix.archeryandroid.models.FavouriteModel
import com.selmerix.archeryandroid.utils.AppPreferences

class FavouritesViewModel : ViewModel() {

    private var hasStandardFavourites = false
    private var hasCustomFavourites = false

    private val favouriteItems: MutableList<FavouriteModel> = mutableListOf()

    fun setupData(items: List<UserFavourite>, customRounds: List<UserCustomRound>) {
        // Cleared first so that repeated calls rebuild the list rather than append to it.
        favouriteItems.clear()

        val standardFavourites = mutableListOf<FavouriteModel>()
        val customRoundsList = mutableListOf<FavouriteModel>()

        items.forEach { fav ->
            // custom rounds have ID of -1 for the country
            // so can't get country name from list of countries by ID...
            var roundName: String
            if (fav.countryId.toInt() == -1){
                val customRound = customRounds.filter { it.customRoundId == fav.roundId }
                roundName = if (customRound.isNotEmpty()) {
                    customRound[0].roundName
                } else {
                    ""
                }
            } else {
                // The first round in ArcheryData.rounds whose id matches is used; indexing [0]
                // assumes at least one match exists.
                roundName = ArcheryData.rounds.filter { r -> r.id == fav.roundId.toInt() }[0].name
            }

            // An empty name means no custom round matched, so that favourite is skipped entirely.
            if (roundName != "") {
                var countryName = ""
                if (fav.countryId.toInt() != -1) {
                    countryName = ArcheryData.countries.filter { c -> c.id == fav.countryId.toInt()}[0].name
                }
                val favouriteModel = FavouriteModel(
                    id = fav.id.toInt(),
                    countryId = fav.countryId.toInt(),
                    roundId = fav.roundId.toInt(),
                    activityTypeId = fav.activityTypeId.toInt(),
                    countryName = countryName,
                    roundName = roundName)

                if (fav.countryId.toInt() == -1) {
                    customRoundsList.add(favouriteModel)
                } else {
                    standardFavourites.add(favouriteModel)
                }
            }
        }

        // Standard items are added before custom ones, and the position arithmetic in the row
        // helpers depends on this order.
        standardFavourites.forEach { item ->
            favouriteItems.add(item)
        }
        customRoundsList.forEach { item ->
            favouriteItems.add(item)
        }

        // Both flags are computed once per setupData call; removeFavouriteItemFromList does not
        // refresh them, although the count helpers always read the current list.
        hasStandardFavourites = standardFavouritesCount() > 0
        hasCustomFavourites = customFavouritesCount() > 0
    }

    fun favouriteItems(): List<FavouriteModel> {
        return favouriteItems.toList()
    }
    private fun standardFavouritesCount(): Int { return favouriteItems.filter { it.countryId != -1}.size }
    private fun customFavouritesCount(): Int { return favouriteItems.filter { it.countryId == -1}.size }

    // table view data
    fun numberOfRowsWithHeader(): Int { return favouriteItems.size + 2 }
    /**
     * Section 0 holds standard rounds, and any other section number reports the custom-round
     * count.
     */
    fun numberOfItemsInSection(section: Int): Int {
        return if (section == 0) {
            standardFavouritesCount()
        } else {
            customFavouritesCount()
        }
    }
    fun isHeaderRow(position: Int): Boolean {
        // With 3 standard favourites, positions 0 and 4 are headers and 1 to 3 are standard items.
        // With none, positions 0 and 1 are both headers.
        return if (position == 0 || position == (standardFavouritesCount() + 1)) {
            true
        } else {
            false
        }
    }
    fun headerTitle(position: Int): String {
        return if ((isHeaderRow(position))) {
            if (position == 0) {
                "Standard Rounds"
            } else {
                "Custom Rounds"
            }
        } else {
            return ""
        }
    }
    fun selectedItemAtPosition(position: Int): FavouriteModel? {
        return if (isHeaderRow(position)) {
            null
        } else {
            // Example with 3 standard and 2 custom favourites: position 2 maps to index 1, and
            // position 5 maps to index 3, the first custom item, after skipping both headers.
            if (hasStandardFavourites && position <= standardFavouritesCount()) {
                // standard favourites & selected index is less than or equal to standard favourites count
                // return favourites at index position - 1 (the header row)
                return favouriteItems[position - 1]
            } else {
                if (hasStandardFavourites) {
                    return favouriteItems[position - 2]
                } else {
                    return favouriteItems[position - 2]
                }
            }
        }
    }

    // session helpers
    fun selectedFavouriteItem(): FavouriteModel? {
        if (favouriteItems.isNotEmpty()) {
            val countryId = AppPreferences.createSessionSelectedFavouriteCountryId
            val roundId = AppPreferences.createSessionSelectedFavouriteRoundId
            // A roundId of -1 means nothing was stored. The first item is also the fallback when the
            // stored pair matches no single favourite.
            if (roundId != -1) {
                // Matching both ids keeps a custom round, whose country id is -1, apart from a
                // standard round that has the same round id.
                val filtered = favouriteItems.filter { it.countryId == countryId && it.roundId == roundId }
                return if (filtered.size == 1) {
                    filtered[0]
                } else {
                    favouriteItems[0]
                }
            } else {
                return favouriteItems[0]
            }
        } else {
            return null
        }
    }

    fun removeFavouriteItemFromList(favItem: FavouriteModel) {
        if (favouriteItems.isNotEmpty()) {
            // Removal relies on FavouriteModel's equals and removes only the first matching
            // element.
            favouriteItems.remove(favItem)
        }
    }
}
