package com.peldatia.lifitabu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the ad screen, with no ad service: a placeholder text; Back leaves it. */
public class AdActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TextView placeholder = new TextView(this);
		placeholder.setText("This screen stands for an ad.");
		setContentView(placeholder);
	}
}
