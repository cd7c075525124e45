// The add-on GUI's jobs on the running sample game.
package org.sydalor.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.orange.oge.Play;

import es7xa.rt.XVal;

import game.data.DEvent;
import game.data.DGameVariables;
import game.interpreter.IEventMaker;

import main.rbrs.XGameValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.sehun.R;

import app.strings.StringDecoder.StringTable;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", shadows = Play.Surface.class)
public class GuiTest {
	/**
	 * Play drives the app: it launches it, pumps time forward and sends keys, taps and activity
	 * starts.
	 */
	final Play device = new Play();
	DGameVariables vars;

	// from the launcher into the sample game's first story
	@Before
	public void play() throws Exception {
		device.launch();
		// Six seconds cover the launcher's loading, then down and enter pick the sample game, and
		// the two taps at (480, 208) bring it into its first story.
		device.pump(6000);
		device.step("key", "DPAD_DOWN");
		device.step("key", "ENTER");
		device.pump(1500);
		device.step("tap", "480 208");
		device.pump(300);
		device.step("tap", "480 208");
		device.pump(1500);
		vars = XGameValue.system.vars;
	}

	@After
	public void close() {
		Play.close();
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T view(int id) {
		// The cast is unchecked, so a wrong view type only fails where the result is used.
		return (T) Play.top().findViewById(id);
	}

	void open(Class<? extends Activity> c) throws Exception {
		// The activity is started from the game's context, and 500 ms of pumping let it come up on
		// top.
		XVal.context.startActivity(new Intent(XVal.context, c));
		device.pump(500);
	}

	@Test
	public void callPayShopAppliesTheConfirmedItemAndShowsTheDonePage() throws Exception {
		int v = vars.GetVar(0);
		// A one-event story whose CALL event, with the call-pay argument, opens the protobuf shop.
		XGameValue.logic.JumpStory(new DEvent[] { new DEvent(IEventMaker.CALL, 0, 1, new String[] { StringTable.getCallPayArg() }) });
		device.pump(800);
		ImageView shop = view(R.id.shop_bmp);
		// the Potion's button, then the detail page's confirm button
		device.step("tap", "300 230");
		device.step("tap", "300 380");
		// The Potion adds 10 to variable 0.
		assertEquals(v + 10, vars.GetVar(0));
		// The shop image shows the done overlay's green at its centre, (100, 50).
		assertEquals(Color.rgb(40, 160, 60), ((BitmapDrawable) shop.getDrawable()).getBitmap().getPixel(100, 50));
	}

	@Test
	public void jsonShopBuyAppliesTheItem() throws Exception {
		open(Mall2Activity.class);
		int v = vars.GetVar(0);
		view(R.id.shop_item_btn_0).performClick();
		assertEquals(v + 10, vars.GetVar(0));
	}

	@Test
	public void variableEditorSetsTheVariableOfThePickedGroup() throws Exception {
		open(GoldfingerActivity.class);
		// The activity is taken from the list's context, because the menu is called on it
		// directly.
		Activity a = (Activity) view(R.id.vars_list).getContext();
		Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		// The options menu is built in a RoboMenu, and the item titled Stats is selected to switch
		// to that group.
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().equals("Stats")) a.onOptionsItemSelected(menu.getItem(i));
		device.pump(200);
		ListView list = view(R.id.vars_list);
		// The first row's button opens the edit dialog, the latest one shown.
		list.getChildAt(0).findViewById(R.id.vl_button).performClick();
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.var_edit_dlg_input)).setText("77");
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		device.pump(200);
		// After OK, variable 2 holds the 77 typed into the dialog.
		assertEquals(77, vars.GetVar(2));
	}

	@Test
	public void storyJumpContinuesTheGameInThePickedStory() throws Exception {
		device.step("start", AnydoorActivity.class.getName());
		ListView list = view(R.id.vars_list);
		// The second row's button jumps to the second story.
		list.getChildAt(1).findViewById(R.id.vl_button).performClick();
		// Waits at most 50 x 200 ms = 10 s for the first message to show the second story's text.
		for (int i = 0; i < 50 && !"This is the second story.".equals(XGameValue.canvas.message[0].Args[2]); i++)
			device.pump(200);
		assertSame(XGameValue.data.Stories[1].Events, XGameValue.logic.Story);
		assertEquals("This is the second story.", XGameValue.canvas.message[0].Args[2]);
	}
}
