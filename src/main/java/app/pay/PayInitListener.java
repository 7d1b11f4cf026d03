/*
 * Init callback that clears the shared initialization failure message when initialization reports
 * success.
 */
package app.pay;

import com.ralletor.GhostScan.JingActivity;

import net.umipay.android.interfaces.InitCallbackListener;

public final class PayInitListener implements InitCallbackListener
{
    final JingActivity activity;

    public PayInitListener(JingActivity activity) {
        this.activity = activity;
    }

    /**
     * 初始化结果回调
     * 
     * @param initStatusCode 状态码，0表示初始化成功
     * @param initMsg 状态信息
     */
    @Override
    public final void onInitCallback(final int initStatusCode, final String initMsg)
    {
        // Only status 0 clears the message; any other code leaves AppUtils.initFailMessage as it
        // was.
        if (initStatusCode == 0)
        {
            AppUtils.initFailMessage = "";
        }
    }
}
