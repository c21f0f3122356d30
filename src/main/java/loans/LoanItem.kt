package loans

/** A loan's entry of a list; the factories module gives a new one to each screen that asks. */
class LoanItem
