/*
 * Launches the game once and checks that the bitmaps loaded with the expected sizes and turns,
 * that the music loops, that the layout holds the game view and the two banners, and that the home
 * page is showing.
 */
package com.velvivo.magicmatcha3matchpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;

public class StartTest extends GameTest {
	@Test
	public void launchLoadsBitmapsStartsMusicAndShowsHome() throws Exception {
		start();
		// the loader sets the flag after its last bitmap: a missing one stops it before
		assertTrue(AnimateLogo.Bmp_Load_Complete);
		assertEquals(480, (int) AnimatedView.screenW);
		assertEquals(300, Images.menubar1.getWidth());
		Bitmap blast = Images.horivertblast[0];
		// The blast image is not square, so the width and height swaps below prove that entries 1
		// and 3 are quarter turns and entry 2 a half turn.
		assertNotEquals(blast.getWidth(), blast.getHeight());
		for (int quarter : new int[] { 1, 3 }) {
			assertEquals(blast.getHeight(), Images.horivertblast[quarter].getWidth());
			assertEquals(blast.getWidth(), Images.horivertblast[quarter].getHeight());
		}
		assertEquals(blast.getWidth(), Images.horivertblast[2].getWidth());
		assertTrue(MainActivity.mPlayer.isPlaying() && MainActivity.mPlayer.isLooping());
		// Child 0 is the game view, child 1 the hidden top banner and child 2 the bottom banner.
		RelativeLayout layout = activity.findViewById(R.id.rl);
		assertTrue(layout.getChildAt(0) instanceof AnimatedView);
		assertEquals(View.GONE, layout.getChildAt(1).getVisibility()); // the top banner
		TextView ad = (TextView) layout.getChildAt(2);
		assertEquals("Ad", ad.getText().toString());
		assertEquals(View.VISIBLE, ad.getVisibility());
		// The bottom banner ends at 800, the full screen height, so it sits at the very bottom.
		assertEquals(800, ad.getBottom());
		assertTrue(AnimatedView.ishomepage && !AnimatedView.isPageLevel && !AnimatedView.isPlayingMode);
	}
}
