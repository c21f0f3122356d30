package animation

/**
 * The animator a screen's view model offers for the points a patron earns.
 */
class ScoreAnimator
