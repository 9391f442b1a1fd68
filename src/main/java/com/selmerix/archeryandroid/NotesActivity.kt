/*
 * Edits the free-text note of one user session. onCreate reads the session id and the current note
 * from the intent, then shows the note in a field capped at Constants.MAX_NOTE_CHARACTERS. The
 * save menu item writes the field's text through ArcheryRepo, sets the shared
 * AppPreferences.refreshSessionDetails flag and closes the screen.
 */
package com.selmerix.archeryandroid

import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import com.selmerix.archeryandroid.databinding.ActivityNotesBinding
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.Constants

class NotesActivity : BaseActivity() {

    private var userSessionId: Int = 0
    private var sessionNote = ""
    private lateinit var binding: ActivityNotesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Analytics.logCrashMessage("NotesActivity: onCreate: start")

        // Extras are required; starting this screen without any throws.
        intent.extras!!.also {
            // getInt yields 0 when the key is absent, so the save would then target session id 0.
            userSessionId = it.getInt("userSessionId")
            // A missing note becomes an empty string.
            sessionNote = intent.getStringExtra("sessionNote") ?: ""

            findViewById<TextView>(R.id.notesTextView).run {
                text = sessionNote
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(Constants.MAX_NOTE_CHARACTERS)); // limit max size of text
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_top_notes, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.saveNotesButton -> {
                val note = binding.notesTextView.text.toString()
                // The Int id is widened to Long for the repository call. The text is saved as
                // typed, untrimmed, and may be empty.
                ArcheryRepo.updateUserSessionNote(userSessionId.toLong(), note)
                // Set before finishing, marking that this session's stored note has changed.
                AppPreferences.refreshSessionDetails = true
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
