/*
 * Robolectric tests drive MainActivity through clicks on its toggle, colour panel and flash
 * buttons, then check the screen colour, window brightness, panel visibility, torch mode, toast
 * text and the next activity started. Each test builds whatever activity the package's launcher
 * intent names and casts it to MainActivity, so the manifest's launcher entry must point there.
 * The HeldCamera shadow keeps one static flag across all tests, so a second Camera.open throws
 * until release, and setup clears that flag before each activity is built.
 */
package com.peldatia.lifitabu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.HeldCamera.class)
public class MainActivityTest
{
	// As on a device, the camera can't be opened while it is held.
	@Implements(Camera.class)
	public static class HeldCamera extends ShadowCamera
	{
		/**
		 * Static, so it is shared by every camera and every test, and it outlives a test unless
		 * reset.
		 */
		static boolean held;

		@Implementation
		protected static Camera open()
		{
			if (held)
			{
				throw new RuntimeException();
			}
			held = true;
			// The flag is set before delegating, so a second open throws even if the first camera
			// is never released.
			return ShadowCamera.open();
		}

		@Implementation
		protected void release()
		{
			held = false;
			super.release();
		}
	}

	private MainActivity activity;

	@Before
	public void startFromLauncher() throws Exception
	{
		HeldCamera.held = false;
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.peldatia.lifitabu");
		// setup() runs the full lifecycle through resume, so the activity's start-up code has
		// already run when a test begins.
		activity = (MainActivity) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
	}

	@Test
	public void startsWithPanelHiddenAndTorchOff()
	{
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.linearLayouttoBedisable).getVisibility());
		assertFlashBackground(R.drawable.setonbtn);
	}

	@Test
	public void toggleLightsScreenAndSwitchesItOff()
	{
		View panel = activity.findViewById(R.id.linearLayouttoBedisable);
		click(R.id.toggleButton1);
		assertEquals(1F, activity.getWindow().getAttributes().screenBrightness, 0F);
		assertEquals(Color.WHITE, screenColor());
		assertEquals(View.VISIBLE, panel.getVisibility());
		click(R.id.toggleButton1);
		// -1F is BRIGHTNESS_OVERRIDE_NONE, so switching off gives brightness back to the system
		// setting.
		assertEquals(-1F, activity.getWindow().getAttributes().screenBrightness, 0F);
		assertEquals(Color.parseColor("#424242"), screenColor());
		assertEquals(View.INVISIBLE, panel.getVisibility());
		assertStartedAd();
	}

	@Test
	public void panelButtonsPaintScreen()
	{
		ViewGroup panel = activity.findViewById(R.id.linearLayouttoBedisable);
		// Matches the panel's child order: child 0 paints red, child 4 paints white, so reordering
		// the layout breaks this test.
		int[] colors = {Color.RED, Color.BLUE, Color.BLACK, Color.GREEN, Color.WHITE};
		for (int i = 0; i < colors.length; i++)
		{
			panel.getChildAt(i).performClick();
			assertEquals(colors[i], screenColor());
		}
	}

	@Test
	public void flashTurnsTorchOn()
	{
		click(R.id.buttonflash);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, activity.cam.getParameters().getFlashMode());
		assertEquals("Remember To Turn OFF After Use", ShadowToast.getTextOfLatestToast());
		assertFlashBackground(R.drawable.buttonoff);
		// The field still holds the old instance, so after the looper runs its teardown,
		// activity.cam is the camera that instance opened.
		activity.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(activity.cam).isReleased());
	}

	@Test
	public void secondFlashReleasesCamera()
	{
		click(R.id.buttonflash);
		click(R.id.buttonflash);
		assertTrue(shadowOf(activity.cam).isReleased());
		assertFlashBackground(R.drawable.setonbtn);
		assertStartedAd();
	}

	@Test
	public void flashWithCameraHeldElsewhereFails()
	{
		// This open sets held, so the activity's own open throws.
		Camera.open();
		click(R.id.buttonflash);
		assertEquals("Can't Use Flash", ShadowToast.getTextOfLatestToast());
		assertStartedAd();
	}

	private void click(int id)
	{
		activity.findViewById(id).performClick();
	}

	private int screenColor()
	{
		return ((ColorDrawable) activity.findViewById(R.id.mainactivity).getBackground()).getColor();
	}

	private void assertFlashBackground(int drawable)
	{
		// Compares the resource id the background was loaded from, not its pixels.
		assertEquals(drawable, shadowOf(activity.findViewById(R.id.buttonflash).getBackground()).getCreatedFromResId());
	}

	private void assertStartedAd()
	{
		// If nothing was started, getNextStartedActivity returns null and this line fails.
		assertEquals(AdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
