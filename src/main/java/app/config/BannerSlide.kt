package app.config

/**
 * A slide of the catalog's banner.
 */
interface BannerSlide
