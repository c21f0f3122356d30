package velvitro.reader.main.model.network.response

/**
 * The stored form of the reader parameters (see ParamsConfig).
 */
class ParamsResponse
