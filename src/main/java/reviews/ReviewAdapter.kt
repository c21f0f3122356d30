package reviews

/** The reviews list of the factories module, a new one to each screen that asks; a title's own reviews are shown by app.bookdetail.adapters.ReviewAdapter. */
class ReviewAdapter
