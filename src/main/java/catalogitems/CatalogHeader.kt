package catalogitems

/** A catalog section's heading; the factories module gives a new one to each screen that asks. */
class CatalogHeader
