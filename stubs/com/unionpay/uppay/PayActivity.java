package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import app.pay.InitCardEngineTask;
import app.pay.LayoutConstants;
import app.pay.LoadingView;
import app.pay.PayContext;
import app.pay.PayInfoParser;
import app.pay.ResultPanel;
import app.pay.ScreenInfo;
import app.pay.TaskResult;

/**
 * Stand-in for the payment provider's activity that hosts the plug-in. It does the host's part:
 * it reads the request from its intent, sets up the screen sizes, shows the loading view and
 * starts the card engine; a request for the extended pages (a token) goes to them instead. It
 * holds the payment context, runs the page's Back action, and ends with the result status in
 * the extra "pay_result".
 */
public class PayActivity extends Activity {
    private final PayContext payContext = new PayContext();
    private Runnable backAction;

    /** The payment context. */
    public Object b() {
        return payContext;
    }

    /** What Back does on the page now shown. */
    public void a(Runnable action) {
        backAction = action;
    }

    /** Ends the payment with this status. */
    public void b(String status) {
        setResult(RESULT_OK, new Intent().putExtra("pay_result", status));
        finish();
    }

    /** Before the end: Back no longer belongs to a page. */
    public void c() {
        backAction = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        PayInfoParser.parseBundle(payContext, extras == null ? new Bundle() : extras);
        LayoutConstants.init(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ScreenInfo.setScreenSize(Math.min(metrics.widthPixels, metrics.heightPixels),
                Math.max(metrics.widthPixels, metrics.heightPixels));
        LoadingView loadingView = new LoadingView(this);
        payContext.viewCache.put(20002, loadingView);
        setContentView(loadingView);
        if (payContext.usePayActivityEx) {
            payContext.session.detailContent = payContext.payEngine.agreement();
            new ResultPanel(this).handleOpenRules(payContext.payEngine.openRules());
        } else {
            new InitCardEngineTask(this).execute(new TaskResult[] { new TaskResult() });
        }
    }

    @Override
    public void onBackPressed() {
        if (backAction != null) {
            backAction.run();
        } else {
            super.onBackPressed();
        }
    }
}
