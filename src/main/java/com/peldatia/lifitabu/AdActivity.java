package com.peldatia.lifitabu;

import android.app.Activity;

/** Stand-in for the ad screen, with no ad service: a blank screen titled by the manifest. */
public class AdActivity extends Activity
{
}
