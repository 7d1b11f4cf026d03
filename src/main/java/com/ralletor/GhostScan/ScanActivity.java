/*
 * Shows a radar-style scan screen: three images are loaded from the "datas" asset, a looping scan
 * sound plays, and the radar image spins while the activity is in the foreground. A
 * ScanToListRunnable built with this activity is posted to run once after five seconds. onDestroy
 * releases the sound and cancels that task if it has not yet run.
 */
package com.ralletor.GhostScan;

import app.pay.AppUtils;
import app.pay.ScanToListRunnable;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import java.io.IOException;

/**
 * 扫描界面 
 */
public class ScanActivity extends Activity {
	
	private ImageView radarImage;
	private ImageView circleImage;
	private ImageView bgRadarImage;
	private MediaPlayer mediaPlayer;
	
	private Handler handler = null;
	
    /**
     * The same instance is posted in onCreate and removed in onDestroy, since removeCallbacks
     * matches by object.
     */
    Runnable  timeoutTask = new ScanToListRunnable(this);
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.scan);
    	
    	radarImage = (ImageView) this.findViewById(R.id.radar_img);
		// All three images come from the same asset, each read at its own offset.
		radarImage.setImageBitmap(AppUtils.loadBitmapAtOffset(this,"datas",204774L));

		
		circleImage = (ImageView) this.findViewById(R.id.circle_img);
		circleImage.setImageBitmap(AppUtils.loadBitmapAtOffset(this,"datas",757843L));
		
		bgRadarImage = (ImageView) this.findViewById(R.id.bg_radar);
		bgRadarImage.setImageBitmap(AppUtils.loadBitmapAtOffset(this,"datas",780752L));
    	
		handler=new Handler();
		handler.postDelayed(timeoutTask, 5000L);	//5秒后执行
		
		try
        {
        	mediaPlayer = MediaPlayer.create(this, R.raw.scan);
            // MediaPlayer.create returns null on failure; the screen then stays silent.
            if (mediaPlayer != null) {
            	// create already returns a prepared player, so stop followed by prepare brings it
            	// back to the prepared state before start. An IOException from prepare is
            	// swallowed and leaves no sound.
            	mediaPlayer.stop();
            	mediaPlayer.prepare();
            	mediaPlayer.setLooping(true);
            	mediaPlayer.start();
            }
        }
        catch (IOException ioe) {
            
        }
    }
    
    
    @Override
    protected void onDestroy() {
		if (mediaPlayer!=null)
			mediaPlayer.release();
		
    	// handler is always set in onCreate. Removal stops the task from running after
    	// destruction.
    	handler.removeCallbacks(timeoutTask);
    	
		super.onDestroy();
	}

	//旋转动画
    @Override
    protected void onResume() {
		super.onResume();
		// Pivots of 0.5 relative to the view itself turn the radar around its centre. It repeats
		// forever, at one full turn per 2000 ms. The animation restarts each
		// time the activity resumes.
		RotateAnimation ra = new RotateAnimation(0.0f, 360.0f, 
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		ra.setRepeatCount(Animation.INFINITE);
		ra.setInterpolator(new LinearInterpolator());
		ra.setDuration(2000L);
		ra.setFillAfter(true);
		radarImage.startAnimation(ra);
	}


}
