package com.selmerix.archeryandroid.extensions

import android.content.Context
import android.graphics.Point
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.selmerix.archeryandroid.db.ArrowValue
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Fragment.replaceChildFragment(fragment: Fragment, frameId: Int) {
    childFragmentManager.beginTransaction().replace(frameId, fragment).commit()
}

fun Fragment.hideKeyboard() {
    view?.let {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

/**
 * The size of the activity's window in pixels: x is the width and y the height.
 */
fun Fragment.windowSize(): Point {
    val size = Point()
    requireActivity().windowManager.defaultDisplay.getSize(size)
    return size
}

/**
 * Sizes the dialog's window to the given fractions of the activity's window.
 */
fun DialogFragment.setSize(widthPercent: Double, heightPercent: Double) {
    val size = windowSize()
    dialog?.window?.setLayout((size.x * widthPercent).toInt(), (size.y * heightPercent).toInt())
}

fun TextView.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged(editable.toString())
        }
    })
}

fun Int.isColorDark(): Boolean {
    return ColorUtils.calculateLuminance(this) < 0.5
}

fun Date.toString(format: String): String {
    return SimpleDateFormat(format, Locale.getDefault()).format(this)
}

fun Date.addMonths(months: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(Calendar.MONTH, months)
    return calendar.time
}

/**
 * Sets the value to itself, so observers see a change made inside the held object.
 */
fun <T> MutableLiveData<T>.notifyObserver() {
    value = value
}

/**
 * A new ArrowValue with the same fields; the hitPoint object is shared.
 */
fun ArrowValue.copy(): ArrowValue {
    val arrowValue = ArrowValue()
    arrowValue.id = id
    arrowValue.arrowValue = this.arrowValue
    arrowValue.arrowDisplayName = arrowDisplayName
    arrowValue.allowedValue = allowedValue
    arrowValue.hitPoint = hitPoint
    arrowValue.isGold = isGold
    arrowValue.rank = rank
    return arrowValue
}
