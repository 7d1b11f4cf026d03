package com.ralletor.GhostScan;

import app.pay.AppUtils;
import app.pay.SaveSettingsClickListener;
import app.pay.SleepTimerSeekListener;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置界面 
 *
 */
public class SetActivity extends Activity {
	
	private Spinner godSpinner;
	private CheckBox  lightCheckBox;
	/**
	 * timeText and seekBar are public so code outside this class can reach them.
	 */
	public TextView timeText;
	public SeekBar seekBar;
	private List godList=new ArrayList();

    /**
     * Static accessors expose the private views to code outside this class.
     */
    public static Spinner getGodSpinner(SetActivity activity) {
		return activity.godSpinner;
	}
	
    public static CheckBox getLightCheckBox(SetActivity activity) {
		return activity.lightCheckBox;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.set);
    	
    	ImageView bgImage = (ImageView) this.findViewById(R.id.mainbg);
		bgImage.setImageBitmap(AppUtils.loadAssetBitmap(this,"flash2.jpg"));
		
		lightCheckBox = (CheckBox)this.findViewById(R.id.checkBoxLight);
		// Checked only when AppUtils.alwaysLight is 1. Otherwise the checkbox keeps its layout
		// default.
		if(AppUtils.alwaysLight==1)
			lightCheckBox.setChecked(true);		
		
		godSpinner = (Spinner)this.findViewById(R.id.spinnerGod);
		
		godList.add("\u5982\u6765\u4f5b\u7956");
		godList.add("\u963f\u5f25\u9640\u4f5b");
		godList.add("\u5730\u85cf\u738b\u83e9\u8428");
		godList.add("\u89c2\u4e16\u97f3\u83e9\u8428");

		ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, godList);

		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		godSpinner.setAdapter(arrayAdapter);
		
		// godType is 1-based: 1 selects the first of the four entries and 4 the last. Values
		// outside 1 to 4 fall outside the list.
		godSpinner.setSelection((AppUtils.godType-1), true);
		
		timeText = (TextView) this.findViewById(R.id.txt_timemgs);
		
		seekBar = (SeekBar) this.findViewById(R.id.seekBar1);
		// The range is 0 to 30. SeekBar clamps playMinutes into this range, and the label then
		// shows the clamped progress value.
		seekBar.setMax(30);
		seekBar.setProgress(AppUtils.playMinutes);
		timeText.setText("\u5ff5\u7ecf" + seekBar.getProgress()+"\u5206\u949f\u540e\u505c\u6b62"); 
		seekBar.setOnSeekBarChangeListener(new SleepTimerSeekListener(this));
		
		this.findViewById(R.id.bn_save).setOnClickListener(new SaveSettingsClickListener(this));
    }  
}
