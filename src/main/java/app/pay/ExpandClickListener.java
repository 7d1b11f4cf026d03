/*
 * Click handler for the expand button of a CollapsibleTextGroup. It empties the wrapper, which
 * also removes the button, then builds and adds a list of every item. Because the button is gone
 * after one click, the group can only be expanded once.
 */
package app.pay;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

final class ExpandClickListener implements View.OnClickListener {
    final RelativeLayout container;
    final Activity activity;
    final CollapsibleTextGroup owner;

    ExpandClickListener(CollapsibleTextGroup owner, RelativeLayout container, Activity activity) {
        this.owner = owner;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.container.removeAllViews();
        owner.itemContainer = owner.buildItemList(owner.items.length, this.activity);
        this.container.addView(owner.itemContainer);
    }
}
