package reviews

/** A review's entry of a list; the factories module gives a new one to each screen that asks. */
class ReviewItem
