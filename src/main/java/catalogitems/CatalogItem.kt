package catalogitems

/** A catalog section's entry; the factories module gives a new one to each screen that asks. */
class CatalogItem
