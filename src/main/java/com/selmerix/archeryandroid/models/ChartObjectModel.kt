package com.selmerix.archeryandroid.models

import java.io.Serializable

//Data class for a chart value.
data class ChartObjectModel(var xValue: String,
                            var xValueToDisplay: String,
                            var yValue: String,
                            var yValueToDisplay: String,
                            var valueColor: Int?) : Serializable {
}
