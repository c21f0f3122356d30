package statistics

import app.repository.StatisticsRepository

/**
 * The patron's reading statistics, one entry per kind of resource (e-books, audiobooks, videos,
 * courses).
 */
class GetStatistics(private val repository: StatisticsRepository) {
    suspend operator fun invoke() = repository.getStatistics()
}
