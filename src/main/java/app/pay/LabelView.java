/*
 * Text view that either shows styled text at once or holds a hint for later.
 */
package app.pay;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public final class LabelView extends TextView {
    /**
     * Set only by the text constructor; applyGrayStyle shows it, and it is null otherwise.
     */
    public String hintText;

    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, int textSize, int textColor, String text) {
        super(context);
        this.setTextSize(ScreenInfo.adjustForScreen(textSize));
        this.setTextColor(textColor);
        this.setText(text);
    }

    /**
     * Stores the text without displaying it; nothing is shown until applyGrayStyle is called.
     */
    public LabelView(Context context, String text) {
        super(context);
        this.hintText = text;
    }

    /**
     * Replaces any hint with the message in black, keeping the current text size.
     */
    public final void showMessage(String message) {
        this.setText(message);
        this.setTextColor(Color.BLACK);
    }

    public final void applyGrayStyle() {
        this.setTextColor(Color.rgb(137, 137, 137));
        this.setTextSize(12.0F);
        this.setText(this.hintText);
    }
}
