/*
 * Shows a scoresheet with a header of labels and a ScoresheetView body, and lets the user
 * pinch-zoom and drag it. updateContent stores the session, archer, bow type, country and round,
 * fills the header through setupHeader and the body through setupMain, then records the root
 * layout's size. onTouchEvent passes every event to a ScaleGestureDetector. Its ScaleListener
 * keeps a scale factor between 1 and 4 and applies it to the root layout, while one tracked
 * pointer drags the layout by translation. The drag can move the layout by at most half of the
 * extra width or height the zoom adds.
 */
package com.selmerix.archeryandroid.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.constraintlayout.widget.ConstraintLayout
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.ViewScoresheetContainerBinding
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.SessionModel
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.Common
import java.util.Date
import kotlin.math.max
import kotlin.math.min

class ScoresheetContainerView : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewScoresheetContainerBinding.inflate(LayoutInflater.from(context), this, true)
        // The detector must exist before any touch arrives; onTouchEvent and ScaleListener both
        // read it with !!.
        mScaleGestureDetector = ScaleGestureDetector(context, ScaleListener())
    }

    private lateinit var binding : ViewScoresheetContainerBinding
    private lateinit var userSession: SessionModel
    private var countryId = -1
    private var roundId = -1
    private var bowTypeId = -1
    private var archer : UserDetail? = null
    /**
     * Accumulated translation applied to the root layout; it is clamped on every move step.
     */
    private var mPositionX = 0F
    private var mPositionY = 0F
    private var mLastTouchX = 0F
    private var mLastTouchY = 0F
    private var viewWidth = 0
    private var viewHeight = 0
    private var mScaleFactor = 1f
    private val invalidPointerId = -1
    /**
     * Id of the finger that drives dragging; it is reset on up or cancel and handed to the
     * remaining finger when it lifts.
     */
    private var mActivePointerID = invalidPointerId
    private var mScaleGestureDetector: ScaleGestureDetector? = null

    fun updateContent(
        userSession: SessionModel,
        archer: UserDetail?,
        bowTypeId: Int,
        countryId: Int,
        roundId: Int
    ) {
        this.userSession = userSession
        this.countryId = countryId
        this.roundId = roundId
        this.bowTypeId = bowTypeId
        this.archer = archer
        setupHeader()
        setupMain()
        // The width and height are read after the content is filled; onScale reads them again on
        // each scale step, so the pan limits follow the layout's latest size.
        viewWidth  = binding.scoresheetRootConstraintLayout.width
        viewHeight  = binding.scoresheetRootConstraintLayout.height        
    }

    private fun setupHeader() {
        // The stored date is multiplied by 1000 because Date takes milliseconds, so the value is
        // treated as seconds; for example, 1,000 becomes 1,000,000 ms.
        val headerRoundName = ArcheryCalculations.roundDisplayName(countryId, roundId, userSession.roundName(), Common.dateString(Date(userSession.userSession().date * 1000)))
        val headerDateString = Common.dateString(Date(userSession.userSession().date * 1000))
        val structBowType = ArcheryData.bowTypes.filter { it.id == bowTypeId }
        // If no bow type matches bowTypeId, the label gets an empty string.
        val strBowTypeName = if (structBowType.isNotEmpty()) {
            structBowType[0].name
        } else {
            ""
        }
        // The name and club are shown only when an archer is present and the matching preference
        // is on; otherwise the label is left empty.
        val strArcherName = if ((archer != null) && (AppPreferences.settingsArcherNameIsOn)) archer!!.name else ""
        val strClubName = if ((archer != null) && (AppPreferences.settingsClubNameIsOn)) archer!!.clubName else ""
        var strAgeGroupName = ""
        if ((archer != null) && (AppPreferences.settingsAgeGroupNameIsOn)) {
            val ageGroup = ArcheryData.ageGroups.filter { it.id == archer!!.ageGroupId.toInt() }
            strAgeGroupName = ageGroup[0].name
        }
        findViewById<ScoresheetLabelView>(R.id.nameScoresheetLabel).updateLabels("Name", strArcherName)
        findViewById<ScoresheetLabelView>(R.id.dateScoresheetLabel).updateLabels("Date", headerDateString)
        findViewById<ScoresheetLabelView>(R.id.ageGroupScoresheetLabel).updateLabels("Age Group", strAgeGroupName)
        findViewById<ScoresheetLabelView>(R.id.clubNameScoresheetLabel).updateLabels("Club Name", strClubName)
        findViewById<ScoresheetLabelView>(R.id.roundNameScoresheetLabel).updateLabels("Round Name", headerRoundName)
        findViewById<ScoresheetLabelView>(R.id.bowTypeScoresheetLabel).updateLabels("Bow Type", strBowTypeName)
    }

    private fun setupMain() {
        val customView = findViewById<ScoresheetView>(R.id.scoresheetView)
        // Passes archer with !!, so setupMain expects a non-null archer.
        customView.updateScoresheet(userSession, archer!!, countryId, roundId)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event goes to the scale detector first, so a pinch is tracked even while the drag
        // code below runs.
        mScaleGestureDetector?.onTouchEvent(event)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y

                mLastTouchX = x
                mLastTouchY = y
                // The first finger down becomes the drag pointer.
                mActivePointerID = event.getPointerId(0)
            }

            MotionEvent.ACTION_MOVE -> {
                // The pointer is found by id, not by index, because indices shift when other
                // fingers go down or up.
                val pointerIndex = event.findPointerIndex(mActivePointerID)
                val x = event.getX(pointerIndex)
                val y = event.getY(pointerIndex)

                // Only move if the ScaleGestureDetector isn't processing a gesture.
                if (!mScaleGestureDetector!!.isInProgress) {
                    val dx = x - mLastTouchX
                    val dy = y - mLastTouchY

                    mPositionX += dx
                    mPositionY += dy

                    invalidate()

                    // For example, viewWidth = 1000 at scale 2 gives a limit of (2000 - 1000) *
                    // 0.5 = 500, so translationX stays within -500 to 500. At scale 1 the limits
                    // are 0 and no panning is possible.
                    var leftSideLimit = ((viewWidth * mScaleFactor) - viewWidth) * 0.5f
                    var topSideLimit = ((viewHeight * mScaleFactor) - viewHeight) * 0.5f
                    // 1/2 Container x Scale Factor - 1/2 Container
                    if ( mPositionX > leftSideLimit) {
                        mPositionX = leftSideLimit
                    } else if ( mPositionX * -1 > leftSideLimit) {
                        mPositionX = leftSideLimit * -1
                    }
                    if ( mPositionY > topSideLimit) {
                        mPositionY = topSideLimit
                    } else if ( mPositionY * -1 > topSideLimit) {
                        mPositionY = topSideLimit * -1
                    }
                    // Vertical translation is forced to zero whenever the recorded height times
                    // the scale is below the layout's current height.
                    if (viewHeight * mScaleFactor < binding.scoresheetRootConstraintLayout.height) {
                        mPositionY = 0F
                    }
                    binding.scoresheetRootConstraintLayout.translationX = mPositionX
                    binding.scoresheetRootConstraintLayout.translationY = mPositionY
                }

                mLastTouchX = x
                mLastTouchY = y
            }

            MotionEvent.ACTION_UP -> {
                mActivePointerID = invalidPointerId
            }

            MotionEvent.ACTION_CANCEL -> {
                mActivePointerID = invalidPointerId
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // The action is masked and then shifted to get the index of the lifting finger;
                // for example, when the second finger lifts, pointerIndex is 1.
                val pointerIndex = event.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = event.getPointerId(pointerIndex)
                if (pointerId == mActivePointerID) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    mLastTouchX = event.getX(newPointerIndex)
                    mLastTouchY = event.getY(newPointerIndex)

                    mActivePointerID = event.getPointerId(newPointerIndex)
                }
            }

        }

        // Returning true for every event keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The detector's factor is relative to the previous scale event, so the factors
            // multiply. A run of 3.5 then 1.5 gives 5.25, which the clamp below cuts to 4.
            mScaleFactor *= mScaleGestureDetector!!.scaleFactor

            // Don't let the object get too small or too large.
            mScaleFactor = max(1.0f, min(mScaleFactor, 4.0f))

            binding.scoresheetRootConstraintLayout.scaleX = mScaleFactor
            binding.scoresheetRootConstraintLayout.scaleY = mScaleFactor
            viewWidth  = binding.scoresheetRootConstraintLayout.width
            viewHeight  = binding.scoresheetRootConstraintLayout.height
            invalidate()
            return true
        }
    }

}
