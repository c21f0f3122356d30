/*
 * Implements k_2 as a canvas that refuses to draw. Every override but one throws
 * UnsupportedOperationException, so any drawing through a DrawParams that still holds its default
 * canvas fails until a working k_2 is assigned.
 */
package app.draw

import g0.i_2
import h0.a0_2
import h0.c0_2
import h0.j_2
import h0.k_2

internal class UnsupportedCanvas : k_2 {
    override fun b() {
        throw UnsupportedOperationException()
    }

    override fun c() {
        throw UnsupportedOperationException()
    }

    override fun d(matrix: FloatArray) {
        throw UnsupportedOperationException()
    }

    override fun f(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        throw UnsupportedOperationException()
    }

    override fun g(x: Float, y: Float) {
        throw UnsupportedOperationException()
    }

    override fun j() {
        throw UnsupportedOperationException()
    }

    /**
     * This is the only override that does not throw directly: it passes this instance, the image
     * and the paint to j_2.a.
     */
    override fun a(image: i_2, paint: a0_2) {
        j_2.a(this, image, paint)
    }

    override fun e(left: Float, top: Float, right: Float, bottom: Float, paint: a0_2) {
        throw UnsupportedOperationException()
    }

    override fun h() {
        throw UnsupportedOperationException()
    }

    override fun i(path: c0_2, clipOp: Int) {
        throw UnsupportedOperationException()
    }
}
