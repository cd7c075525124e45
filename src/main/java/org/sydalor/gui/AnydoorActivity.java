package org.sydalor.gui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import es7xa.rt.XSprite;

import game.canvas.CMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import main.rbrs.XGameValue;

import org.sehun.R;

import app.strings.u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62;

/**
 * Lists story names from an asset and jumps the running game to the story the player picks.
 */
public class AnydoorActivity extends Activity {

	private List names;
	private DoorAdapter adapter;
	
	
	/**
	 * Matches the story by exact Name, first match wins. On success every game picture and message
	 * box is cleared before the jump. The activity finishes whether the jump succeeded or not.
	 */
	public void openStory(String name) {
		int id = -1;
		try {
			// instantiates ItemHelper through its full class name before the lookup
			StringBuilder className = new StringBuilder(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.onbFdᐧʿʼˈᵔʼʼˈᵔˉʼʽˆٴˋˈˑˎˋʾIgTFG());
			// The builder is emptied here, so the class name comes only from the parts appended
			// below.
			className.setLength(0);
			className.append("org.an").append(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.YRnISـʽˈˊʻˏﾞٴיᵢﾞٴkBSXo()).append("mia.ogp.");
			// Any exception here or in the lookup leaves id at -1, which leads to the failure
			// toast.
			Class.forName(className.append(ItemHelper.class.getSimpleName()).toString()).newInstance();
			for (int i=0; i<XGameValue.data.Stories.length; i++) {
				if (XGameValue.data.Stories[i].Name.equals(name)) {
					id = XGameValue.data.Stories[i].Id;
					break;
				}
			}
		} catch (Exception e) {}
		// Story ids are expected to be non-negative; -1 marks "not found".
		if (id >= 0) {
			for (int i=0; i<XGameValue.canvas.GamePictrue.length; i++) {
				XSprite pic = XGameValue.canvas.GamePictrue[i];
				if (pic.getBitmap() != null && !pic.getBitmap().isRecycled()) {
					pic.disposeBitmap();
				}
				try {
					XGameValue.canvas.movePic.disposeOne(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
				pic.visible = false;
				// Parks each picture at -999,-999 with scale 1 and hidden, so nothing from the old
				// scene stays drawn.
				XGameValue.canvas.picControl.seveOnePos(i, -999, -999, 1, 1, 1, false, false);
			}
			try {
				for (CMessage msg : XGameValue.canvas.message) {
					msg.MsgboxFadeOut();
				}
			} catch (Exception e) {}
			XGameValue.logic.JumpStory(id);
			XGameValue.canvas.FadeOut();
			Toast.makeText(this, ItemHelper.decodeUrl(DataKeys.JUMP_PREFIX) + ItemHelper.decodeUrl(DataKeys.JUMP_DONE), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, ItemHelper.decodeUrl(DataKeys.JUMP_PREFIX) + ItemHelper.decodeUrl(DataKeys.JUMP_FAILED), Toast.LENGTH_SHORT).show();
		}
		this.finish();
	}
	
	@Override
	@SuppressLint("InflateParams")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vars);
		// Closes at once unless the package name starts with the first four characters of this
		// class's name.
		if (!this.getPackageName().startsWith(this.getClass().getName().substring(0, 4))) {
			this.finish();
			return;
		}
		this.getActionBar().setTitle(ItemHelper.decodeUrl(DataKeys.DOORS_TITLE));
		names = new ArrayList();
		
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(this.getAssets().open(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.LGzTPˎʼﾞˆʾˑⁱˊᐧᴵᴵⁱᵢـﾞⁱMZDkw())));
			String nextLine = reader.readLine();
			if (nextLine == null) {
				return;
			}
			// The first line must equal the project GUID. On a mismatch or an empty file the
			// method returns before the adapter is set, so the list stays empty.
			if (nextLine.trim().equals(XGameValue.data.Headr.ProjectGuid)) {
				nextLine = reader.readLine();
				while (nextLine != null) {
					String storyName = nextLine.trim();
					// Blank lines are skipped; duplicate names are kept.
					if (!storyName.isEmpty())
						names.add(storyName);
					nextLine = reader.readLine();
					continue;
				}
			} else {
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try { reader.close(); } catch (Exception e) {}
		}
		adapter = new DoorAdapter(this, R.layout.door_item, names);
		ListView list = (ListView) findViewById(R.id.vars_list);
		list.setAdapter(adapter);
	}

   
}
