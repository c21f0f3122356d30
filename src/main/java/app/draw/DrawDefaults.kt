/*
 * Provides a default density built from two 1f arguments, and a factory returning an empty
 * DrawScopeDelegate that ignores its context.
 */
package app.draw

import h1.e_2
import h1.g_2

/**
 * Default density of the drawing environment
 */
val defaultDensity : e_2 = g_2.a(
    1f,
    1f
)

fun createDrawScope(context: DrawContext): DrawScopeDelegate = newDrawScope(context)

private fun newDrawScope(context: DrawContext): DrawScopeDelegate = object : DrawScopeDelegate{}
