/*
 * The wall here is only a dialog showing the points kept on the device, where the Youmi SDK opens
 * an offers wall.
 */
package net.youmi.android.offers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the Youmi offers wall: the wall is a notice that earns no points.
 */
public final class OffersManager {
    private static OffersManager instance;

    public static synchronized OffersManager getInstance(Context context) {
        if (instance == null) {
            instance = new OffersManager();
        }
        return instance;
    }

    public void onAppLaunch() {
    }

    public void onAppExit() {
    }

    public void showOffersWallDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("积分墙")
                .setMessage("积分墙替身：这里不发放积分。当前积分：" + PointsManager.getInstance(activity).queryPoints())
                .setPositiveButton("确定", null)
                .show();
    }
}
