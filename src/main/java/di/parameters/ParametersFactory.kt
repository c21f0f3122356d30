package di.parameters

/**
 * Each call returns a new instance backed by its own list.
 */
fun empty(): DefinitionParameters = DefinitionParameters()

/**
 * Factory to create a DefinitionParameters directly from elements
 */
fun of(vararg parameters: Any?): DefinitionParameters = DefinitionParameters(parameters.toMutableList())
