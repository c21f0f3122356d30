package resources

import es.velvitro.pichincha.R

/**
 * Styleable arrays that custom views read by index. Their attrs are declared in
 * res/values/attrs_views.xml, in index order.
 */
object Styleable {
    val RecyclerRecordsView: IntArray = R.styleable.RecyclerRecordsView
}
