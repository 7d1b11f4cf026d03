/*
 * Builds the scan-result page. findGhosts returns no entries if the stored sutra-reading time
 * parses and lies within the last 24 hours; otherwise it rolls once per compass direction and adds
 * an entry for each hit. onCreate shows that list, or hides it for the not-found layout when it is
 * empty, and wires the rescan and sutra buttons.
 */
package com.ralletor.GhostScan;

import app.pay.AppUtils;
import app.pay.OpenJingListener;
import app.pay.OpenScanListener;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 探测结果界面：发现的灵体列表，或未发现的提示
 */
public class ListActivity extends Activity
{
	/**
	 * Sutras read within the last day keep the place clear. Otherwise each direction holds a
	 * ghost with an even chance.
	 */
	public static List<String> findGhosts()
	{
		List<String> found = new ArrayList<String>();
		String pattern = "yyyy-MM-dd HH:mm:ss";
		// An unset or malformed readJingTime skips this check and goes straight to rolling.
		if (AppUtils.isValidDate(AppUtils.readJingTime, pattern))
		{
			Date lastRead = AppUtils.parseDate(AppUtils.readJingTime, pattern);
			// 24 × 3600 × 1000 = 86,400,000 ms, so a reading 23 hours old returns the empty list
			// and one 25 hours old does not.
			if (System.currentTimeMillis() - lastRead.getTime() < 24 * 3600 * 1000L)
			{
				return found;
			}
		}
		String[] directions = {"东", "南", "西", "北"};
		// Each direction is rolled on its own, so the list holds zero to four entries, in east,
		// south, west, north order.
		for (String direction : directions)
		{
			if (AppUtils.rollChance(50))
			{
				found.add(direction + "方发现灵体");
			}
		}
		return found;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);

		List<String> found = findGhosts();
		ListView listView = (ListView) findViewById(R.id.listView1);
		if (found.isEmpty())
		{
			listView.setVisibility(View.GONE);
			findViewById(R.id.linearLayoutNotFound).setVisibility(View.VISIBLE);
		}
		else
		{
			listView.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_item, found));
		}

		Button btnScan = (Button) findViewById(R.id.btnScan);
		btnScan.setOnClickListener(new OpenScanListener(this));

		Button btnStart = (Button) findViewById(R.id.btnStart);
		btnStart.setOnClickListener(new OpenJingListener(this));
	}
}
