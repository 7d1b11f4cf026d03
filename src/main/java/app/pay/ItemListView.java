/*
 * Stacks a title label and, under it, one bulleted label per item, all at the label text size.
 */
package app.pay;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A titled list of notes, one line each.
 */
public final class ItemListView extends LinearLayout
{
	public ItemListView(Context context, String title, List<String> items)
	{
		super(context);
		setOrientation(VERTICAL);
		addView(new LabelView(context, AppResources.labelTextSize, AppResources.titleTextColor, title));
		// An empty list leaves only the title.
		for (String item : items)
		{
			addView(new LabelView(context, AppResources.labelTextSize, AppResources.labelTextColor, "\u2022 " + item));
		}
	}
}
