package animation

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The item animator of the app's paged lists: rows slide in and out, and a row whose content
 * changes (a progress, a score) is rebound in place instead of cross-fading, so figures do not
 * flicker while pages load.
 */
class ScoreAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
