/*
 * The entry screen: it initialises the ad and offers SDKs, loads saved settings from the "app"
 * preferences into static AppUtils fields, and wires three buttons and a share view to listeners
 * built with this activity. GodActivity and JingActivity read playMinutes, godType, alwaysLight,
 * debugEnabled and premiumUnlocked, so they rely on this onCreate having run in the process. The
 * public open and exit methods let other classes start ScanActivity, JingActivity or HelpActivity,
 * or close this screen.
 */
package com.ralletor.GhostScan;

import app.pay.AppUtils;
import app.pay.MainAction1Listener;
import app.pay.MainAction2Listener;
import app.pay.MainAction3Listener;
import app.pay.MainAction4Listener;
import app.pay.PrefsStore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;

public class MainActivity extends Activity
{	
	public final void openScan()
	{
		Intent intent = new Intent();
		intent.setClass(this,ScanActivity.class);
		startActivity(intent);
	}
	
	
	public final void openJing()
	{
		Intent intent = new Intent();
		intent.setClass(this,JingActivity.class);
		startActivity(intent);
	}	
	
	public final void openHelp()
	{
		Intent intent = new Intent();
		intent.setClass(this,HelpActivity.class);
		startActivity(intent);
	}	
	
	public final void exitApp()
	{
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);				
		// The SDK is initialised before the layout is set; onAppLaunch here is paired with
		// onAppExit in onDestroy.
		AdManager.getInstance(this).init(AppUtils.cipherKey, AppUtils.cipherIv,false);
		OffersManager.getInstance(this).onAppLaunch();
		
		setContentView(R.layout.main1);
		
	    ImageView appFlash = (ImageView) findViewById(R.id.flashImage);
	    appFlash.setImageBitmap(AppUtils.loadAssetBitmap(this, "flash.jpg"));
	        
		PrefsStore prefs = new PrefsStore(this,"app");
		// Fallbacks 0, 1 and 1 go to parseIntOrDefault. With playMinutes 0, GodActivity's
		// countdown is 0 * 60 = 0 seconds.
		AppUtils.playMinutes = AppUtils.parseIntOrDefault(prefs.getString("timeToPlay"),0);
		AppUtils.godType = AppUtils.parseIntOrDefault(prefs.getString("godType"),1);
		AppUtils.alwaysLight = AppUtils.parseIntOrDefault(prefs.getString("isAlwaysLight"),1);
		AppUtils.readJingTime = prefs.getString("readJingTime");	
		
	    // First-launch marker: while "f" is blank, debugEnabled is set and "f" is saved, so
	    // JingActivity's one-time points award runs once per install.
	    if (AppUtils.isBlank(prefs.getString("f"))) 
	    {
	    	AppUtils.debugEnabled = true;
	    	prefs.saveString("f", "f");
	    }
	    
	    // Premium is unlocked only when the stored "p" value equals "p"; nothing in this file
	    // writes it.
	    if ("p".equals(prefs.getString("p"))) 
	    {
	    	AppUtils.premiumUnlocked = true;
	    }	
	    
		Button backBtn1 = (Button) this.findViewById(R.id.backBtn1);
		backBtn1.setOnClickListener(new MainAction1Listener(this));	
		
		Button backBtn2 = (Button) this.findViewById(R.id.backBtn2);
		backBtn2.setOnClickListener(new MainAction2Listener(this));	
		
		Button backBtn3 = (Button) this.findViewById(R.id.backBtn3);
		backBtn3.setOnClickListener(new MainAction3Listener(this));			
		
		View share = findViewById(R.id.share1);
		share.setOnClickListener(new MainAction4Listener(this));
	}
	
	
	
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		menu.add(Menu.NONE, Menu.FIRST + 1, 0, "查看积分");
		menu.add(Menu.NONE, Menu.FIRST + 2, 0, "分享");
		menu.add(Menu.NONE, Menu.FIRST + 0, 0, "退出");
		return true;
	}
	
	/**
	 * Exit ends the process, the points item opens the offers wall, and share sends
	 * AppUtils.shareText through a chooser.
	 */
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Handle item selection
		super.onOptionsItemSelected(item);
		int i = item.getItemId();
		switch (i) 
		{
		   case Menu.FIRST + 0:
		   {
			   System.exit(0);
			   break;				   
		   }
		   case Menu.FIRST + 1:
		   {
			   OffersManager.getInstance(this).showOffersWallDialog(this);
			   break;
		   }
		   case Menu.FIRST + 2:
		   {
			   Intent intent = new Intent(Intent.ACTION_SEND);
			   intent.setType("text/plain"); // 纯文本
			   intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
			   intent.putExtra(Intent.EXTRA_TEXT, AppUtils.shareText);
			   startActivity(Intent.createChooser(intent, getTitle()));
			   break;
		   }		   
	    }
	    return true;
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();

	}
	
	@Override
	protected void onDestroy() 
	{		
		OffersManager.getInstance(this).onAppExit();
		super.onDestroy();
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// A first Back press finishes the activity; repeats from a held key fall through to the
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) 
		{
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}		
	
}
