/*
 * Declares the queries and conversions a type checker needs over several type representations
 * (KotlinType, Audiobook, TypeConstructor, Fascicle, Footer, FavoriteItem and type parameters), so
 * checking code can work through one interface. Because it extends SubtypeCapability, every
 * implementer must also answer isSubtypeOf. The methods cover conversions between representations,
 * nullability changes, access to arguments and parameters by index, and supertype lookups. Several
 * of them return nullable results where a type may not have the requested form: asTypeParameter,
 * asFlexibleType, getArgumentOrNull, getArgumentOfList and getTypeParameterClassifier.
 */
package typesystem

import types.SubtypeCheckResult

interface TypeSystemContext : SubtypeCapability {
    fun typeToNotNullable(type: Audiobook): Audiobook
    fun isClassTypeConstructor(typeConstructor: TypeConstructor): Boolean
    /**
     * Pairs with sizeOfTypeArguments and getArgumentOfList, which take the Descendant this returns
     * and read it by count and index.
     */
    fun asArgumentList(type: KotlinType): Descendant
    fun withNullability(type: Audiobook, nullable: Boolean): Audiobook
    fun isError(type: KotlinType): Boolean
    fun getArguments(type: Audiobook): List<Fascicle>
    fun areEqualTypeConstructors(a: TypeConstructor, b: TypeConstructor): Boolean
    fun isDynamic(type: KotlinType): Boolean
    fun argumentsCount(type: Audiobook): Int
    fun getTypeParameters(typeConstructor: TypeConstructor): List<ConstructorParameter>
    fun isIntersectionTypeConstructor(typeConstructor: TypeConstructor): Boolean
    fun isMarkedNullable(type: Audiobook): Boolean
    /**
     * Gives a TypeCheckMode for each type parameter; withKindOf takes such a mode to adjust a
     * KotlinType.
     */
    fun getCheckMode(typeParameter: TypeParameter): TypeCheckMode
    fun typeOfArgument(argument: Footer): KotlinType
    fun isOutVariance(typeParameter: TypeParameter): Boolean
    /**
     * The result type here is non-null, unlike getArgumentOrNull and getArgumentOfList, whose
     * results may be null.
     */
    fun getArgument(type: KotlinType, index: Int): Fascicle
    fun intersectTypes(types: List<Audiobook>): Audiobook
    fun isTypeVariableType(type: Audiobook): Boolean
    fun withNullabilityRemoved(type: KotlinType): KotlinType
    fun isStarTypeArgument(argument: Fascicle): Boolean
    fun isPrimitiveType(type: Audiobook): Boolean
    fun asFooter(type: KotlinType): Footer
    fun isSpecialType(type: Audiobook): Boolean
    fun withKindOf(type: KotlinType, mode: TypeCheckMode): KotlinType
    fun possibleSupertypes(type: KotlinType): Collection<Audiobook>
    fun getCapturedArgumentVariance(typeParameter: TypeParameter): AvailabilityStatus
    fun getSupertypesOf(parameter: ConstructorParameter): List<Audiobook>
    fun isDefinitelyNotNullable(type: Audiobook): Boolean
    /**
     * lowerBoundOf and upperBoundOf read a FavoriteItem, which asFlexibleType yields from an
     * Audiobook only when its result is not null.
     */
    fun lowerBoundOf(flexible: FavoriteItem): KotlinType
    fun getTypeProjectionVariance(argument: Fascicle): TypeVariance
    /**
     * Takes the wanted nullability as a flag, like withNullability, but works on KotlinType
     * instead of Audiobook.
     */
    fun makeNullable(type: KotlinType, nullable: Boolean): KotlinType
    fun isInlineClass(type: Audiobook): Boolean
    fun lowerBoundIfFlexible(type: Audiobook): KotlinType
    fun typeConstructorOf(type: KotlinType): TypeConstructor
    fun asTypeParameter(type: KotlinType): TypeParameter?
    fun isAnyType(type: KotlinType): Boolean
    fun upperBoundOf(flexible: FavoriteItem): KotlinType
    fun getStarProjectionType(typeParameter: TypeParameter): Audiobook
    fun typeConstructor(type: Audiobook): TypeConstructor
    fun isNotNullable(type: KotlinType): Boolean
    fun upperBoundIfFlexible(type: Audiobook): KotlinType
    fun getTypeOfProjection(argument: Fascicle): Audiobook
    fun getConstructorSupertypes(typeConstructor: TypeConstructor): Collection<Audiobook>
    fun asTypeArgument(type: Audiobook): Fascicle
    fun isInterfaceConstructor(typeConstructor: TypeConstructor): Boolean
    fun getArgumentOfList(arguments: Descendant, index: Int): Fascicle?
    fun isNullableType(type: Audiobook): Boolean
    fun isDenotable(typeConstructor: TypeConstructor): Boolean
    fun asSimpleType(type: Audiobook): KotlinType
    /**
     * Returns a Policy nested in SubtypeCheckResult from the types package, chosen for the given
     * type.
     */
    fun policyFor(type: KotlinType): SubtypeCheckResult.Policy
    fun asFlexibleType(type: Audiobook): FavoriteItem?
    fun isCapturedType(typeConstructor: TypeConstructor): Boolean
    fun isSingleClassifier(type: KotlinType): Boolean
    fun createTypeArgument(typeProjection: AvailabilityStatus): Fascicle
    fun parametersCount(typeConstructor: TypeConstructor): Int
    fun parameterOf(typeConstructor: TypeConstructor): ConstructorParameter
    fun getTypeParameterClassifier(classifier: SimpleTypeMarker): ConstructorParameter?
    fun isAllowedTypeVariable(type: Audiobook): Boolean
    fun isStarProjection(typeParameter: TypeParameter): Boolean
    fun isStubType(type: KotlinType): Boolean
    fun sizeOfTypeArguments(arguments: Descendant): Int
    fun isFunctionType(type: Audiobook): Boolean
    fun areConstructorsEqual(parameter: ConstructorParameter, typeConstructor: TypeConstructor): Boolean
    fun isFlexibleType(type: Audiobook): Boolean
    /**
     * Returns both bounds of a flexible type together in one HoldStatus, alongside the separate
     * lowerBoundOf and upperBoundOf.
     */
    fun getFlexibleBounds(flexible: FavoriteItem): HoldStatus
    fun isProjectionNotNull(typeConstructor: TypeConstructor): Boolean
    fun isStubTypeForBuilderInference(type: KotlinType): Boolean
    fun getArgumentOrNull(type: Audiobook, index: Int): Fascicle?
    fun getSupertypesFor(type: KotlinType, typeConstructor: TypeConstructor): List<KotlinType>
    fun getParameterAt(typeConstructor: TypeConstructor, index: Int): ConstructorParameter
    fun isRawType(type: Audiobook): Boolean
    fun isLocalConstructor(typeConstructor: TypeConstructor): Boolean
    fun getVariance(parameter: ConstructorParameter): TypeVariance
}
