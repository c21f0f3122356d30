package gamification

import app.repository.Fascicle

/**
 * The badges the patron has earned or is working towards.
 */
class BadgesUseCase(private val repository: Fascicle) {
    operator fun invoke() = repository.getBadges()
}
