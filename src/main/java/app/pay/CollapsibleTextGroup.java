/*
 * Shows a title above a list of text items, at most five at first, packed two to a line when both
 * fit in half the width. With more than five items an underlined expand button is added under the
 * list. Its ExpandClickListener calls buildItemList again with the full count and swaps the new
 * list in. Views are linked by fixed ids: 10030 for the title, 10031 for the list wrapper and
 * 10015 plus the index for each item. The context must be an Activity, since it is cast to one for
 * the screen width.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

public final class CollapsibleTextGroup extends RelativeLayout {
    private int sideMargin = 0;
    /**
     * Current list view; ExpandClickListener replaces it when the group is expanded.
     */
    ViewGroup itemContainer;
    String[] items;
    private int indent = 0;
    private int itemWidth;
    private String title;

    public CollapsibleTextGroup(Context context, String title, String[] items) {
        super(context);
        this.title = title;
        this.items = items;
        this.sideMargin = ScreenInfo.scaleWidth(30);
        this.indent = ScreenInfo.scaleWidth(50);
        int screenWidth = DensityUtils.getScreenWidth((Activity) context);
        // Half of what is left after both side margins, the indent between columns and a further
        // gap. Example: if the screen is 720 and the scaled values are 30, 50 and 20, this gives
        // (720 - 60 - 50 - 20) / 2 = 295.
        this.itemWidth = (screenWidth - this.sideMargin * 2 - this.indent - ScreenInfo.scaleWidth(20)) / 2;
        LabelView label = new LabelView(context, 18, Color.BLACK, this.title);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.leftMargin = ScreenInfo.scaleWidth(20);
        label.setId(10030);
        addView(label, labelParams);
        if (this.items != null) {
            RelativeLayout itemsWrapper = new RelativeLayout(context);
            RelativeLayout.LayoutParams wrapperParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The items sit under the title, which is why the title needs id 10030.
            wrapperParams.addRule(BELOW, 10030);
            wrapperParams.topMargin = ScreenInfo.scaleHeight(10);
            addView(itemsWrapper, wrapperParams);
            // Example: eight items show five now, and the expand button brings in all eight.
            int maxVisibleItems = Math.min(this.items.length, 5);
            this.itemContainer = buildItemList(maxVisibleItems, context);
            itemsWrapper.addView(this.itemContainer);

            // Further items are only shown after the expand button is pressed.
            if (this.items.length > maxVisibleItems) {
                Button expandButton = new Button(context);
                expandButton.setText(AppResources.expandText);
                expandButton.setTextSize(ScreenInfo.adjustForScreen(16));
                expandButton.setBackgroundColor(Color.TRANSPARENT);
                ColorStateList textColorStates = ButtonBackgrounds.createColorStateList(new int[]{-15570006, Color.RED});
                expandButton.setTextColor(textColorStates);
                expandButton.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // 10031 is the id buildItemList gives the list wrapper, so the button stays under
                // the list.
                buttonParams.addRule(BELOW, 10031);
                buttonParams.topMargin = ScreenInfo.scaleHeight(-5);
                buttonParams.leftMargin = ScreenInfo.scaleWidth(20);
                expandButton.setLayoutParams(buttonParams);
                itemsWrapper.addView(expandButton);
                Activity hostActivity = (Activity) getContext();
                expandButton.setOnClickListener(new ExpandClickListener(this, itemsWrapper, hostActivity));
            }
        }
    }

    /**
     * Width of the glyphs' ink bounds as reported by getTextBounds, used to decide whether an item
     * fits half a line.
     */
    private static int measureTextWidth(String text, TextPaint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * Lays out the first count items top to bottom, each new line placed BELOW the id of the label
     * just before it. Null items return an empty wrapper without side margins.
     */
    final RelativeLayout buildItemList(int count, Context context) {
        RelativeLayout wrapper = new RelativeLayout(context);
        wrapper.setId(10031);
        if (this.items != null) {
            int index = 0;
            while (index < count) {
                LabelView leftLabel = new LabelView(getContext(), 16, -7764088, this.items[index]);
                leftLabel.setSingleLine();
                int leftId = index + 10015;
                leftLabel.setId(leftId);
                TextPaint textPaint = leftLabel.getPaint();
                int leftTextWidth = measureTextWidth(this.items[index], textPaint);
                // The first label has no rule, so it sits at the top of the wrapper.
                if (index > 0) {
                    RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    leftParams.addRule(BELOW, leftId - 1);
                    leftParams.topMargin = ScreenInfo.scaleHeight(5);
                    leftParams.bottomMargin = ScreenInfo.scaleHeight(5);
                    leftLabel.setLayoutParams(leftParams);
                }
                wrapper.addView(leftLabel);
                index++;
                // After adding a left label the loop stops if no item is left to pair with it.
                if (index >= count) {
                    break;
                }
                // Two items that both fit into half the width share one line.
                String rightText = this.items[index];
                int rightTextWidth = measureTextWidth(rightText, textPaint);
                // When either text is too wide, the right item is not placed here; the next pass
                // adds it as the left label of a new line.
                if (leftTextWidth <= this.itemWidth && rightTextWidth <= this.itemWidth) {
                    leftLabel.setWidth(this.itemWidth);
                    LabelView rightLabel = new LabelView(getContext(), 16, -7764088, rightText);
                    int rightId = index + 10015;
                    rightLabel.setId(rightId);
                    int rightIndentId = rightId - 1;
                    RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // Items 0 and 1 form the top line and need no rule. A later right label goes
                    // below the label two ids back, which is the line above.
                    if (index > 1) {
                        rightParams.addRule(BELOW, rightIndentId - 1);
                        rightParams.topMargin = ScreenInfo.scaleHeight(5);
                        rightParams.bottomMargin = ScreenInfo.scaleHeight(5);
                    }
                    // The right column starts one item width plus the indent from the left,
                    // matching the column split used for itemWidth.
                    rightParams.leftMargin = this.itemWidth + this.indent;
                    rightLabel.setLayoutParams(rightParams);
                    rightLabel.setWidth(this.itemWidth);
                    wrapper.addView(rightLabel);
                    index++;
                }
            }
            // Side margins are applied to the wrapper only when items exist.
            RelativeLayout.LayoutParams wrapperParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            wrapperParams.leftMargin = this.sideMargin;
            wrapperParams.rightMargin = this.sideMargin;
            wrapper.setLayoutParams(wrapperParams);
            return wrapper;
        }
        return wrapper;
    }

}
