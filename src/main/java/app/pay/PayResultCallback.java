package app.pay;

import com.ralletor.GhostScan.JingActivity;

import net.umipay.android.UmiPaySDKManager;
import net.umipay.android.UmiPaymentInfo;
import net.umipay.android.interfaces.PayResultListener;

/**
 * A paid result unlocks the sutras for good and saves "p" so later starts know it.
 */
public final class PayResultCallback implements PayResultListener
{
    final JingActivity activity;

    public PayResultCallback(JingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPayResult(int code, UmiPaymentInfo info)
    {
        if (code == UmiPaySDKManager.PAY_SUCCESS)
        {
            AppUtils.premiumUnlocked = true;
            activity.prefs.saveString("p", "p");
        }
    }
}
