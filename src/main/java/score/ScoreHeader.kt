package score

/** The heading of the points list; the factories module gives a new one to each screen that asks. */
class ScoreHeader
