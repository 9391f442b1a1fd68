/*
 * Shows one archery session's scoresheet and lets the user sign it, print it, email it or save it
 * as a PDF. onCreate reads the session, user, bow type and view-only flag from the intent,
 * resolves the country and round ids, then observes the stored signature and the user detail so
 * the sign buttons and the scoresheet view update as data arrives. Print, email and download each
 * render the scoresheet layout to a PDF, with both sign buttons in print mode during the render
 * and switched back afterward. Download takes two steps: the PDF uri is kept in fileUri, a
 * document picker is opened with request code 190, and onActivityResult copies the bytes to the
 * chosen place.
 */
package com.selmerix.archeryandroid

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.selmerix.archeryandroid.adapters.CustomPrintAdapter
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.UserArcherSignature
import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.SessionDetailsModel
import com.selmerix.archeryandroid.models.SessionModel
import com.selmerix.archeryandroid.ui.SignFragment
import com.selmerix.archeryandroid.ui.views.CustomImageButtonView
import com.selmerix.archeryandroid.ui.views.ScoresheetContainerView
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.Common

import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.util.Date

/**
 * Acts as the listener for SignFragment saves and for taps on the two sign buttons; both kinds of
 * event lead back to showSignDialog or refreshSignature.
 */
class ScoresheetActivity : BaseActivity(), SignFragment.SignListener,
    CustomImageButtonView.CustomImageButtonListener {

    /**
     * Filled from the intent extras in onCreate; -1 is only the value before that runs.
     */
    private var userId = -1
    private var bowTypeId = -1
    private var isViewOnly = false
    /**
     * Makes sure the first signature emission seen in onCreate calls refreshSignature only once;
     * later emissions just update the field.
     */
    private var isInitialised = false

    // Sessions
    private lateinit var userSession: SessionModel
    /**
     * Assigned only when the intent carries a details model; reading it when that extra was absent
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sessionDetailsModel: SessionDetailsModel

    // Country
    private var countryId: Long = -1

    // Round
    private var roundId: Long = -1

    // Archer
    private var archer: UserDetail? = null

    // Signature
    private var userArcherSignature: UserArcherSignature? = null

    /**
     * Written by emailOrDownloadScoresheet just before the save picker opens and read back in
     * onActivityResult, so it must be set before result code 190 arrives.
     */
    private lateinit var fileUri: Uri // Used for download file

    /**
     * These lambdas match DialogInterface.OnClickListener and are passed straight to the
     * AlertDialog buttons.
     */
    val emailButtonClick = { _: DialogInterface, _: Int ->
        // User chose to email
        emailOrDownloadScoresheet(true)
    }

    val downloadButtonClick = { _: DialogInterface, _: Int ->
        // User chose to download
        emailOrDownloadScoresheet(false)
    }

    val cancelButtonClick = { _: DialogInterface, _: Int ->
        // Nothing to do on cancel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scoresheet)
        Analytics.logCrashMessage("ScoresheetActivity: onCreate: start")
        title = this.resources.getString(R.string.screen_title_scoresheet)

        // Single session model
        userSession = intent.extras?.getSerializable("sessionModel") as SessionModel

        // userId
        userId = intent.extras?.get("userId") as Int
        // bowTypeId
        bowTypeId = intent.extras?.get("bowTypeId") as Int
        // isViewOnly
        isViewOnly = intent.extras?.get("isViewOnly") as Boolean

        // Session details model, when given, supplies country and round
        val detailsModel = intent.extras?.getSerializable("sessionDetailsModel") as? SessionDetailsModel
        // The details model's ids take priority; without it, the country and round ids come from
        // the session model's own country() and round() objects.
        if (detailsModel != null) {
            sessionDetailsModel = detailsModel
            // Country
            countryId = sessionDetailsModel.userSession.countryId
            // Round
            roundId = sessionDetailsModel.userSession.roundId
        } else {
            // Country
            countryId = userSession.country().id.toLong()
            // Round
            roundId = userSession.round().id.toLong()
        }

        // User Archer Signature
        ArcheryRepo.selectUserArcherSignature(userId.toLong(), userSession.userSession().id).observe(this@ScoresheetActivity, { userArcherSignature ->
            this@ScoresheetActivity.userArcherSignature = userArcherSignature
            // Without this flag, each later emission would call refreshSignature again and add
            // another observer.
            if (!isInitialised) {
                isInitialised = true
                refreshSignature()
            }
        })

        // User Detail
        ArcheryRepo.selectUserDetail(userId.toLong())?.observe(
            this@ScoresheetActivity,
            { userDetail: UserDetail? ->
                archer = userDetail
                // Each user-detail emission redraws the whole scoresheet, so countryId and roundId
                // must already be resolved above.
                updateScoresheet(
                    userDetail,
                    bowTypeId
                )
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_top_scoresheet, menu)

        // Now access the menu item fields and apply the tint
        val applyColor = resources.getColor(R.color.barTintColorOrange)
        // Only the print icon is tinted; other menu items keep their default colour.
        menu.findItem(R.id.topNavScoresheetPrintButton).icon?.setColorFilter(
            applyColor,
            PorterDuff.Mode.SRC_ATOP
        )

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for the two handled items and leaves every other item to the base class.
        return when (item.itemId) {

            R.id.topNavScoresheetEmailButton -> {
                alertEmailOrDownloadScoresheet()
                true
            }
            R.id.topNavScoresheetPrintButton -> {
                // Print, if storage permission is granted
                if (Common.hasStoragePermissions(this)) {
                    printScoresheet()
                } else {
                    // With no storage permission, only the permission request runs, and the user
                    // has to tap print again after granting it.
                    Common.setupPermissions(this)
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun alertEmailOrDownloadScoresheet() {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        val builder: AlertDialog.Builder? = this.let {
            // this.let always returns a builder, so the ?. chain below always runs.
            AlertDialog.Builder(this)
        }

        // 2. Chain together various setter methods to set the dialog characteristics
        builder?.setMessage("Email or Download scoresheet")
            ?.setPositiveButton("Email", emailButtonClick)?.setNegativeButton(
                "Download",
                downloadButtonClick
            )?.setNeutralButton("Cancel", cancelButtonClick)

        // 3. Create the AlertDialog and show it
        builder?.show()
    }

    private fun downloadScoresheet(fileName: String) {
        Toast.makeText(this, "Please save the pdf", Toast.LENGTH_SHORT).show()
        // ACTION_CREATE_DOCUMENT opens the system picker to create a new PDF, with fileName
        // suggested as its title; the chosen uri comes back in onActivityResult.
        val intent: Intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/pdf"
            putExtra(Intent.EXTRA_TITLE, fileName)
        }
        // Request code 190 has to match the check in onActivityResult, or the copy never runs.
        startActivityForResult(intent, 190)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or any other request code is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 190) {
            // Copy the created pdf to the location the user picked
            try {
                // If the result has no uri or the resolver gives no stream, fileOut is null and
                // the write block is skipped.
                val fileOut = data?.data?.let { uri ->
                    applicationContext?.contentResolver?.openOutputStream(uri)
                }
                fileOut?.use {
                    // Reads the whole generated PDF from fileUri into memory, then writes it to
                    // the picked document; use closes the stream afterward.
                    it.write(applicationContext.readBytes(fileUri))
                    it.flush()
                }

                Toast.makeText(applicationContext, "File saved", Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                Toast.makeText(applicationContext, "Unable to save file", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Opens the uri through this context's content resolver, buffers it, reads every byte and
     * closes the stream; it yields null when openInputStream returns null.
     */
    @Throws(FileNotFoundException::class)
    private fun Context.readBytes(uri: Uri): ByteArray? =
        contentResolver.openInputStream(uri)?.buffered()?.use(BufferedInputStream::readBytes)

    private fun emailOrDownloadScoresheet(email: Boolean) {
        // Email and download both need storage permission; without it, the permission request is
        // the only action.
        if (Common.hasStoragePermissions(this)) {
            // Sign buttons are adjusted for print
            findViewById<CustomImageButtonView>(R.id.archerTapToSignButton).updateButtonsForPrint(true)
            findViewById<CustomImageButtonView>(R.id.targetCaptainTapToSignButton).updateButtonsForPrint(true)
            // Email Details
            val emailSubject = "${userSession.roundName()} ${Common.dateString(Date(userSession.userSession().date * 1000))}"
            val emailMsg = "${userSession.roundName()}\n\n"

            val context = this
            val scoresheetLayout = findViewById<ConstraintLayout>(R.id.scoresheetContainerConstraintLayout)
            // The same name is used for the stored PDF path and as the suggested title in the
            // download picker.
            val fileName = ArcheryCalculations.scoreSheetFileName(
                countryId,
                roundId,
                userSession.userSession().activityTypeId
            )
            val filePath = ArcheryCalculations.filePathWithName(
                context,
                fileName
            )
            val emailPdf = ArcheryCalculations.createPdf(
                scoresheetLayout,
                fileName,
                contentResolver,
                filePath
            )

            // createPdf returns either a uri or an error message; a null uri means the error text
            // is shown instead.
            if (emailPdf.uri != null) {
                // Email
                if (email) {
                    ArcheryCalculations.emailFile(
                        context,
                        emailPdf.uri,
                        emailSubject,
                        emailMsg
                    )
                } else {
                    // Kept so that onActivityResult can copy this PDF once the user picks where to
                    // save it.
                    fileUri = emailPdf.uri
                    downloadScoresheet(fileName)
                }
            } else {
                Toast.makeText(applicationContext, "Unable to create pdf\n\n" + emailPdf.errorMessage, Toast.LENGTH_SHORT).show()
            }

            // Restore sign buttons
            findViewById<CustomImageButtonView>(R.id.archerTapToSignButton).updateButtonsForPrint(false)
            findViewById<CustomImageButtonView>(R.id.targetCaptainTapToSignButton).updateButtonsForPrint(false)
        }
        else {
            Common.setupPermissions(this)
        }
    }

    private fun updateScoresheet(userDetail: UserDetail?, bowTypeId: Int) {
        // The Long ids are narrowed with toInt, which keeps only the low 32 bits.
        findViewById<ScoresheetContainerView>(R.id.scoresheetContainerView).updateContent(
            userSession,
            userDetail,
            bowTypeId,
            countryId.toInt(),
            roundId.toInt()
        )
    }

    private fun showSignDialog(isArcher: Boolean) {
        // In view-only mode, tapping a sign button does nothing.
        if (!isViewOnly) {
            val signFragment = SignFragment()
            // get fragment manager
            signFragment.show(
                supportFragmentManager,
                "signFragmentTag"
            )
            // update sign
            signFragment.updateSign(
                this,
                userId,
                userSession.userSession().id.toInt(),
                isArcher,
                userArcherSignature
            )
        }
    }

    private fun printScoresheet() {
        Analytics.logCrashMessage("ScoresheetActivity: printScoresheet: start")
        findViewById<CustomImageButtonView>(R.id.archerTapToSignButton).updateButtonsForPrint(true)
        findViewById<CustomImageButtonView>(R.id.targetCaptainTapToSignButton).updateButtonsForPrint(true)

        // Rendering and the print job follow the same PDF path as email, but the result goes to a
        // CustomPrintAdapter instead of a share or a picker.
        val printManager = getSystemService(PRINT_SERVICE) as PrintManager

        val context = this
        val scoresheetLayout = findViewById<ConstraintLayout>(R.id.scoresheetContainerConstraintLayout)
        val fileName =
            ArcheryCalculations.scoreSheetFileName(
                countryId,
                roundId,
                userSession.userSession().activityTypeId
            )
        val filePath = ArcheryCalculations.filePathWithName(
            context,
            fileName
        )
        val printPdf = ArcheryCalculations.createPdf(
            scoresheetLayout,
            fileName,
            contentResolver,
            filePath
        )

        if (printPdf.uri != null) {
            val jobName = "${getString(R.string.app_name)} Document"
            // The page size is set to ISO A4; the adapter streams the PDF from printPdf.uri under
            // fileName.
            val attributes: PrintAttributes =
                PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build()
            printManager.print(jobName, CustomPrintAdapter(context, printPdf.uri, fileName), attributes)
        } else {
            Toast.makeText(applicationContext, "Unable to create pdf\n\n" + printPdf.errorMessage, Toast.LENGTH_SHORT).show()
            Analytics.logCrashMessage("ScoresheetActivity: printScoresheet: uri: null")
        }

        // The sign buttons are restored whether or not the PDF was created.
        findViewById<CustomImageButtonView>(R.id.archerTapToSignButton).updateButtonsForPrint(false)
        findViewById<CustomImageButtonView>(R.id.targetCaptainTapToSignButton).updateButtonsForPrint(false)
        Analytics.logCrashMessage("ScoresheetActivity: printScoresheet: end")
    }

    /**
     * The saved bitmap and name are not used here; the signature is read again from the repository
     * instead.
     */
    override fun onArcherSignSave(sign: BitmapDrawable?, name: String) {
        refreshSignature()
    }

    /**
     * The target captain save follows the same path as the archer save.
     */
    override fun onTargetCaptainSignSave(sign: BitmapDrawable?, name: String) {
        refreshSignature()
    }

    /**
     * Both button callbacks open the same dialog, passing on which signer was tapped.
     */
    override fun onCustomImageButtonClick(isArcher: Boolean) {
        showSignDialog(isArcher)
    }

    override fun onCustomButtonClick(isArcher: Boolean) {
        showSignDialog(isArcher)
    }

    /**
     * Observes the stored signature with this activity as the lifecycle owner, so each emission
     * refreshes both sign buttons and the printed names.
     */
    private fun refreshSignature() {
        // Refresh image
        ArcheryRepo.selectUserArcherSignature(userId.toLong(), userSession.userSession().id).observe(this, { userArcherSignature ->
            this@ScoresheetActivity.userArcherSignature = userArcherSignature
            // Both buttons get the same signature record; the boolean tells each one whether it is
            // the archer's button or the target captain's.
            findViewById<CustomImageButtonView>(R.id.archerTapToSignButton).updateListener(
                this@ScoresheetActivity,
                true,
                this@ScoresheetActivity.userArcherSignature
            )
            findViewById<CustomImageButtonView>(R.id.targetCaptainTapToSignButton).updateListener(
                this@ScoresheetActivity,
                false,
                this@ScoresheetActivity.userArcherSignature
            )
            // When no signature is stored, the name fields keep whatever text they already had.
            if (userArcherSignature != null) {
                findViewById<TextView>(R.id.scoresheetArcherNameForSignature).text = userArcherSignature.archerName
                findViewById<TextView>(R.id.scoresheetTargetCaptainNameForSignature).text = userArcherSignature.targetCaptainName
            }
        })
    }
}
