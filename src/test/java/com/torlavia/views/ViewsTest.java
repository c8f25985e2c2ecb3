/*
 * Drives three custom views by hand under Robolectric. EndlessListView pages through its adapter
 * and page listener, SlidingHeaderLayout slides a header in and out under SlidingHeaderPlugin, and
 * ViewSlider moves between images and toggles zoom mode. The tests lay the views out at exact
 * sizes, trigger scroll callbacks or animations directly, and advance the main looper. Listener
 * calls are collected in a shared event list, and the assertions check their order.
 */
package com.torlavia.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.torlavia.activities.plugins.SlidingHeaderPlugin;
import com.zalralin.bubbles.clasicbubblesgame.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

	private Activity activity;
	/**
	 * A synchronized Vector, because page callbacks may add events from another thread while the
	 * test thread reads the list.
	 */
	private final List<String> events = new Vector<String>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static void idle(long millis) {
		// Runs the main-looper tasks that fall due within the given span of simulated time, so
		// delayed posts fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Measures and lays the view out at an exact size, since no window does this; the list needs a
	 * height to know which rows are visible.
	 */
	private static void layOut(View view, int width, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
	}

	/** A caller's adapter: pages of 20 rows, the footer calls recorded. */
	private class PagedAdapter extends ArrayAdapter<String> implements EndlessListView.EndlessListAdapter {
		private final int pages;
		PagedAdapter(List<String> rows, int pages) {
			super(activity, android.R.layout.simple_list_item_1, rows);
			this.pages = pages;
		}
		@Override public int getNumOfPages() { return pages; }
		/**
		 * Records whether the list asked for its own footer layout rather than some other layout.
		 */
		@Override public void addProgressBottom(int layoutResource) { events.add("footer " + (layoutResource == R.layout.endless_list_view_footer)); }
		@Override public void removeProgressBottom() { events.add("no footer"); }
	}

	@Test
	public void endlessListLoadsTheNextPageNearTheEnd() throws Exception {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < 20; i++)
			rows.add("row " + i);
		EndlessListView list = new EndlessListView(activity, null);
		list.setOnLoadPageListener(new EndlessListView.OnLoadPageListener() {
			@Override public void loadPage(EndlessListView v, int page) { events.add("load " + page); }
			@Override public void afterLoadPage(EndlessListView v, int page) { events.add("loaded " + page); }
		});
		list.setAdapter(new PagedAdapter(rows, 2));
		activity.setContentView(list);
		layOut(list, 480, 300);

		// An idle scroll state with only the first rows visible adds the loading footer but loads
		// no page yet.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		idle(100);
		assertEquals(List.of("footer true"), events);

		// Scrolling to the last of the 20 rows requests page 2, reports it loaded, and then
		// removes the footer because page 2 is the last of 2.
		scrollToEnd(list, "no footer");
		assertEquals(List.of("footer true", "load 2", "loaded 2", "no footer"), events);
		// the last page is in: no more loads
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// A real sleep gives any background loader time to run before the looper is drained; the
		// event count staying at 4 shows that nothing more happened.
		Thread.sleep(100);
		idle(100);
		assertEquals(4, events.size());

		// a new adapter, as for a new query, loads from its second page again
		events.clear();
		// Setting a new adapter starts the paging over, so loading begins again from page 2.
		list.setAdapter(new PagedAdapter(rows, 2));
		scrollToEnd(list, "no footer");
		assertEquals(List.of("footer true", "load 2", "loaded 2", "no footer"), events);
		// and one with no pages loads none
		events.clear();
		list.setAdapter(new PagedAdapter(rows, 0));
		// With zero pages the awaited event never arrives, so the helper waits out its full second
		// and records no footer or load.
		scrollToEnd(list, "loaded 2");
		assertEquals(List.of(), events);
	}

	/** Scrolls to the last row and waits up to a second for the awaited event. */
	private void scrollToEnd(EndlessListView list, String awaited) throws Exception {
		layOut(list, 480, 300);
		// The list is laid out both before and after setSelection, so that the scroll callback
		// that follows sees the last row visible.
		list.setSelection(19);
		layOut(list, 480, 300);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Polls at most 50 times at 20 ms each, one second in all, mixing real sleeps for
		// background work with looper drains for the posted results.
		for (int i = 0; i < 50 && !events.contains(awaited); i++) {
			Thread.sleep(20);
			idle(0);
		}
	}

	/** The host's part: Robolectric's frames run a view animation but never call the view's onAnimationEnd. */
	private static void endAnimation(SlidingHeaderLayout header) {
		// This also proves that an animation was started at all.
		assertTrue(header.getAnimation() != null);
		// Advances a second of looper time so the animation's frames run, then ends it by hand.
		idle(1000);
		header.onAnimationEnd();
	}

	@Test
	public void slidingHeaderSlidesInAndOut() {
		activity.setContentView(R.layout.sliding_header_layout);
		View body = activity.findViewById(R.id.bodyLayout);
		SlidingHeaderLayout header = (SlidingHeaderLayout) activity.findViewById(R.id.slidingHeaderLayout);
		View dropDown = activity.findViewById(R.id.btnDropDownSlidingHeader);
		// The plugin takes the body view and the title's id; while the plugin is disabled, the
		// body sits below the title.
		SlidingHeaderPlugin plugin = new SlidingHeaderPlugin(activity, body, R.id.titleLayout);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) body.getLayoutParams();
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals(View.INVISIBLE, dropDown.getVisibility());
		assertEquals(R.id.titleLayout, params.getRules()[RelativeLayout.BELOW]);

		// Enabling hides the header behind the drop-down button and pins the body to the parent's
		// top instead of below the title; a rule value of 0 means the rule is absent.
		plugin.setEnabled(true);
		assertEquals(View.INVISIBLE, header.getVisibility());
		assertEquals(View.VISIBLE, dropDown.getVisibility());
		assertEquals(0, params.getRules()[RelativeLayout.BELOW]);
		assertTrue(params.getRules()[RelativeLayout.ALIGN_PARENT_TOP] != 0);

		// The drop-down button starts the slide-in, and once it ends the header is shown and the
		// button is hidden again.
		dropDown.performClick();
		endAnimation(header);
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals(View.INVISIBLE, dropDown.getVisibility());

		activity.findViewById(R.id.btnSlideUpSlidingHeader).performClick();
		endAnimation(header);
		assertEquals(View.INVISIBLE, header.getVisibility());
		assertEquals(View.VISIBLE, dropDown.getVisibility());

		// Disabling restores the starting layout.
		plugin.setEnabled(false);
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals(View.INVISIBLE, dropDown.getVisibility());
		assertEquals(R.id.titleLayout, params.getRules()[RelativeLayout.BELOW]);

		// a listener that slides the header out as soon as it is in
		header.setOnAnimationEndEventListener(new SlidingHeaderLayout.OnAnimationEndEventListener() {
			@Override public void animationEnded(SlidingHeaderLayout.AnimationType aniType) {
				events.add(aniType.name());
				if (aniType == SlidingHeaderLayout.AnimationType.DROP_DOWN)
					header.startAnimationSlideOut();
			}
		});
		header.startAnimationSlideIn();
		endAnimation(header);
		endAnimation(header);
		assertEquals(List.of("DROP_DOWN", "SLIDE_UP"), events);
		assertEquals(View.INVISIBLE, header.getVisibility());
	}

	/** A caller's zoomable image: reads whether touches pass through it. */
	public static class ZoomImage extends TorlaViaImageView {
		public ZoomImage(Activity context) {
			super(context);
		}
		boolean passesTouches() {
			return returnFalseOnMotion;
		}
	}

	/**
	 * Each slide starts the slider's scrolling; calling computeScroll every 100 ms of real time
	 * for five seconds lets it reach its end and fire the after-animation callback.
	 */
	private void slideAndSettle(ViewSlider slider, boolean right) {
		if (right)
			slider.slideRight();
		else
			slider.slideLeft();
		for (int i = 0; i < 50; i++) {
			SystemClock.sleep(100);
			slider.computeScroll();
		}
	}

	@Test
	public void viewSliderSlidesBetweenImages() {
		ViewSlider slider = new ViewSlider(activity);
		int[] ids = {R.id.view1, R.id.view2, R.id.view3};
		List<ZoomImage> images = new ArrayList<ZoomImage>();
		for (int id : ids) {
			ZoomImage image = new ZoomImage(activity);
			image.setId(id);
			slider.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			images.add(image);
		}
		activity.setContentView(slider);
		slider.setOnPictureChangeListener(new ViewSlider.OnPictureChangeListener() {
			@Override public void onPictureChangeBeforeAnimation(int nextImageIndex) { events.add("before " + nextImageIndex); }
			@Override public void onPictureChangeAfterAnimation(int currentImageIndex) { events.add("after " + currentImageIndex); }
		});
		// Three drawables, starting at index 1, so after layout the slider sits one 480-pixel page
		// in, as the scrollX check shows.
		slider.initViews(new int[]{R.drawable.b1, R.drawable.b2, R.drawable.b3}, 1);
		layOut(slider, 480, 320);
		assertEquals(480, slider.getScrollX());
		assertTrue(images.get(0).passesTouches());

		// From index 1 a right slide moves to 2, and a second right at the last image adds no
		// events; three lefts then reach 0, and the event list holds only three before/after
		// pairs.
		slideAndSettle(slider, true);
		assertEquals(2, slider.getCurrentImageIndex());
		slideAndSettle(slider, true);
		slideAndSettle(slider, false);
		slideAndSettle(slider, false);
		slideAndSettle(slider, false);
		assertEquals(0, slider.getCurrentImageIndex());
		assertEquals(List.of("before 2", "after 2", "before 1", "after 1", "before 0", "after 0"), events);

		// Zoom mode stops image 2 from passing touches through, and turning zoom off restores it.
		slider.setZoomMode(true);
		assertFalse(images.get(2).passesTouches());
		slider.setZoomMode(false);
		assertTrue(images.get(2).passesTouches());
	}
}
