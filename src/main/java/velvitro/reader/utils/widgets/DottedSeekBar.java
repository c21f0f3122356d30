package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The seek bar of the audio player.
 */
public class DottedSeekBar extends AppCompatSeekBar {

    public DottedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
