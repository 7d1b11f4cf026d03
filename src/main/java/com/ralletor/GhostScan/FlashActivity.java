/*
 * Splash screen: shows the flash.jpg asset, then two seconds later sends an empty message to a
 * FlashHandler that holds this activity; showNext opens MainActivity and finishes the splash so
 * Back cannot return to it.
 */
package com.ralletor.GhostScan;

import app.pay.AppUtils;
import app.pay.FlashHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

/**
 * 启动画面：显示片刻后进入主菜单
 */
public class FlashActivity extends Activity
{
	Handler handler = new FlashHandler(this);

	/**
	 * Frees the splash picture's memory before the main menu loads its own.
	 */
	public static void prepareNext()
	{
		// Only asks the runtime to collect; it neither waits for nor promises freed memory.
		System.gc();
	}

	public final void showNext()
	{
		Intent intent = new Intent();
		intent.setClass(this,MainActivity.class);
		startActivity(intent);
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flash);
		ImageView appFlash = (ImageView) findViewById(R.id.flashImage);
		appFlash.setImageBitmap(AppUtils.loadAssetBitmap(this, "flash.jpg"));
		handler.sendEmptyMessageDelayed(0, 2000L);
	}
}
