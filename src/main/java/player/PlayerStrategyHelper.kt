package player

/**
 * The bookshelf's link to the audio and video player's playback strategies.
 */
class PlayerStrategyHelper
