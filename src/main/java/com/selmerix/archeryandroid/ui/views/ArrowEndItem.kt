package com.selmerix.archeryandroid.ui.views

/**
 * Simple class to represent one arrow in the recycler view
 */
class ArrowEndItem {
  // The value of an arrow
  var arrowValue = 0

  // The string to display to the user (e.g. "1", "M")
  var displayName: String = ""

  // The DB ID of the arrow value
  var arrowValueId = -1
}
