package velriria

/** The items of an options dialog; the factories module gives a new one to each screen that asks. */
class DialogItemsAdapter
