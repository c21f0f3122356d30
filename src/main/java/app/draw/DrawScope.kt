package app.draw

import g0.m_2
import h0.k_2
import h1.d_2
import h1.e_2
import h1.o_2

class DrawScope : e_2{

    data class DrawParams(
        /**
         * Density of the current drawing environment
         */
        var density: e_2 = defaultDensity,

        /**
         * LayoutDirection of the current drawing environment
         */
        var layoutDirection: o_2 = o_2.Ltr,

        /**
         * [k_2] primitives used to power the drawing operations
         */
        var canvas: k_2  = UnsupportedCanvas(),

        /**
         * The dimensions of the drawing environment
         */
        var size: m_2 = m_2.a.b(),
    )

    val drawParams: DrawParams = DrawParams()

    private val drawContext: DrawContext = object : DrawContext {
        private val drawScope: DrawScopeDelegate = createDrawScope(
            this
        )

    }

    override fun B(f: Float): Float = d_2.b(this, f)

    override fun I(j: Long): Long = d_2.c(this, j)

    override fun J(j: Long): Float = d_2.a(this, j)

    override fun getDensity(): Float = drawParams.density.getDensity()

    override fun x(): Float = drawParams.density.x()
}
