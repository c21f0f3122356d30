/*
 * Adds no members; implementers must provide all of TypeSystemContext.
 */
package typesystem

interface ExtendedTypeSystemContext : TypeSystemContext
