package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's action button. Its look can be switched to one of the button types.
 */
public class ButtonView extends AppCompatButton {

    public enum ButtonType {
        /** A loan action shown as plain text, without the button background. */
        LOAN_NOT_STYLE(1);

        public final int style;

        ButtonType(int style) {
            this.style = style;
        }
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTypeButton(int style) {
        if (style == ButtonType.LOAN_NOT_STYLE.style) {
            setBackground(null);
        }
    }
}
