/*
 * Opens a HistoryFragment limited to one additional archer, taken from a UserDetail passed as an
 * intent extra, with the archer's name as the screen title.
 */
package com.selmerix.archeryandroid

import android.os.Bundle
import com.selmerix.archeryandroid.databinding.ActivityHistoryMultiArcherBinding
import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.extensions.addFragment
import com.selmerix.archeryandroid.ui.HistoryFragment
import com.selmerix.archeryandroid.utils.Analytics

/**
 * The sessions of one additional archer, read-only: HistoryFragment with forMainArcher false.
 */
class HistoryMultiArcherActivity : BaseActivity() {

    private lateinit var binding: ActivityHistoryMultiArcherBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryMultiArcherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Analytics.logCrashMessage("HistoryMultiArcherActivity: onCreate: start")

        // The extra is required; without it, creation fails on the null assertion or on the cast.
        val userDetail = intent.extras!!.getSerializable("userDetail") as UserDetail
        title = userDetail.name

        val fragment = HistoryFragment.newInstance()
        // Both properties are set on the new instance before addFragment receives it, so the
        // fragment carries them from the moment it is handed over.
        fragment.forMainArcher = false
        fragment.additionalArcherId = userDetail.id
        addFragment(this, fragment, R.id.content)
    }
}
