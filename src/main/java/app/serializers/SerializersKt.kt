/*
 * Wraps kotlinx.serialization's internal built-in serializers in public functions that return
 * KSerializer, so other code can get them without importing the internal package. Scalar
 * serializers hang off each type's companion, so a caller writes Int.intSerializer(). Array
 * serializers are plain top-level functions. Every function hands back the library's shared
 * serializer object rather than building one.
 */
package app.serializers

import kotlin.time.Duration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.BooleanArraySerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.ByteArraySerializer
import kotlinx.serialization.internal.ByteSerializer
import kotlinx.serialization.internal.CharArraySerializer
import kotlinx.serialization.internal.CharSerializer
import kotlinx.serialization.internal.DoubleArraySerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.DurationSerializer
import kotlinx.serialization.internal.FloatArraySerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.IntArraySerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongArraySerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.ShortArraySerializer
import kotlinx.serialization.internal.ShortSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.UByteArraySerializer
import kotlinx.serialization.internal.UByteSerializer
import kotlinx.serialization.internal.UIntArraySerializer
import kotlinx.serialization.internal.UIntSerializer
import kotlinx.serialization.internal.ULongArraySerializer
import kotlinx.serialization.internal.ULongSerializer
import kotlinx.serialization.internal.UShortArraySerializer
import kotlinx.serialization.internal.UShortSerializer
import kotlinx.serialization.internal.UnitSerializer

import kotlinx.serialization.internal.NothingSerializer

/**
 * Declared on the Unit value itself, not on a companion, so it is called as Unit.unitSerializer().
 */
fun Unit.unitSerializer(): KSerializer<Unit> = UnitSerializer
/**
 * Extends Duration's companion, so the call reads Duration.durationSerializer().
 */
fun Duration.Companion.durationSerializer(): KSerializer<Duration> = DurationSerializer

/**
 * Array serializers take no receiver, and each is named after its element type.
 */
fun booleanArraySerializer(): KSerializer<BooleanArray> = BooleanArraySerializer
fun byteArraySerializer(): KSerializer<ByteArray> = ByteArraySerializer
fun charArraySerializer(): KSerializer<CharArray> = CharArraySerializer
fun doubleArraySerializer(): KSerializer<DoubleArray> = DoubleArraySerializer
fun floatArraySerializer(): KSerializer<FloatArray> = FloatArraySerializer
fun intArraySerializer(): KSerializer<IntArray> = IntArraySerializer
fun longArraySerializer(): KSerializer<LongArray> = LongArraySerializer
/**
 * Returns NothingSerializer typed as KSerializer<Nothing>. Since Nothing has no values, there is
 * never anything for it to encode or decode.
 */
fun objectSerializer(): KSerializer<Nothing> = NothingSerializer
fun shortArraySerializer(): KSerializer<ShortArray> = ShortArraySerializer
/**
 * UByteArray and the other unsigned array types are experimental in Kotlin, so callers may need an
 * opt-in to use these.
 */
fun uByteArraySerializer(): KSerializer<UByteArray> = UByteArraySerializer
fun uShortArraySerializer(): KSerializer<UShortArray> = UShortArraySerializer
fun uIntArraySerializer(): KSerializer<UIntArray> = UIntArraySerializer
fun uLongArraySerializer(): KSerializer<ULongArray> = ULongArraySerializer

/**
 * Primitive serializers extend each type's companion object, so Boolean.booleanSerializer() and
 * the others read like static factories.
 */
fun Boolean.Companion.booleanSerializer(): KSerializer<Boolean> = BooleanSerializer
fun Byte.Companion.byteSerializer(): KSerializer<Byte> = ByteSerializer
fun Char.Companion.charSerializer(): KSerializer<Char> = CharSerializer
fun Double.Companion.doubleSerializer(): KSerializer<Double> = DoubleSerializer
fun Float.Companion.floatSerializer(): KSerializer<Float> = FloatSerializer
fun Int.Companion.intSerializer(): KSerializer<Int> = IntSerializer
fun Long.Companion.longSerializer(): KSerializer<Long> = LongSerializer
fun Short.Companion.shortSerializer(): KSerializer<Short> = ShortSerializer
/**
 * String has a companion too, so the same pattern gives String.stringSerializer().
 */
fun String.Companion.stringSerializer(): KSerializer<String> = StringSerializer
/**
 * Unsigned types follow the same companion pattern as the signed ones.
 */
fun UInt.Companion.uIntSerializer(): KSerializer<UInt> = UIntSerializer
fun ULong.Companion.uLongSerializer(): KSerializer<ULong> = ULongSerializer
fun UShort.Companion.uShortSerializer(): KSerializer<UShort> = UShortSerializer
fun UByte.Companion.uByteSerializer(): KSerializer<UByte> = UByteSerializer
