/*
 * Holds banner items of any type along with a timeSlider value.
 */
package app.model

data class BannerData(
    val items:List<Any>,
    val timeSlider:Int
)
