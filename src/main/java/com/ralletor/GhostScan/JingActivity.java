/*
 * Sets up a screen of six option buttons plus payment and share buttons, each wired to a listener
 * that receives this activity. checkAccessAndOpen gates GodActivity on the point balance from
 * PointsManager and spends pageSize points each time it opens GodActivity. Otherwise it shows a
 * dialog offering free points, payment or cancel. showPaymentPrompt opens the payment SDK view,
 * which onCreate initialises. Flags such as debugEnabled and premiumUnlocked are static AppUtils
 * fields that MainActivity sets at start.
 */
package com.ralletor.GhostScan;

import app.pay.AlertOkListener;
import app.pay.AppUtils;
import app.pay.CancelDialogListener;
import app.pay.DrawableProvider;
import app.pay.JingOption2Listener;
import app.pay.JingOption3Listener;
import app.pay.JingOption4Listener;
import app.pay.JingOption5Listener;
import app.pay.JingOption6Listener;
import app.pay.JingOption7Listener;
import app.pay.PayInitListener;
import app.pay.PayNeutralListener;
import app.pay.PayResultCallback;
import app.pay.PaymentButtonListener;
import app.pay.PrefsStore;
import app.pay.ShareButtonListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import net.umipay.android.GameParamInfo;
import net.umipay.android.UmiPaySDKManager;
import net.umipay.android.UmiPaymentInfo;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsManager;

public class JingActivity extends Activity
{		
	public PrefsStore prefs;
	
	public final void openSettings()
	{
		Intent intent = new Intent();
		intent.setClass(this,SetActivity.class);
		startActivityForResult(intent,1);
	}
	
	
	/**
	 * MainActivity sets debugEnabled only on first launch, so the first call here awards 5 *
	 * pageSize points and clears the flag, and the debugEnabled test below is then false. If
	 * pageSize were 30, 150 points would be awarded, the check would pass and 30 would be spent,
	 * leaving 120.
	 */
	public final void checkAccessAndOpen(int scanMode)
	{
		if(AppUtils.debugEnabled)
		{
			PointsManager.getInstance(this).awardPoints(5 * AppUtils.pageSize);
			AppUtils.debugEnabled = false;
		}
		AppUtils.lastResult = PointsManager.getInstance(this).queryPoints();
		// Opening is blocked only for a user who is not premium and whose balance is below
		// pageSize.
		if(!AppUtils.debugEnabled && !AppUtils.premiumUnlocked && AppUtils.lastResult < AppUtils.pageSize)
		{
			new AlertDialog.Builder(this).setTitle("温馨提示")
			.setMessage("您目前的积分是:" + AppUtils.lastResult + "\n积分大于" + AppUtils.pageSize + "或者支付" + AppUtils.retryLimit + "元即可终身免费使用该功能。")
			.setCancelable(false)
			.setPositiveButton("免费积分", new DrawableProvider(this))
			.setNeutralButton("支付" + AppUtils.retryLimit + "元", new PayNeutralListener(this))
			.setNegativeButton("不,谢谢", new CancelDialogListener(this))
   	        .show();
		}
		else
		{
			// Points are spent on this branch for premium users too.
			PointsManager.getInstance(this).spendPoints(AppUtils.pageSize);
			AppUtils.debugEnabled = false;
			Intent intent = new Intent(this,GodActivity.class);
			// scanMode becomes the "type" extra that GodActivity maps to a track.
			intent.putExtra("type", scanMode);
			startActivity(intent);
		}
	}	
	
	/**
	 * If initFailMessage is non-empty an alert is shown, but the method goes on and opens the pay
	 * view as well. The amount and description are fixed at 5 here, whatever AppUtils.retryLimit
	 * shows in the access dialog.
	 */
	public final void showPaymentPrompt()
	{	
		if(!"".equals(AppUtils.initFailMessage))
		{
			new AlertDialog.Builder(this)
			.setTitle("提示")
			.setMessage(AppUtils.initFailMessage)
			.setPositiveButton("确定",new AlertOkListener(this))
			.show();
			        
		}

		UmiPaymentInfo info = new UmiPaymentInfo();

	    info.setServiceType(1);	
		info.setPayMoney(5);
		info.setDesc("支付5元");	
    	UmiPaySDKManager.showPayView(this, info);
	}

	
	/**
	 * The body is empty, so the results of the SetActivity screen started by openSettings are
	 * ignored here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.jing1);
		
	    ImageView appFlash = (ImageView) findViewById(R.id.flashImage);
	    appFlash.setImageBitmap(AppUtils.loadAssetBitmap(this, "flash2.jpg"));
	    
	    prefs = new PrefsStore(this,"app");
	    
		// The payment SDK is initialised with the id and secret from AppUtils. Init and payment
		// outcomes go to PayInitListener and PayResultCallback, both given this activity.
		GameParamInfo gameParamInfo = new GameParamInfo();
		gameParamInfo.setAppId(AppUtils.cipherKey);			
		gameParamInfo.setAppSecret(AppUtils.cipherIv);
		gameParamInfo.setSDKCallBack(true);			
		UmiPaySDKManager.initSDK(this, gameParamInfo, new PayInitListener(this), new PayResultCallback(this));
	    
		// Listener numbers do not follow button order: btnGod00 gets option 3 and btnGod01 gets
		// option 2.
		Button btnGod00 = (Button) findViewById(R.id.btnGod00);
		btnGod00.setOnClickListener(new JingOption3Listener(this));	
	    
		Button btnGod01 = (Button) findViewById(R.id.btnGod01);
		btnGod01.setOnClickListener(new JingOption2Listener(this));
		
		Button btnGod02 = (Button) findViewById(R.id.btnGod02);
		btnGod02.setOnClickListener(new JingOption4Listener(this));
		
		Button btnGod03 = (Button) findViewById(R.id.btnGod03);
		btnGod03.setOnClickListener(new JingOption5Listener(this));
		
		Button btnGod04 = (Button) findViewById(R.id.btnGod04);
		btnGod04.setOnClickListener(new JingOption6Listener(this));
		
		Button btnGod05 = (Button) findViewById(R.id.btnGod05);
		btnGod05.setOnClickListener(new JingOption7Listener(this));
		
		Button payment = (Button) findViewById(R.id.payment);
		payment.setOnClickListener(new PaymentButtonListener(this));	

		View share = findViewById(R.id.share1);
		share.setOnClickListener(new ShareButtonListener(this));
	}
	

	/**
	 * Items are added out of id order, so the menu lists points, share, settings, exit, while the
	 * switch below keys on the ids.
	 */
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		menu.add(Menu.NONE, Menu.FIRST + 1, 0, "查看积分");
		menu.add(Menu.NONE, Menu.FIRST + 3, 0, "分享");
		menu.add(Menu.NONE, Menu.FIRST + 2, 0, "设置");
		menu.add(Menu.NONE, Menu.FIRST + 0, 0, "退出");
		return true;
	}	
	
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		super.onOptionsItemSelected(item);
		int i = item.getItemId();
		switch (i) 
		{
		       case Menu.FIRST + 0:
		       {
		           // System.exit ends the whole process, not just this activity.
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
		           this.openSettings();
		           break;	
		       }
		       case Menu.FIRST + 3:
		       {
				   // Sends AppUtils.shareText as plain text through a chooser titled with the
				   // activity title.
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
}
