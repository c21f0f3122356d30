package request

/**
 * Request parameters sent as one JSON object, in the order they were added.
 */
class RequestParams : LinkedHashMap<String, Any>() {

    fun add(key: String, value: Any) {
        put(key, value)
    }
}
