/*
 * Groups physical fascicles under one year, which is kept as text.
 */
package app.recordui

import app.catalog.PhysicalFascicle

data class PhysicalFascicleYear(
    val year: String,
    val fascicles: List<PhysicalFascicle>
)
