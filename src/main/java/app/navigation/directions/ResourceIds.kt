package app.navigation.directions

import es.velvitro.pichincha.R

/**
 * Styleable arrays read from Java views. Their attrs are declared in res/values/attrs_views.xml.
 */
object ResourceIds {
    @JvmField
    val PhysicalView: IntArray = R.styleable.PhysicalView
}
