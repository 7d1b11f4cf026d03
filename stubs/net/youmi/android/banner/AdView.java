package net.youmi.android.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Youmi banner: a plain grey strip of the banner's height that says it is one.
 */
public class AdView extends TextView {
    public AdView(Context context, AdSize size) {
        super(context);
        setText("广告位");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setHeight((int) (size.height * context.getResources().getDisplayMetrics().density + 0.5f));
    }
}
