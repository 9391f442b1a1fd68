/*
 * Shows ArcheryData.countries in a vertical list through CountriesAdapter, with this activity
 * registered as the adapter's click listener. Both callbacks are empty, so tapping a country or
 * flipping its switch triggers nothing in this activity.
 */
package com.selmerix.archeryandroid

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.selmerix.archeryandroid.adapters.CountriesAdapter
import com.selmerix.archeryandroid.databinding.ActivityCountriesBinding
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.DBCountry
import com.selmerix.archeryandroid.utils.Analytics

class CountriesActivity : BaseActivity(), CountriesAdapter.CountryClickListener {
    private lateinit var binding : ActivityCountriesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logCrashMessage("CountriesActivity: onCreate: start")

        binding = ActivityCountriesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.countriesRecyclerView.layoutManager = LinearLayoutManager(this).run {
            orientation = LinearLayoutManager.VERTICAL
            this
        }
        // The activity is passed twice, once as the Context and once as the CountryClickListener.
        val countriesAdapter = CountriesAdapter(this, this, ArcheryData.countries, 0)
        binding.countriesRecyclerView.adapter = countriesAdapter
    }

    /**
     * Row taps are delivered here and discarded.
     */
    override fun onCountryItemClick(country: DBCountry) {
    }

    override fun onCountrySwitchClick(switchState: Boolean, country: DBCountry) {
    }
}
