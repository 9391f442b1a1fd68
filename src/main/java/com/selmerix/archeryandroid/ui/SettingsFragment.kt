/*
 * Runs the settings screen: it copies stored AppPreferences values into switches and radio groups,
 * then writes each user change straight back to AppPreferences. It also backs up and restores the
 * app's SQLite database through the system document picker. For a backup, the user picks a
 * destination in a create-document screen, and onActivityResult passes that URI to a thread that
 * closes the database, copies the live file out and reopens it. For a restore, the user confirms
 * in a dialog and picks a file in an open-document screen; onActivityResult then copies the file
 * in, validates it, and either ends the process or puts the previous database back.
 */
package com.selmerix.archeryandroid.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.selmerix.archeryandroid.HistoryActivity
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.FragmentSettingsBinding
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.ioThread
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class SettingsFragment : Fragment() {

    /**
     * Set in onCreateView; the binding getter throws if it is read while this is null.
     */
    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!

    /**
     * These request codes let onActivityResult tell the backup destination result from the restore
     * source result, so the two values must differ.
     */
    private val CREATE_BACKUP_REQUEST_CODE = 1
    private val PICK_RESTORE_FILE_REQUEST_CODE = 2

    /**
     * Suggested title for a backup file, and also the name the restored copy is written under
     * before it is validated.
     */
    private val DATABASE_FILE_NAME = "archery.archeryscoresheets"
    /**
     * The live database file: a backup copies it out, and a valid restore is renamed into this
     * name.
     */
    private val DATABASE_FILE_NAME_ORIGINAL = "ArcheryDatabase.db"
    /**
     * Holds the previous live database while a restored file is tested, so it can be renamed back
     * on failure.
     */
    private val DATABASE_FILE_NAME_ORIGINAL_ORI = "ArcheryDatabaseOri.db"


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        Analytics.logCrashMessage("SettingsFragment: onCreateView: start")
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Required for onCreateOptionsMenu to be called, which is where the menu is cleared.
        setHasOptionsMenu(true)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before any listener is attached, so setting isChecked from stored values neither
        // writes preferences back nor shows the restart snackbar.
        updateUI()

        // Stores 1 when checked and 0 otherwise. The value only takes effect after a restart, so
        // the snackbar is indefinite and stays until OK is tapped.
        binding.settingsAppColorSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            AppPreferences.settingsAppTheme = if (isChecked) 1 else 0

            val message = "Requires application restart"

            val snackbar = Snackbar.make(binding.settingsRootConstraintLayout, message, Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction("OK", View.OnClickListener {
                snackbar.dismiss()
            })
            snackbar.show()
        }

        binding.settingsHistoryCondensedSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            AppPreferences.settingsHistoryCondensed = if (isChecked) 1 else 0

            val message = "Requires application restart"

            val snackbar = Snackbar.make(binding.settingsRootConstraintLayout, message, Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction("OK", View.OnClickListener {
                snackbar.dismiss()
            })
            snackbar.show()
        }

        // The checked id is ignored: a checked white button stores 1 and any other state stores 0,
        // which updateUI reads back as orange for 0 and white for 1.
        binding.scoresheetThemeRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            AppPreferences.settingsScoresheetTheme = if (binding.scoresheetThemeWhiteRadioButton.isChecked()) 1 else 0
        }

        // Maps none, yellow and all to 0, 1 and 2; if none of the three is checked, the stored
        // value is left as it was.
        binding.highlightRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (binding.highlightNoneRadioButton.isChecked()) AppPreferences.settingsScoresheetHighlight = 0
            else if (binding.highlightYellowRadioButton.isChecked()) AppPreferences.settingsScoresheetHighlight = 1
            else if (binding.highlightAllRadioButton.isChecked()) AppPreferences.settingsScoresheetHighlight = 2
        }

        // Stores 1 for the single-list layout and 0 otherwise, and updateUI reads 0 back as the
        // practice-and-competition button.
        binding.sessionsScreenStyleRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            AppPreferences.settingsSessionsScreenList = if (binding.oneListRadioButton.isChecked()) 1 else 0
        }

        binding.settingsArcherNameSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            AppPreferences.settingsArcherNameIsOn = isChecked
        }

        binding.settingsClubNameSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            AppPreferences.settingsClubNameIsOn = isChecked
        }

        binding.settingsAgeGroupSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            AppPreferences.settingsAgeGroupNameIsOn = isChecked
        }

        binding.settingsTotalScoreForDistanceSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            AppPreferences.settingsTotalScoreForDistanceIsOn = isChecked
        }

        binding.settingsBarebowClassificationsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            AppPreferences.settingsBarebowClassificationsIsOn = isChecked
        }

        binding.settingsBackupDataButton.setOnClickListener(View.OnClickListener {
            performBackup()
        })

        binding.settingsRestoreDataButton.setOnClickListener(View.OnClickListener {
            alertRestoreDatabase()
        })

        // Stores 1 for entered order and 2 otherwise; updateUI treats 2 as the descending button,
        // and any other stored value leaves both buttons unchecked.
        binding.scoresheetScoreSortOrder.setOnCheckedChangeListener { group, checkedId ->
            AppPreferences.settingsScoresheetSortScoreOrder = if (binding.scoresheetAsScoreEntered.isChecked()) 1 else 2
        }
        // Clips the layout's children to its outline, for example a rounded background shape.
        binding.archerDetailsConstraintLayout.setClipToOutline(true)

        binding.settingsAveragesAndTotalsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            AppPreferences.settingsAveragesAndTotalsToShow = isChecked
        }

        binding.settingsBowTypeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            AppPreferences.settingsBowTypeToShow = isChecked

            val message = "Requires application restart"

            val snackbar = Snackbar.make(binding.settingsRootConstraintLayout, message, Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction("OK", View.OnClickListener {
                snackbar.dismiss()
            })
            snackbar.show()
        }

        //Variable text coloring
        val restoreWarningText = resources.getString(R.string.settings_restore_description)
        val spannableRestoreWarningText = SpannableString(restoreWarningText)
        // The red span starts at the first newline and runs to the end, so only the text after the
        // first line is red. The string resource must contain a newline, because indexOf returns
        // -1 otherwise and setSpan rejects a negative start.
        val newLineIndex = restoreWarningText.indexOf("\n")
        val textLength = restoreWarningText.length
        spannableRestoreWarningText.setSpan(ForegroundColorSpan(Color.RED), newLineIndex, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.restoreWarningTextView.setText(spannableRestoreWarningText)

        Analytics.logCrashMessage("SettingsFragment: onViewCreated: end")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items already in the menu, so the settings screen shows none.
        menu.clear()
    }

    /**
     * Each radio pair is set from one stored value, so exactly one button is checked only when
     * that value is one of the mapped codes.
     */
    private fun updateUI() {
        binding.settingsAppColorSwitch.isChecked = AppPreferences.settingsAppTheme == 1
        binding.settingsHistoryCondensedSwitch.isChecked = AppPreferences.settingsHistoryCondensed == 1
        binding.scoresheetThemeOrangeRadioButton.isChecked =  AppPreferences.settingsScoresheetTheme == 0
        binding.scoresheetThemeWhiteRadioButton.isChecked =  AppPreferences.settingsScoresheetTheme == 1
        binding.highlightNoneRadioButton.isChecked = AppPreferences.settingsScoresheetHighlight == 0
        binding.highlightYellowRadioButton.isChecked = AppPreferences.settingsScoresheetHighlight == 1
        binding.highlightAllRadioButton.isChecked = AppPreferences.settingsScoresheetHighlight == 2
        binding.practiceAndCompetitionRadioButton.isChecked = AppPreferences.settingsSessionsScreenList == 0
        binding.oneListRadioButton.isChecked = AppPreferences.settingsSessionsScreenList == 1
        binding.settingsArcherNameSwitch.isChecked = AppPreferences.settingsArcherNameIsOn
        binding.settingsClubNameSwitch.isChecked = AppPreferences.settingsClubNameIsOn
        binding.settingsAgeGroupSwitch.isChecked = AppPreferences.settingsAgeGroupNameIsOn
        binding.settingsTotalScoreForDistanceSwitch.isChecked = AppPreferences.settingsTotalScoreForDistanceIsOn
        binding.settingsBarebowClassificationsSwitch.isChecked = AppPreferences.settingsBarebowClassificationsIsOn
        binding.scoresheetAsScoreEntered.isChecked = AppPreferences.settingsScoresheetSortScoreOrder == 1
        binding.scoresheetDescendingOrder.isChecked = AppPreferences.settingsScoresheetSortScoreOrder == 2
        binding.settingsAveragesAndTotalsSwitch.isChecked = AppPreferences.settingsAveragesAndTotalsToShow
        binding.settingsBowTypeSwitch.isChecked = AppPreferences.settingsBowTypeToShow
    }

    fun performBackup() {
        // Lets the user choose a location and name, prefilled with DATABASE_FILE_NAME; the chosen
        // URI arrives in onActivityResult under CREATE_BACKUP_REQUEST_CODE.
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("application/octet-stream")
            .putExtra(Intent.EXTRA_TITLE, DATABASE_FILE_NAME)
        startActivityForResult(intent, CREATE_BACKUP_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled picker returns a non-OK result, so nothing is copied and no database
        // connection is touched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == CREATE_BACKUP_REQUEST_CODE) {
            // The destination URI from the create-document result is handed to the backup thread.
            backUpDatabaseOnSeparateThread(data?.data!!)

        } else if (requestCode == PICK_RESTORE_FILE_REQUEST_CODE) {
            try {
                var restoreFileUri = data?.data
                if (restoreFileUri != null) {
                    // Opening the stream here, on the UI thread, is what can raise
                    // FileNotFoundException; the catch below reports it in a toast.
                    val inputStream: InputStream? = requireActivity().contentResolver.openInputStream(restoreFileUri)

                    restoreDatabaseOnSeparateThread(inputStream!!)
                }
            } catch (e: FileNotFoundException) {
                Toast.makeText(requireContext(), "Error loading backup file to restore: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun backUpDatabaseOnSeparateThread(backupFileUri: Uri) {
        // The worker thread uses this captured activity for its context, its content resolver and
        // its posts back to the UI thread.
        val hostActivity = requireActivity()
        // run a background thread and perform database transaction
        val thread = Thread {
            try {
                // Closing the connection before copying keeps the app off the database while its
                // file is read; the finally block reopens it whether or not the copy worked.
                ArcheryRepo.closeDB()

                // Turning the live file into a file URI lets the content resolver open both the
                // source and the user's chosen destination in the same way.
                val databaseOriginalFile = File(hostActivity.applicationContext.getDatabasePath(DATABASE_FILE_NAME_ORIGINAL).absolutePath)

                val databaseOriginalFileUri = Uri.fromFile(databaseOriginalFile)

                val backupError: String? = copyFileUsingStreams(hostActivity.contentResolver.openInputStream(databaseOriginalFileUri), hostActivity.contentResolver.openOutputStream(backupFileUri))

                // Do the following on UI thread
                hostActivity.runOnUiThread {
                    // A non-null string from copyFileUsingStreams means the copy failed; null
                    // means the loop reached end of stream.
                    if (backupError != null) {
                        Toast.makeText(hostActivity, "Error creating backup: ${backupError}", Toast.LENGTH_LONG).show()
                    } else {
                        val message = "Data backup successful"
                        val snackbar = Snackbar.make(binding.settingsRootConstraintLayout, message, Snackbar.LENGTH_INDEFINITE)
                        snackbar.setAction("OK", View.OnClickListener {
                            snackbar.dismiss()
                        })
                        snackbar.show()
                    }
                }
            } catch (e: Exception) {
                // Do the following on UI thread
                hostActivity.runOnUiThread {
                    Toast.makeText(hostActivity, "Error creating backup: ${e.message}", Toast.LENGTH_LONG).show()
                }
            } finally {
                ArcheryRepo.openDB(hostActivity)    //need to open db connection regardless success or failure
            }
        }

        // In Java terms, a non-daemon thread keeps the runtime alive until it finishes.
        thread.isDaemon = false
        thread.start()
    }

    // Returns the error message if copying failed, or null on success; both streams are closed either way
    @Throws(IOException::class)
    fun copyFileUsingStreams(inputStream: InputStream?, outputStream: OutputStream?): String? {
        var errorMessage: String? = null
        val BUFFER_SIZE: Int = 1024

        try {
            val buffer = ByteArray(BUFFER_SIZE)
            while (true) {
                // Each read fills up to 1024 bytes and returns -1 at end of stream, which ends the
                // loop. For example, a 2500-byte file is written as 1024, 1024 and 452 bytes.
                val length: Int = inputStream?.read(buffer)!!
                if (length <= 0)
                    break
                outputStream!!.write(buffer, 0, length)
            }
        } catch (e: Exception) {
            // Any exception during the copy is returned as its message instead of being thrown,
            // and the finally block still runs before the return.
            errorMessage = e.message
            return errorMessage
        } finally {
            // The nested try/finally closes the output stream even when closing the input throws;
            // an exception from close escapes the method, as @Throws declares.
            try {
                inputStream?.close()
            } finally {
                outputStream?.close()
            }
        }

        return null
    }

    private fun alertRestoreDatabase() {
        // The dialog is built on the host activity so it appears over that activity's window.
        val builder = AlertDialog.Builder(requireActivity())

        val text = "Are you sure you want to restore data from another file?\n\nThis will DELETE any existing data or sessions you have on this device.\n\nRequires app restart (after restore)."
        val iosNote = "\n\nNote: Only restore from another Android backup file and not iOS, as iOS data structure is different and can lead to unexpected errors. If you have a backup file from iOS version then please send the file to us at info@scoresheets.example to correct the format of data and we will send you the corrected file that you can restore."
        val spannable = SpannableString(text + iosNote)
        // With this text idx1 is 56, the newline right after the question, so the question itself
        // keeps the default color.
        val idx1 = text.indexOf("\n") //start of the first new line
        val idx2 = text.indexOf("\n\nRequires") //start of the restart notice
        val idx3 = text.length //end of the restart notice

        // Together, the two adjacent red spans cover everything from the first blank line through
        // the restart notice. The appended note starts at text.length and keeps the default color.
        spannable.setSpan(ForegroundColorSpan(Color.RED), idx1, idx2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(Color.RED), idx2, idx3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        builder.setTitle("Restore data from file")
        builder
            .setMessage(spannable)
            .setPositiveButton("Yes Restore", restoreConfirmButtonClick)
            .setNeutralButton("Cancel", restoreCancelButtonClick)

        builder.show()
    }
    /**
     * Both are dialog click listeners. The positive one opens the file picker; cancel needs no
     * code because AlertDialog buttons dismiss the dialog themselves.
     */
    val restoreConfirmButtonClick = { dialogInterface: DialogInterface, i: Int ->
        performRestore()
    }
    val restoreCancelButtonClick = { dialogInterface: DialogInterface, i: Int ->
        //Nothing to do
    }

    private fun performRestore() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/octet-stream"))
        startActivityForResult(intent, PICK_RESTORE_FILE_REQUEST_CODE)
    }

    private fun restoreDatabaseOnSeparateThread(backupInputStream: InputStream) {
        // The connection is closed before the database directory is written. The copy, the header
        // check and the renames run on the calling thread; only reopening and validating go
        // through ioThread.
        ArcheryRepo.closeDB()

        val databaseFile = File(requireActivity().applicationContext.getDatabasePath(DATABASE_FILE_NAME).absolutePath)

        val databaseFileUri = Uri.fromFile(databaseFile)

        // The backup is written under DATABASE_FILE_NAME, not over the live file, so the live
        // database is untouched until the copy succeeds.
        val restoreError: String? = copyFileUsingStreams(backupInputStream, requireActivity().contentResolver.openOutputStream(databaseFileUri))

        // After a failed copy the live file was never replaced, so reopening it brings the app
        // back to its previous state.
        if (restoreError != null) {
            ioThread {
                ArcheryRepo.openDB(requireActivity())
            }

            // Do the following on UI thread
            requireActivity().runOnUiThread {
                Toast.makeText(requireContext(), "Error restoring data: ${restoreError}", Toast.LENGTH_LONG).show()
            }
        } else {
            // Now test the restore to see if it is valid
            // Opening a file that is not an SQLite database deletes it and starts an empty one, which
            // passes isValidDatabase, so the file's header is read before it is opened.
            val isDatabaseFile = databaseFile.inputStream().use { String(ByteArray(16).apply { it.read(this) }) } == "SQLite format 3\u0000"
            // paranoidSafeguard is the live file's path, and paranoidSafeguardOri is the holding
            // name for the old database.
            val paranoidSafeguard = File(requireActivity().applicationContext.getDatabasePath(DATABASE_FILE_NAME_ORIGINAL).absolutePath)
            val paranoidSafeguardOri = File(requireActivity().applicationContext.getDatabasePath(DATABASE_FILE_NAME_ORIGINAL_ORI).absolutePath)

            // keep the current database aside so it can be put back if the restored one is invalid
            paranoidSafeguard.renameTo(paranoidSafeguardOri)

            // The live name was freed by the rename above, so this move makes openDB below read
            // the restored data.
            databaseFile.renameTo(paranoidSafeguard)

            ioThread {
                ArcheryRepo.openDB(requireActivity())

                // This will force the app to query the db file
                ArcheryRepo.selectMainArcher()

                // Now verify the db is valid
                if (isDatabaseFile && ArcheryRepo.isValidDatabase()) {
                    // restart the app to get everything reloaded
                    ArcheryRepo.closeDB()
                    // The connection is closed before restartApp, which starts an activity and
                    // finishes another, so that call is posted to the UI thread.
                    requireActivity().runOnUiThread {
                        restartApp()
                    }
                } else {
                    // clean up and restore database to original db and file
                    ArcheryRepo.closeDB()
                    // This reverses the two earlier renames: the rejected file goes back to
                    // DATABASE_FILE_NAME, then the old database returns to the live name.
                    val invalidFile = File(requireActivity().applicationContext.getDatabasePath(DATABASE_FILE_NAME).absolutePath)

                    paranoidSafeguard.renameTo(invalidFile)
                    paranoidSafeguardOri.renameTo(File(requireActivity().applicationContext.getDatabasePath(DATABASE_FILE_NAME_ORIGINAL).absolutePath))

                    // The database is reopened and queried so the app carries on with its previous
                    // data.
                    ArcheryRepo.openDB(requireActivity())
                    ArcheryRepo.selectMainArcher()

                    requireActivity().runOnUiThread {
                        Toast.makeText(requireContext(), "Error restoring data. Invalid backup file", Toast.LENGTH_LONG).show()
                    }

                }
            }
        }
    }

    private fun restartApp() {
        // NEW_TASK starts the history screen in a fresh task before the hosting activity is
        // finished.
        val historyActivityIntent = Intent(requireActivity(), HistoryActivity::class.java)
        historyActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireActivity().startActivity(historyActivityIntent)
        // context is the fragment's host, so it is checked for being an Activity before the cast.
        if (context is Activity) {
            (context as Activity).finish()
        }
        // Ending the process drops all in-memory state, including the database connection, so the
        // next start opens the restored file from scratch.
        Runtime.getRuntime().exit(0)
    }
}
