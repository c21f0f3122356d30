package widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical list.
 */
class ListLayoutManager(context: Context) : LinearLayoutManager(context)
