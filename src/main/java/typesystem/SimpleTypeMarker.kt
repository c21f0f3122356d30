/*
 * Adds no members, so a SimpleTypeMarker fits wherever a TypeConstructor does.
 */
package typesystem

interface SimpleTypeMarker : TypeConstructor
