// Stand-in for the Readium Kotlin toolkit's Publication (readium-shared 2.x); not the library's code.
package org.readium.r2.shared.publication

import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking
import org.readium.r2.shared.fetcher.Fetcher
import org.readium.r2.shared.fetcher.Resource

/** An opened publication: its [manifest], its resources through [fetcher], and its services. */
class Publication(
    val manifest: Manifest,
    private val fetcher: Fetcher,
    servicesFactories: List<(Service.Context) -> Service?> = emptyList()
) {
    val metadata: Metadata get() = manifest.metadata
    val readingOrder: List<Link> get() = manifest.readingOrder
    val resources: List<Link> get() = manifest.resources
    val tableOfContents: List<Link> get() = manifest.tableOfContents

    private val services: List<Service> =
        Service.Context(manifest, fetcher).let { context -> servicesFactories.mapNotNull { it(context) } }

    /** The resource of [link], read through the fetcher (and so through any content protection). */
    operator fun get(link: Link): Resource =
        fetcher.get((readingOrder + resources).firstOrNull { it.href == link.href.substringBefore('#') } ?: link)

    fun <T : Service> findService(serviceType: KClass<T>): T? =
        services.firstOrNull { serviceType.isInstance(it) }?.let { serviceType.javaObjectType.cast(it) }

    fun close() {
        services.forEach { it.close() }
        runBlocking { fetcher.close() }
    }

    /** A feature that a publication offers, built from its manifest and fetcher. */
    interface Service {
        class Context(val manifest: Manifest, val fetcher: Fetcher)

        fun close() {}
    }

    /** Why a publication could not be opened. */
    open class OpeningException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
        class UnsupportedFormat(message: String) : OpeningException(message)
        class ParsingFailed(cause: Throwable) : OpeningException(cause.message, cause)
    }
}
