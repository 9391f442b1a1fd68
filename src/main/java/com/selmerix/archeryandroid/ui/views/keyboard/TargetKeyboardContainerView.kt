/*
 * A target-face keyboard that the user can pinch to zoom, drag to pan and tap to pick a value.
 * Pinching, through ScaleListener, changes mScaleFactor and this view's scaleX and scaleY.
 * Dragging with one finger adds to mPositionX and mPositionY, which become translationX and
 * translationY. A lift without a second finger asks the inner TargetButtonsView for the value
 * under the last touch point and passes it to the listener. A separate overlay layout holds the
 * arrow marker images, which the two update methods rebuild from stored hit points.
 * updateListenerAndKeyboardValues must run before a tap ends, since ACTION_UP reads the lateinit
 * listener.
 */
package com.selmerix.archeryandroid.ui.views.keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.ViewTargetButtonsBinding
import com.selmerix.archeryandroid.db.ArrowValue
import com.selmerix.archeryandroid.db.UserDistanceHitPoint
import com.selmerix.archeryandroid.models.SessionRowModel
import com.selmerix.archeryandroid.ui.views.ClusterView

class TargetKeyboardContainerView : RelativeLayout,
    TargetButtonsView.TargetButtonsViewListener {
    private lateinit var binding: ViewTargetButtonsBinding
    private var mScaleGestureDetector: ScaleGestureDetector? = null
    /**
     * Set only by updateListenerAndKeyboardValues; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: TargetKeyboardContainerViewListener
    /**
     * Local coordinates of the last ACTION_DOWN or tracked move; ACTION_UP uses these, not the
     * lift position, to find the tapped value.
     */
    private var mLastTouchX = 0f
    private var mLastTouchY = 0f
    /**
     * Screen-coordinate baseline from which each single-finger move measures its pan delta.
     */
    private var mLastRawX = 0f
    private var mLastRawY = 0f
    /**
     * Pinch focus baseline; onDraw also uses it as the scale pivot once no pinch is in progress.
     */
    private var mLastGestureX = 0f
    private var mLastGestureY = 0f
    /**
     * Accumulated pan offset, in pixels, applied both as view translation and as a canvas
     * translate.
     */
    private var mPositionX = 0f
    private var mPositionY = 0f
    private var containerButtonsWidth = 0f
    private var containerButtonsHeight = 0f
    /**
     * Integer copies of the button container size, used only for the pan limits.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Kept between 1 and 4 by ScaleListener.
     */
    private var mScaleFactor = 1.0f
    /**
     * Cleared by ACTION_DOWN and set by ACTION_POINTER_DOWN, so a gesture that ever used two
     * fingers never counts as a tap.
     */
    private var secondPointerDown = false
    private val invalidPointerId = -1
    private var mActivePointerID = 0
    /**
     * Picks the marker size in plotArrow.
     */
    private var forGrouping = false
    private var relativeLayoutArrowPlots: RelativeLayout? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // No pointer is tracked until the first ACTION_DOWN.
        mActivePointerID = invalidPointerId
        relativeLayoutArrowPlots = RelativeLayout(getContext())
        binding = ViewTargetButtonsBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        mScaleGestureDetector = ScaleGestureDetector(context, ScaleListener())
        relativeLayoutArrowPlots!!.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        relativeLayoutArrowPlots!!.setPadding(0, 0, 0, 0)
        // Added after the inflated buttons, so the markers are drawn on top of them.
        addView(relativeLayoutArrowPlots)
    }


    fun updateListenerAndKeyboardValues(
        listener: TargetKeyboardContainerViewListener,
        keyboardValues: List<ArrowValue>, containerButtonsWidth: Float,
        containerButtonsHeight: Float,
        maxArrowValue: Int,
        roundType: String,
        forGrouping: Boolean
    ) {
        this.listener = listener
        this.containerButtonsWidth = containerButtonsWidth
        this.containerButtonsHeight = containerButtonsHeight
        this.forGrouping = forGrouping
        binding.targetButtonsView.updateListenerAndKeyboardValues(
            this,
            keyboardValues,
            containerButtonsWidth,
            containerButtonsHeight,
            maxArrowValue,
            roundType
        )
        // Truncated toward zero, so a width of 799.9f gives 799.
        viewWidth = containerButtonsWidth.toInt()
        viewHeight = containerButtonsHeight.toInt()
    }

    /**
     * Left empty; the value sent to the listener comes from this view's own ACTION_UP handling.
     */
    override fun onTargetButtonValueSelected(
        arrowValue: ArrowValue,
        x: Float,
        y: Float,
        scaleFactor: Float
    ) {
    }

    /**
     * Returning true for every event keeps the whole gesture stream coming to this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees each event first, so isInProgress and focusX/focusY are current when
        // the branches below read them.
        mScaleGestureDetector?.onTouchEvent(event)
        val action = event.action
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                secondPointerDown = false
                mLastTouchX = event.x
                mLastTouchY = event.y
                mLastRawX = event.rawX
                mLastRawY = event.rawY
                mActivePointerID = event.getPointerId(0)
                Log.d(TAG, "ALEX: ACTION_DOWN$mActivePointerID")
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // The focus at the moment the second finger lands becomes the start point for
                // focus deltas during the pinch.
                mLastGestureX = mScaleGestureDetector!!.focusX
                mLastGestureY = mScaleGestureDetector!!.focusY
                secondPointerDown = true
            }
            MotionEvent.ACTION_MOVE -> {
                // While pinching, the pan follows the movement of the focus point, and no pan
                // limit is applied in this branch.
                if (mScaleGestureDetector!!.isInProgress) {
                    val focusX = mScaleGestureDetector!!.focusX
                    val focusY = mScaleGestureDetector!!.focusY
                    mPositionX += focusX - mLastGestureX
                    mPositionY += focusY - mLastGestureY
                    invalidate()
                    mLastGestureX = focusX
                    mLastGestureY = focusY
                    // Keeps the pan baseline on the finger, so a move after the pinch ends does
                    // not jump by the distance it moved during the pinch.
                    mLastRawX = event.rawX
                    mLastRawY = event.rawY
                } else {
                    Log.d(TAG, "ALEX: ACTION_MOVE$mActivePointerID")
                    // This returns -1 while the id is invalidPointerId (set in the constructor and
                    // on ACTION_CANCEL), so moves are ignored until the next ACTION_DOWN. When
                    // found, it is the gesture's first pointer, index 0, whose screen position
                    // rawX and rawY give.
                    val pointerIndex = event.findPointerIndex(mActivePointerID)
                    if (pointerIndex > -1) {
                        val x = event.getX(pointerIndex)
                        val y = event.getY(pointerIndex)
                        // Screen coordinates, since x and y are local to this view, which the
                        // pan itself moves and the zoom scales.
                        val dx = event.rawX - mLastRawX
                        val dy = event.rawY - mLastRawY
                        mPositionX += dx
                        mPositionY += dy
                        // Panning is limited to the extra area gained by zooming
                        val maxDX = (viewWidth * mScaleFactor - viewWidth) * 0.5f
                        val maxDY = (viewHeight * mScaleFactor - viewHeight) * 0.5f
                        // For example, viewWidth 1000 at scale 2 gives maxDX 500, so mPositionX
                        // stays within -500..500; at scale 1 the limit is 0 and no pan is
                        // possible.
                        if (mPositionX > maxDX) {
                            mPositionX = maxDX
                        } else if (mPositionX * -1 > maxDX) {
                            mPositionX = maxDX * -1
                        }
                        if (mPositionY > maxDY) {
                            mPositionY = maxDY
                        } else if (mPositionY * -1 > maxDY) {
                            mPositionY = maxDY * -1
                        }
                        // While the zoomed height is still below the root layout's height,
                        // vertical panning is reset to zero.
                        if (viewHeight * mScaleFactor < binding.targetButtonsRootRelativeLayout.height) {
                            mPositionY = 0f
                        }
                        invalidate()
                        mLastTouchX = x
                        mLastTouchY = y
                        mLastRawX = event.rawX
                        mLastRawY = event.rawY
                    }
                }
                // Runs after both branches, including when the pointer is not found.
                translationX = mPositionX
                translationY = mPositionY
            }
            MotionEvent.ACTION_UP -> {
                if (!secondPointerDown) {
                    // The hit test gets the current scale so the inner view can map the touch
                    // point onto its scaled buttons.
                    val arrowValue = binding.targetButtonsView.arrowValueOnTouchPoint(
                        mLastTouchX, mLastTouchY, mScaleFactor
                    )
                    if (arrowValue != null) {
                        listener.onTargetButtonValueSelected(
                            arrowValue, mLastTouchX, mLastTouchY, mScaleFactor
                        )
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // Moves are then ignored until a new ACTION_DOWN sets a real id.
                mActivePointerID = invalidPointerId
                Log.d(TAG, "ALEX: ACTION_CANCEL$mActivePointerID")
            }
        }
        return true
    }

    /**
     * Pans the canvas, then scales it about the live pinch focus, or about the last stored focus
     * once the pinch is over.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(mPositionX, mPositionY)
        if (mScaleGestureDetector!!.isInProgress) canvas.scale(
            mScaleFactor, mScaleFactor, mScaleGestureDetector!!.focusX, mScaleGestureDetector!!.focusY
        ) else canvas.scale(
            mScaleFactor,
            mScaleFactor,
            mLastGestureX,
            mLastGestureY
        )
        // restore undoes the translate and scale so later drawing is not affected.
        super.onDraw(canvas)
        canvas.restore()
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The detector's factor is the change since the previous scale event, so the factors
            // multiply. For example, 1.5 × 1.2 gives 1.8.
            mScaleFactor *= mScaleGestureDetector!!.scaleFactor
            // For example, 3.5 × 1.2 = 4.2 is cut to 4.0, and 0.9 is raised to 1.0.
            mScaleFactor = Math.max(1.0f, Math.min(mScaleFactor, 4.0f))
            scaleX = mScaleFactor
            scaleY = mScaleFactor
            invalidate()
            return true
        }
    }

    /**
     * Both x and y are multiplied by the container height. With height 800 and marker size 40, x
     * 0.5 and y 0.25 give left and top margins of 380 and 180, which centres the marker on (400,
     * 200).
     */
    private fun plotArrow(x: Float, y: Float, image: Drawable) {
        val newX = x * containerButtonsHeight
        val newY = y * containerButtonsHeight
        val markerSize =
            if (forGrouping) getResources().getDimension(R.dimen.targetface_input_view_tap_width) else getResources().getDimension(
                R.dimen.targetface_input_view_tap_edit_width
            )
        val layoutParams = LayoutParams(markerSize.toInt(), markerSize.toInt())
        val imageView = ImageView(context)
        layoutParams.setMargins(
            (newX - (markerSize / 2)).toInt(),
            (newY - (markerSize / 2)).toInt(), 0, 0
        )
        imageView.layoutParams = layoutParams
        if (forGrouping) imageView.setImageDrawable(image) else imageView.setImageDrawable(
            image
        )
        relativeLayoutArrowPlots!!.addView(imageView)
    }

    /**
     * Rebuilds the overlay from one end's values. Values with no hit point, or with a negative
     * coordinate, get no marker.
     */
    fun updateArrowPoints(currentEnd: SessionRowModel) {
        clearArrowPlots()
        for (arrowValue in currentEnd.allValues()) {
            if (arrowValue.hitPoint != null) {
                val hitPoint = arrowValue.hitPoint!!
                if (hitPoint.x > -1 && hitPoint.y > -1) {
                    val arrow = resources.getDrawable(R.drawable.arrow_point_edit)
                    plotArrow(hitPoint.x.toFloat(), hitPoint.y.toFloat(), arrow)
                }
            }
        }
    }

    /**
     * Rebuilds the overlay from every end at once and colours each marker by the archer's position
     * in archersIds.
     */
    fun updateArrowPointsForAllEnds(
        endsPoints: List<List<UserDistanceHitPoint>>,
        archersIds: List<Int>
    ) {
        clearArrowPlots()
        for (endHitPoints in endsPoints) {
            for (userHitPoint in endHitPoints) {
                val userId = userHitPoint.archerId
                val hitPoint = userHitPoint.hitPoint
                if (hitPoint.x > -1 && hitPoint.y > -1) {
                    // The Int ids are widened to Long to match archerId; an archer who is not in
                    // the list gives -1.
                    val index = archersIds.indexOfFirst { it.toLong() == userId }
                    val drawable: Drawable = arrowPoint(index)
                    plotArrow(hitPoint.x.toFloat(), hitPoint.y.toFloat(), drawable)
                }
            }
        }
    }

    fun addClusterView(clusterView: ClusterView) {
        // Added straight to this view after the overlay, so it is drawn above the markers and
        // moves and scales with the view.
        addView(clusterView)
    }

    /**
     * Positions 1, 2 and 3 map to red, blue and green. Position 0, -1 and anything above 3 fall
     * through to yellow.
     */
    private fun arrowPoint(index: Int): Drawable {
        when (index) {
            1 -> return resources.getDrawable(R.drawable.arrow_point_red)
            2 -> return resources.getDrawable(R.drawable.arrow_point_blue)
            3 -> return resources.getDrawable(R.drawable.arrow_point_green)
        }
        return resources.getDrawable(R.drawable.arrow_point_yellow)
    }

    private fun clearArrowPlots() {
        // Removes only the marker images; the buttons and any cluster views stay.
        relativeLayoutArrowPlots!!.removeAllViews()
    }

    /**
     * Implemented by the owner to receive the picked value, the local touch point and the zoom in
     * effect at the tap.
     */
    interface TargetKeyboardContainerViewListener {
        fun onTargetButtonValueSelected(
            arrowValue: ArrowValue,
            x: Float,
            y: Float,
            scaleFactor: Float
        )
    }

    companion object {
        private const val TAG = "TAG"
    }
}
