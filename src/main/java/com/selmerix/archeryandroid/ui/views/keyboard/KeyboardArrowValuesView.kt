/*
 * Builds an on-screen keyboard for entering arrow scores, either as a grid of score buttons or as
 * a tappable target face with back and next buttons beneath it. The caller must call
 * updateListenerAndLayout first: it stores the listener, values and screen width, then builds one
 * of the two layouts inside the inflated container. Button taps go through onClick, and target
 * taps come back from TargetKeyboardContainerView through onTargetButtonValueSelected, which adds
 * a normalized hit point. Both paths end in KeyboardListener.onKeyboardValueSelected. A pinch
 * gesture scales the whole view between 1x and 4x, and updateAverageAndTotal and updateArrowPoints
 * refresh the display later.
 */
package com.selmerix.archeryandroid.ui.views.keyboard

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.ViewKeyboardArrowValuesBinding
import com.selmerix.archeryandroid.db.ArrowValue
import com.selmerix.archeryandroid.db.HitPoint
import com.selmerix.archeryandroid.extensions.isColorDark
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.SessionRowModel
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.ArrowInputType
import com.selmerix.archeryandroid.utils.Common

/**
 * Acts as its own click listener for every KeyboardKey it creates and as the callback target of
 * the embedded target-face view, so both input modes report through the same KeyboardListener.
 */
class KeyboardArrowValuesView : LinearLayout, View.OnClickListener, TargetKeyboardContainerView.TargetKeyboardContainerViewListener {
  private lateinit var binding: ViewKeyboardArrowValuesBinding
  /**
   * Set only in updateListenerAndLayout, so the timer button and key clicks must not fire before
   * that call or the lateinit access throws.
   */
  private lateinit var listener: KeyboardListener
  private lateinit var keyboardValues: List<ArrowValue>
  private var scaleGestureDetector: ScaleGestureDetector? = null
  /**
   * These three views are created once per instance, and updateTargetFaceLayout nests them as
   * target view, then button holder, then vertical row.
   */
  private var linearLayoutRowTargetFace: LinearLayout = LinearLayout(context)
  private var relativeLayoutButtons: RelativeLayout = RelativeLayout(context)
  private val targetKeyboardContainerView: TargetKeyboardContainerView = TargetKeyboardContainerView(context)
  private var arrowInputType: ArrowInputType = ArrowInputType.ARROWVALUES
  private var targetButtons: ArrayList<KeyboardKey> = ArrayList()
  /**
   * Accumulated pinch zoom, kept within 1.0 to 4.0 by ScaleListener and applied to scaleX and
   * scaleY.
   */
  private var scaleFactor = 1.0f
  /**
   * Stays at -1 until updateListenerAndLayout stores the real width, which
   * onTargetButtonValueSelected later uses to recompute the target size.
   */
  private var screenWidth = -1

  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    binding = ViewKeyboardArrowValuesBinding.inflate(LayoutInflater.from(context), this, true)

    binding.btnTimer.setOnClickListener { listener.onKeyboardTimerSelected() }
    // scaling of whole layout if needed
    scaleGestureDetector = ScaleGestureDetector(context, ScaleListener())
  }

  /**
   * Always returns true so the view keeps receiving the rest of the gesture after ACTION_DOWN,
   * which the scale detector needs in order to see a pinch.
   */
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    if (event != null) {
      scaleGestureDetector!!.onTouchEvent(event)
    }
    return true
  }

  private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
      // Multiplies the running factor by this event's incremental factor, for example 1.5 × 1.2 =
      // 1.8; the next line clamps it, so 3.5 × 1.5 = 5.25 becomes 4.0 and 0.8 becomes 1.0.
      scaleFactor *= scaleGestureDetector!!.scaleFactor

      // Don't let the object get too small or too large.
      scaleFactor = Math.max(1f, Math.min(scaleFactor, 4.0f))
      // Scales this whole view, including both keyboard modes and the average and total labels.
      scaleX = scaleFactor
      scaleY = scaleFactor
      return true
    }
  }

  /**
   * The input type is stored and also decides which layout is built, so each instance gets either
   * the target face or the button grid from one call.
   */
  fun updateListenerAndLayout(
    listener: KeyboardListener,
    keyboardValues: List<ArrowValue>,
    roundType: String,
    maxArrowValue: Int,
    screenWidth: Int,
    arrowInputType: ArrowInputType
  ) {
    this.listener = listener
    this.keyboardValues = keyboardValues
    this.screenWidth = screenWidth
    this.arrowInputType = arrowInputType

    if (arrowInputType == ArrowInputType.TARGETFACE) {
      updateTargetFaceLayout(keyboardValues, roundType, maxArrowValue, screenWidth)
    } else {
      updateKeyboardLayout(keyboardValues, roundType, maxArrowValue, screenWidth)
    }
  }

  /**
   * Recolors only gradient, shape and color drawables in place, and leaves any other drawable type
   * unchanged.
   */
  fun Drawable.overrideColor(colorInt: Int) {
    when (this) {
      is GradientDrawable -> setColor(colorInt)
      is ShapeDrawable -> paint.color = colorInt
      is ColorDrawable -> color = colorInt
    }
  }

  // returns size of keyboard
  private fun targetKeyboardSize(screenWidth: Int): Pair<Float, Float> {
    // The target area is the full screen width by the holder height minus the button strip; for
    // example, a holder of 300 and a strip of 60 give 240.
    val targetFaceInputHolderViewSize = resources.getDimension(R.dimen.targetface_input_view_height)
    val targetFaceInputButtonsViewSize = resources.getDimension(R.dimen.targetface_input_view_buttons_height)
    return screenWidth.toFloat() to targetFaceInputHolderViewSize - targetFaceInputButtonsViewSize
  }

  private fun updateTargetFaceLayout(keyboardValues: List<ArrowValue>, roundType: String, maxArrowValue: Int, screenWidth: Int) {
    val spacing = Common.convertToDp(4f)
    val targetFaceInputHolderViewSize = resources.getDimension(R.dimen.targetface_input_view_height)
    binding.containerKeyboardLinearLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, targetFaceInputHolderViewSize.toInt())
    linearLayoutRowTargetFace.orientation = VERTICAL
    linearLayoutRowTargetFace.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, targetFaceInputHolderViewSize.toInt())

    // <-- button
    val back = KeyboardKey(context)
    back.text = ""
    back.arrowValue.arrowDisplayName = "<-"
    back.setOnClickListener(this)
    back.setBackgroundResource(R.drawable.rounded_corner_keyboard_button_back)

    val buttonBgOther = context.resources.getDrawable(R.drawable.rounded_corner_keyboard_button_back)
    // mutate() gives this drawable its own state, so the primary-color tint does not spread to
    // other users of the same resource; this tinted copy replaces the background set just above.
    buttonBgOther.mutate().setColorFilter(context.resources.getColor(R.color.primary), PorterDuff.Mode.SRC_IN)
    back.background = buttonBgOther

    // Next End button
    val next = KeyboardKey(context)
    next.text = "Next End"
    next.setTextColor(resources.getColor(R.color.primary))
    next.maxLines = 2
    next.arrowValue.arrowDisplayName = "->"
    next.setOnClickListener(this)
    next.setBackgroundResource(R.drawable.rounded_corner_keyboard_button_next)

    // view with target keyboard and buttons
    // Add layout for buttons
    val layoutButtonsOriginalSize = resources.getDimension(R.dimen.targetface_input_view_buttons_height)
    val (originalSizeX, originalSizeY) = targetKeyboardSize(screenWidth)

    relativeLayoutButtons.layoutParams = RelativeLayout.LayoutParams(originalSizeX.toInt(), originalSizeY.toInt())
    // Left padding pushes a square of side originalSizeY to the middle; for example, width 1080
    // and height 240 give (1080 − 240) / 2 = 420.
    val leftPadding = ((originalSizeX - originalSizeY) / 2).toInt()
    relativeLayoutButtons.setPadding(leftPadding, 0, 0, 0)

    targetKeyboardContainerView.layoutParams = ConstraintLayout.LayoutParams(originalSizeX.toInt(), originalSizeY.toInt())
    relativeLayoutButtons.addView(targetKeyboardContainerView)
    // Passing this as listener routes target taps back to onTargetButtonValueSelected with the
    // same size figures that are later used for normalizing.
    targetKeyboardContainerView.updateListenerAndKeyboardValues(this, keyboardValues, originalSizeX, originalSizeY, maxArrowValue, roundType, false)
    linearLayoutRowTargetFace.addView(relativeLayoutButtons)

    // add back and next buttons to first layout
    val buttonSize = Common.convertToDp(100f)
    val buttonHeight = Common.convertToDp(44f)
    val buttonLayoutMargin = Common.convertToDp(2f)
    val buttonsParentLayout = LinearLayout(context)
    buttonsParentLayout.orientation = HORIZONTAL
    // Right gravity puts back and next at the right end of the strip under the target.
    buttonsParentLayout.gravity = Gravity.RIGHT
    buttonsParentLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, layoutButtonsOriginalSize.toInt())

    var layoutParams = LinearLayout.LayoutParams(buttonSize.toInt(), buttonHeight.toInt())
    layoutParams.setMargins(spacing.toInt(), buttonLayoutMargin.toInt(), spacing.toInt(), buttonLayoutMargin.toInt())
    back.layoutParams = layoutParams
    back.x = 0f
    back.y = 0f
    buttonsParentLayout.addView(back)

    layoutParams = LinearLayout.LayoutParams(buttonSize.toInt(), buttonHeight.toInt())
    layoutParams.setMargins(buttonLayoutMargin.toInt(), buttonLayoutMargin.toInt(), spacing.toInt(), buttonLayoutMargin.toInt())
    next.layoutParams = layoutParams
    next.x = 0f
    next.y = 0f
    buttonsParentLayout.addView(next)

    linearLayoutRowTargetFace.addView(buttonsParentLayout)

    // final view with target keyboard
    binding.containerKeyboardLinearLayout.addView(linearLayoutRowTargetFace)

    // hide average and total
    if (!AppPreferences.settingsAveragesAndTotalsToShow) {
      binding.averageTextView.visibility = View.INVISIBLE
      binding.totalTextView.visibility = View.INVISIBLE
    }
  }

  private fun updateKeyboardLayout(keyboardValues: List<ArrowValue>, roundType: String, maxArrowValue: Int, screenWidth: Int) {
    val spacing = Common.convertToDp(4f).toInt()
    // Ceiling division of the value count by four buttons per row; 10 values give 2 + 1 = 3 rows,
    // and 8 give exactly 2.
    val rows = keyboardValues.size / 4 + if (keyboardValues.size % 4 == 0) 0 else 1
    // Five columns with six gaps: four score buttons plus one column for back or next; for
    // example, 1080 px and spacing 8 give (1080 − 48) / 5 = 206.
    val arrowButtonWidth = (screenWidth - spacing * 6) / 5
    // Splits the keyboard height across rows after one top gap per row and one extra; for example,
    // 400 with 3 rows and spacing 8 gives (400 − 32) / 3 ≈ 122.7.
    var arrowButtonHeight = (resources.getDimension(R.dimen.keyboard_input_view_height) - (rows + 1) * spacing) / rows

    var parentLayout = LinearLayout(context)
    parentLayout.orientation = HORIZONTAL
    // Each row is one button high plus the button's top margin.
    parentLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, arrowButtonHeight.toInt() + spacing)
    binding.containerKeyboardLinearLayout.addView(parentLayout)

    // first button for previous value
    val back = KeyboardKey(context)
    back.text = ""
    back.arrowValue.arrowDisplayName = "<-"
    back.setOnClickListener(this)
    back.setBackgroundResource(R.drawable.rounded_corner_keyboard_button_back)

    val buttonBgOther = context.resources.getDrawable(R.drawable.rounded_corner_keyboard_button_back)
    buttonBgOther.mutate().setColorFilter(context.resources.getColor(R.color.primary), PorterDuff.Mode.SRC_IN)
    back.background = buttonBgOther

    // next button
    val next = KeyboardKey(context)
    next.text = "Next End"
    next.setTextColor(resources.getColor(R.color.primary))
    next.maxLines = 2
    next.arrowValue.arrowDisplayName = "->"
    next.setOnClickListener(this)
    next.isAllCaps = false
    next.setBackgroundResource(R.drawable.rounded_corner_keyboard_button_next)

    // arrow value buttons, four per row
    var isBackButtonPlaced = false
    var isNextButtonPlaced = false
    // Each value becomes a KeyboardKey that carries its ArrowValue, so onClick can report it
    // directly.
    keyboardValues.forEachIndexed { index, arrowValue ->
      val currKeyboardButton = KeyboardKey(context)
      currKeyboardButton.arrowValue = arrowValue
      val layoutParams = LinearLayout.LayoutParams(arrowButtonWidth, arrowButtonHeight.toInt())
      layoutParams.setMargins(spacing, spacing, 0, 0)
      currKeyboardButton.layoutParams = layoutParams
      currKeyboardButton.x = 0f
      currKeyboardButton.y = 0f
      currKeyboardButton.text = arrowValue.arrowDisplayName
      currKeyboardButton.setOnClickListener(this)

      val arrowColor = ArcheryCalculations.colorForArrow(arrowValue.arrowDisplayName, maxArrowValue, roundType)
      val buttonBg = context.resources.getDrawable(R.drawable.rounded_corner_keyboard_button)
      // Tints a mutated copy of the shared rounded background with the score's color from
      // ArcheryCalculations, so buttons do not recolor each other.
      buttonBg.mutate().setColorFilter(context.resources.getColor(arrowColor), PorterDuff.Mode.SRC_IN)
      currKeyboardButton.background = buttonBg
      parentLayout.addView(currKeyboardButton)
      // white text on dark background, black otherwise
      if (resources.getColor(arrowColor).isColorDark()) {
        currKeyboardButton.setTextColor(Color.WHITE)
      } else {
        currKeyboardButton.setTextColor(Color.BLACK)
      }

      // at the end of each full row place the back and next buttons
      if ((index + 1) % 4 == 0) {
        if (!isBackButtonPlaced) {
          // with one row both buttons go here, otherwise only the back button
          if (rows == 1) {
            // back button
            val subLayout = LinearLayout(context)
            subLayout.orientation = VERTICAL
            subLayout.layoutParams = LayoutParams(arrowButtonWidth + spacing, arrowButtonHeight.toInt() + spacing)
            // Half the row height for each stacked button.
            val buttonHeight = (arrowButtonHeight / 2).toInt()
            var layoutParams = LinearLayout.LayoutParams(arrowButtonWidth, buttonHeight)
            layoutParams.setMargins(spacing, spacing, 0, 0)
            back.layoutParams = layoutParams
            back.x = 0f
            back.y = 0f
            subLayout.addView(back)
            // next button
            layoutParams = LinearLayout.LayoutParams(arrowButtonWidth, buttonHeight)
            layoutParams.setMargins(spacing, spacing, 0, 0)
            next.layoutParams = layoutParams
            next.x = 0f
            next.y = 0f
            subLayout.addView(next)
            // add subviews as a child
            parentLayout.addView(subLayout)
            isNextButtonPlaced = true
          } else {
            // just back button here
            val layoutParams = LinearLayout.LayoutParams(arrowButtonWidth, arrowButtonHeight.toInt())
            layoutParams.setMargins(spacing, spacing, 0, 0)
            back.layoutParams = layoutParams
            back.x = 0f
            back.y = 0f
            parentLayout.addView(back)
          }
          isBackButtonPlaced = true
        } else if (!isNextButtonPlaced) {
          // add next button here
          val layoutParams = LinearLayout.LayoutParams(arrowButtonWidth, arrowButtonHeight.toInt())
          layoutParams.setMargins(spacing, spacing, 0, 0)
          next.layoutParams = layoutParams
          next.x = 0f
          next.y = 0f
          parentLayout.addView(next)
          isNextButtonPlaced = true
        }
        // A fresh row is added after every full row, even when no values remain for it.
        parentLayout = LinearLayout(context)
        parentLayout.orientation = HORIZONTAL
        parentLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, arrowButtonHeight.toInt() + spacing)
        binding.containerKeyboardLinearLayout.addView(parentLayout)
      }
    }
    // Reached only with fewer than four values, where no row filled; back then follows the values
    // in the same partial row.
    if (!isBackButtonPlaced) {
      val layoutParams = LinearLayout.LayoutParams(arrowButtonWidth, arrowButtonHeight.toInt())
      layoutParams.setMargins(spacing, spacing, 0, 0)
      back.layoutParams = layoutParams
      back.x = 0f
      back.y = 0f
      parentLayout.addView(back)
    }

    // Halves the height only for the next button placed below, so with a single row it matches the
    // stacked half-height buttons.
    if (rows == 1) {
      arrowButtonHeight /= 2
    }
    // right next button
    if (!isNextButtonPlaced) {
      // Reached when the last row is partial and next is not yet placed; for example, 6 values
      // leave 6 % 4 = 2 empty slots, so x moves next right by 2 × (width + spacing) into the fifth
      // column.
      val emptySlotsInRow = 4 - keyboardValues.size % 4
      val layoutParams = LinearLayout.LayoutParams(arrowButtonWidth, arrowButtonHeight.toInt())
      layoutParams.setMargins(spacing, spacing, 0, 0)
      next.layoutParams = layoutParams
      next.x = (emptySlotsInRow * arrowButtonWidth + spacing * emptySlotsInRow).toFloat()
      next.y = 0f
      parentLayout.addView(next)
    }
    // hide average and total
    if (!AppPreferences.settingsAveragesAndTotalsToShow) {
      binding.averageTextView.visibility = View.INVISIBLE
      binding.totalTextView.visibility = View.INVISIBLE
    }
  }

  /**
   * averageColor is a color resource id resolved by getColor, and the average prints with Kotlin's
   * default Double formatting.
   */
  fun updateAverageAndTotal(average: Double, total: Int, averageColor: Int) {
    binding.averageTextView.text = "Average: $average"
    binding.totalTextView.text = "Total: $total"
    // set background color to average text
    val buttonBg = context.resources.getDrawable(R.drawable.rounded_corner_gold)
    buttonBg.mutate().setColorFilter(context.resources.getColor(averageColor), PorterDuff.Mode.SRC_IN)
    binding.averageTextView.background = buttonBg
    // Picks white or black text for contrast against the tinted background, as the score buttons
    // do.
    if (resources.getColor(averageColor).isColorDark()) {
      binding.averageTextView.setTextColor(Color.WHITE)
    } else {
      binding.averageTextView.setTextColor(Color.BLACK)
    }
  }

  fun updateArrowPoints(currentEnd: SessionRowModel) {
    // Passes the end's data to the target view; only the target-face mode shows it.
    targetKeyboardContainerView.updateArrowPoints(currentEnd)
  }

  interface KeyboardListener {
    fun onKeyboardValueSelected(arrowValue: ArrowValue)
    fun onKeyboardTimerSelected()
  }

  override fun onClick(view: View?) {
    // In this code, only KeyboardKey instances register this listener, which makes the cast hold;
    // back and next report their "<-" and "->" display names.
    listener.onKeyboardValueSelected((view as KeyboardKey).arrowValue)
  }

  /**
   * Recomputes the target area from the stored screen width, so it relies on
   * updateListenerAndLayout having set screenWidth.
   */
  override fun onTargetButtonValueSelected(arrowValue: ArrowValue, x: Float, y: Float, scaleFactor: Float) {
    // calculate normalized coordinates (x,y) from whole target view, which is without buttons
    val (originalSizeX, originalSizeY) = targetKeyboardSize(screenWidth)
    val width = originalSizeX.toDouble()
    val height = originalSizeY.toDouble()
    // Divides both x and y by the target height, so a tap at (120, 60) on a 240-high target gives
    // (0.5, 0.25); width and scaleFactor are only logged.
    arrowValue.hitPoint = HitPoint(x / height, y / height)
    listener.onKeyboardValueSelected(arrowValue)
    Log.d("ROBIN", "KeyboardArrowValuesView e.x: " + x + " e.y: " + y + ", scaleFactor: " + scaleFactor + ", width: " + width)
  }
}
