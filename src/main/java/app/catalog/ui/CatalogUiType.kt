/*
 * Plain enumeration of five catalog display kinds, with no data attached.
 */
package app.catalog.ui

enum class CatalogUiType { INFO, LIST, EXTERNAL, RESULT, EXPERIENCE }
