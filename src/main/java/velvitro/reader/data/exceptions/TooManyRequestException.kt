package velvitro.reader.data.exceptions

/**
 * The server answered 429: too many requests in a short time.
 */
class TooManyRequestException : Exception()
