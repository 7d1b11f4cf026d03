/*
 * Plays a looping audio track chosen by the "type" intent extra while showing a deity image, a
 * pulsing light image and a decorative image, and runs a once-a-second countdown through a Timer.
 * onCreate picks the image and track from static AppUtils settings, then calls togglePlayback. The
 * first call to togglePlayback schedules the timer; every call switches the player between pause
 * and start. RefreshTimerTask and CountdownHandler are both built with a reference to this
 * activity. A settings result of 1 reapplies the countdown, image and wake lock, and the current
 * time is written to preferences on every resume and on destroy.
 */
package com.ralletor.GhostScan;

import app.pay.AppUtils;
import app.pay.CountdownHandler;
import app.pay.MantraDialog;
import app.pay.PrefsStore;
import app.pay.RefreshTimerTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class GodActivity extends Activity 
{
	private ImageView pulseImage;
	
	private ImageView decorImage;
	
	private ImageView deityImage;
	
	public MediaPlayer player;
	
	/**
	 * Remaining countdown in seconds, reset to playMinutes * 60; volatile so that writes on the UI
	 * thread are visible to other threads such as the Timer's.
	 */
	public volatile int playSeconds = 0;
	
	volatile Boolean timerStarted = false;
	
	/**
	 * Running total of countdown seconds. The first toggle sets it to playSeconds, and each
	 * restart from 0 adds one more period: with playMinutes 10 it is 600, then 1200 after one
	 * restart.
	 */
	volatile int totalSeconds = 0;
	
	int mediaResId = 0;
	
	PowerManager powerManager = null;
	
	PowerManager.WakeLock wakeLock = null;
	
	/**
	 * Created once per activity, and a TimerTask can be scheduled only once, which is why
	 * togglePlayback guards the schedule call with timerStarted.
	 */
	TimerTask ticker = new RefreshTimerTask(this);

	Timer timer = null;

	private Bitmap backgroundBitmap = null;
	
	public Handler handler = new CountdownHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.god1);
		// A missing extra defaults to 2, which selects R.raw.god1 below.
		AppUtils.jingType = getIntent().getIntExtra("type",2);
		
	   	pulseImage = (ImageView) findViewById(R.id.lightView);
	    // Both fixed images are read from the "datas" asset at fixed byte offsets.
	    pulseImage.setImageBitmap(AppUtils.loadBitmapAtOffset(this, "datas", 214252L));
	    decorImage = (ImageView) findViewById(R.id.ooooView);
	    decorImage.setImageBitmap(AppUtils.loadBitmapAtOffset(this, "datas", 397002L));
	    deityImage = (ImageView) findViewById(R.id.imageView1);	
	    
	    loadImage();
	    
	    // Types 2 to 7 each map to one raw track; any other value leaves mediaResId at 0.
	    if(AppUtils.jingType == 2)
	    {
	    	mediaResId = R.raw.god1;
	    }        
	    if(AppUtils.jingType == 3)
	    {
	    	mediaResId = R.raw.god2;
	    }	  
	    if(AppUtils.jingType == 4)
	    {
	    	mediaResId = R.raw.god3;
	    }        
	    if(AppUtils.jingType == 5)
	    {
	    	mediaResId = R.raw.god4;
	    }	    
	    if(AppUtils.jingType == 6)
	    {
	    	mediaResId = R.raw.sutra3;
	    }	
	    if(AppUtils.jingType == 7)
	    {
	    	mediaResId = R.raw.sutra4;
	    }	
	    
	    player = MediaPlayer.create(this, mediaResId);
	    // With looping on, the track never ends by itself; it stops only through pause or release.
	    player.setLooping(true);
	    // Countdown length in seconds, for example playMinutes 5 gives 300.
	    playSeconds = AppUtils.playMinutes * 60;
	    // The player is not yet playing, so this call schedules the timer and starts the track.
	    togglePlayback();       
	}		
	

    /**
     * godType 1, or any value outside 1 to 4, reads the deity image from offset 0 of "datas";
     * types 2 to 4 read from their own fixed offsets. The bitmap is also kept in backgroundBitmap.
     */
    private void loadImage()
    {    	
        int offset=0;
        
		if(AppUtils.godType ==1)
		{
			offset = 0;
        }
		if(AppUtils.godType == 2)
		{
			offset = 830128;
		}
		if(AppUtils.godType == 3)
		{
			offset = 542809;
		}
		if(AppUtils.godType == 4)
		{
			offset = 222776;
		}

		backgroundBitmap = AppUtils.loadBitmapAtOffset(this, "datas", offset);        
        
        deityImage.setImageBitmap(backgroundBitmap);
    }
    
	private void saveJingTime()
	{
		// The timestamp is stored both in AppUtils and under "readJingTime" in the "app"
		// preferences, which MainActivity reads back at start.
		AppUtils.readJingTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	    PrefsStore prefs = new PrefsStore(this,"app");		
	    prefs.saveString("readJingTime",String.valueOf(AppUtils.readJingTime));
	}
	
	/**
	 * Ids FIRST+0 to FIRST+3 match the cases in onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		menu.add(Menu.NONE, Menu.FIRST + 0, 0, "佛像简介");
		menu.add(Menu.NONE, Menu.FIRST + 1, 0, "经文简介");
		menu.add(Menu.NONE, Menu.FIRST + 2, 0, "设置");
		menu.add(Menu.NONE, Menu.FIRST + 3, 0, "返回");
		return true;
	}

	
	/**
	 * Holds a screen-bright wake lock while alwaysLight is 1 and drops it otherwise. The null
	 * check stops a repeated call from acquiring a second lock.
	 */
	private void updateWakeLock() 
	{
		if (AppUtils.alwaysLight == 1)
		{
			if (wakeLock == null)
			{
				powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
				wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "ATAAW");
				wakeLock.acquire();
			}
		}
		else 
		{
			if (wakeLock != null && wakeLock.isHeld()) 
			{
				wakeLock.release();
				wakeLock = null;
			}
     	}
    }	

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 is handled, whatever the request code. Settings may have changed
		// playMinutes, godType and alwaysLight, so all three are reapplied; totalSeconds is left
		// as it is.
		switch (resultCode)
		{
            case 1:	
            	playSeconds = AppUtils.playMinutes * 60;
            	loadImage();
            	this.updateWakeLock();
            	break;
		}
	}
	

	/**
	 * The first call resets the countdown and runs ticker after one second, then every second;
	 * later calls only toggle. Pausing shows a toast. Resuming while playSeconds is 0 starts a new
	 * period and adds it to totalSeconds.
	 */
	public final void togglePlayback() 
	{		
		if(!timerStarted)
		{
			playSeconds = AppUtils.playMinutes * 60;	
			totalSeconds = playSeconds;
			timerStarted = true;
			timer = new Timer();
			timer.schedule(ticker,1000, 1000);
	    }
		
	    if (player.isPlaying()) 
	    {
	    	player.pause(); 
	    	Toast.makeText(this, "播放已停止", Toast.LENGTH_SHORT).show(); 	    	
	    }
		else 
		{
			if(playSeconds==0)
			{
				playSeconds = AppUtils.playMinutes * 60;
				totalSeconds = totalSeconds + playSeconds;
			}			
			player.start();			
		}
	}	
		
	
	/**
	 * The first two items open a MantraDialog with chantMode 0 or 1. The third opens SetActivity
	 * with request code 1, and its result returns to onActivityResult; the fourth finishes the
	 * activity.
	 */
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		super.onOptionsItemSelected(item);
		int i = item.getItemId();
		switch (i) 
		{
		    case Menu.FIRST + 0:
		    {
		       MantraDialog instructionDialog1 = new MantraDialog(this);
			   instructionDialog1.chantMode = 0;
		       instructionDialog1.show();
		       break;	
		    }
		    case Menu.FIRST + 1:
		    {
		        MantraDialog instructionDialog2 = new MantraDialog(this);
				instructionDialog2.chantMode = 1;
		        instructionDialog2.show();
		        break;	
		    }
		    case Menu.FIRST + 2:
		    {
		    	Intent intent = new Intent();
				intent.setClass(this,SetActivity.class);
				startActivityForResult(intent,1);
		        break;	
		    }
		    case Menu.FIRST + 3:
		    {
		    	this.finish();
		        break;	
		    }		    
		}
		return true;
	
	}
	
	@Override
	protected void onDestroy() 
	{
		// The task and the Timer are cancelled before the player is released, so no tick follows
		// the release.
		ticker.cancel();
		if(timer != null)
		{
			timer.cancel();
		}
		if(player != null)
		{
		    player.release();
		}
		if (wakeLock != null && wakeLock.isHeld()) 
		{
			wakeLock.release();
			wakeLock = null;
     	}
		this.saveJingTime();
		super.onDestroy();
	}

	@Override
	protected void onPause() 
	{
		// The lock is dropped on pause; onResume calls updateWakeLock to take it again when
		// alwaysLight is 1.
		if (wakeLock != null && wakeLock.isHeld()) 
		{
			wakeLock.release();
			wakeLock = null;
		}
		super.onPause();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// Scales from 0.4 to 1.4 around the image centre every 350 ms and repeats forever; the
		// animation is rebuilt on each resume.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.4f, 1.4f, 0.4f, 1.4f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(350);
		scaleAnimation.setRepeatCount(Animation.INFINITE);
		scaleAnimation.setInterpolator(new LinearInterpolator());
		scaleAnimation.setFillAfter(true);
		pulseImage.startAnimation(scaleAnimation);
		this.updateWakeLock();	
		this.saveJingTime();
	}
	

}
