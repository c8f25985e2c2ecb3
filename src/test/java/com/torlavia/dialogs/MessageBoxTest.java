/*
 * Checks MessageBox dialogs built on a TorlaViaActivity: text and image menus with two or three
 * buttons, an OK box and a yes/no box. One shared listener collects the which value of every
 * click, so each test ends by comparing, in order, the buttons reported across all its dialogs.
 * The image test also checks button backgrounds and sizes, and that setTopLayout inflates a layout
 * into the owner's topLayout.
 */
package com.torlavia.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlavia.activities.TorlaViaActivity;
import com.zalralin.bubbles.clasicbubblesgame.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {

	private TorlaViaActivity owner;
	/**
	 * Filled by listener in click order and compared at the end of each test.
	 */
	private final List<Integer> clicks = new ArrayList<Integer>();
	private final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		@Override public void onClick(DialogInterface dialog, int which) {
			clicks.add(which);
		}
	};

	@Before
	public void setUp() {
		// The first-run flag is stored as false before the owner is built.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("PREFERENCE_FIRST_RUN", false).commit();
		owner = Robolectric.buildActivity(TorlaViaActivity.class).setup().get();
	}

	private static void back(MessageBox box) {
		// Both events are sent because a Dialog treats back as pressed on the key-up that follows
		// a tracked key-down.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static void assertSize(MessageBox box, int id, int width, int height) {
		ViewGroup.LayoutParams params = box.findViewById(id).getLayoutParams();
		assertEquals(width, params.width);
		assertEquals(height, params.height);
	}

	@Test
	public void textMenusReportTheirButtonsAndBack() {
		MessageBox menu3 = new MessageBox(owner, "Title", "Pick one", new String[]{"One", "Two", "Three"}, MessageBox.Type.MENU3, listener);
		menu3.show();
		assertEquals("Pick one", ((TextView) menu3.findViewById(R.id.lblMessage)).getText().toString());
		assertEquals("Three", ((Button) menu3.findViewById(R.id.btn3)).getText().toString());
		// setWidth sizes mainLayout, while the button setters apply to all three buttons.
		menu3.setWidth(300);
		menu3.setButtonsWidth(120);
		menu3.setButtonsHeight(60);
		assertEquals(300, menu3.findViewById(R.id.mainLayout).getLayoutParams().width);
		for (int id : new int[]{R.id.btn1, R.id.btn2, R.id.btn3})
			assertSize(menu3, id, 120, 60);
		// A click reports BTN_3 and dismisses the box.
		menu3.findViewById(R.id.btn3).performClick();
		assertFalse(menu3.isShowing());

		MessageBox menu2 = new MessageBox(owner, "Title", "Pick", new String[]{"Left", "Right"}, MessageBox.Type.MENU2, listener);
		menu2.show();
		assertEquals("Right", ((Button) menu2.findViewById(R.id.btn2)).getText().toString());
		// Back reports BTN_BACK to the same listener.
		back(menu2);

		// Built without a Type, this box has a single OK button labelled Fine.
		MessageBox ok = new MessageBox(owner, "Title", "Done", "Fine", listener);
		ok.show();
		assertEquals("Fine", ((Button) ok.findViewById(R.id.btnOk)).getText().toString());
		ok.findViewById(R.id.btnOk).performClick();

		MessageBox yesNo = new MessageBox(owner, "Title", "Sure?", MessageBox.Type.YES_NO, listener);
		yesNo.show();
		yesNo.findViewById(R.id.btnNo).performClick();
		assertFalse(yesNo.isShowing());

		assertEquals(List.of(MessageBox.BTN_3, MessageBox.BTN_BACK, MessageBox.BTN_OK, MessageBox.BTN_NO), clicks);
	}

	@Test
	public void imageMenusShowTheImagesReportTheirButtonsAndFillTheOwnersTopLayout() {
		MessageBox menu3 = new MessageBox(owner, "Title", "Pick", new int[]{R.drawable.b1, R.drawable.b2, R.drawable.b3}, MessageBox.Type.MENU3_IMG_BTN, listener);
		menu3.show();
		// Each button's background is created from the drawable id at the same position.
		assertEquals(R.drawable.b3, shadowOf(menu3.findViewById(R.id.btn3).getBackground()).getCreatedFromResId());
		menu3.setButtonsWidth(80);
		menu3.setButtonsHeight(40);
		for (int id : new int[]{R.id.btn1, R.id.btn2, R.id.btn3})
			assertSize(menu3, id, 80, 40);
		menu3.findViewById(R.id.btn2).performClick();
		assertFalse(menu3.isShowing());

		MessageBox menu2 = new MessageBox(owner, "Title", "Pick", new int[]{R.drawable.b4, R.drawable.b5}, MessageBox.Type.MENU2_IMG_BTN, listener);
		menu2.show();
		assertEquals(R.drawable.b5, shadowOf(menu2.findViewById(R.id.btn2).getBackground()).getCreatedFromResId());
		menu2.findViewById(R.id.btn1).performClick();
		assertFalse(menu2.isShowing());

		assertEquals(List.of(MessageBox.BTN_2, MessageBox.BTN_1), clicks);

		// Gives the owner a layout that holds a topLayout view.
		owner.setContentView(R.layout.menu3_btn_ad_noads_p);
		ViewGroup topLayout = (ViewGroup) owner.findViewById(R.id.topLayout);
		// Called on the dismissed menu2, yet the inflated win_dlg_img goes into the owner's
		// topLayout, starting with an ImageView.
		menu2.setTopLayout(R.layout.win_dlg_img);
		assertTrue(topLayout.getChildAt(0) instanceof ImageView);
	}
}
