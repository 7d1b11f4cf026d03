/*
 * A DialogInterface click listener on the short-of-points dialog that opens the offers wall
 * through OffersManager for the stored activity.
 */
package app.pay;

import android.content.DialogInterface;

import com.ralletor.GhostScan.JingActivity;

import net.youmi.android.offers.OffersManager;

/**
 * The free-points button of the short-of-points dialog opens the points wall.
 */
public final class DrawableProvider implements DialogInterface.OnClickListener {
    final JingActivity activity;

    public DrawableProvider(JingActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which) {
        // Which button was pressed is ignored, and this listener does not dismiss the dialog
        // itself.
        OffersManager.getInstance(this.activity).showOffersWallDialog(this.activity);
    }
}
