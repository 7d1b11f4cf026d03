package net.youmi.android.offers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Youmi points account: points are kept on the device and counted for real.
 */
public final class PointsManager {
    private final SharedPreferences prefs;

    private PointsManager(Context context) {
        prefs = context.getSharedPreferences("youmi_points", Context.MODE_PRIVATE);
    }

    public static PointsManager getInstance(Context context) {
        return new PointsManager(context);
    }

    public int queryPoints() {
        return prefs.getInt("points", 0);
    }

    public boolean awardPoints(int points) {
        if (points <= 0) {
            return false;
        }
        return prefs.edit().putInt("points", queryPoints() + points).commit();
    }

    /** Takes the points only when the account holds enough of them. */
    public boolean spendPoints(int points) {
        int balance = queryPoints();
        if (points <= 0 || points > balance) {
            return false;
        }
        return prefs.edit().putInt("points", balance - points).commit();
    }
}
