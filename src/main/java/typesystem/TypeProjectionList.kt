/*
 * A growable list of Fascicle values that is also a Descendant.
 */
package typesystem

class TypeProjectionList(capacity: Int)
    : ArrayList<Fascicle>(capacity), Descendant
