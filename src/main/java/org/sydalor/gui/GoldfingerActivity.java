package org.sydalor.gui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import game.data.DGameVariables;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import main.rbrs.XGameValue;

import org.sehun.R;

import app.strings.u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62;

/**
 * Variable editor: reads named groups of game variables from an asset, shows one group at a time
 * and edits values through a dialog.
 */
public class GoldfingerActivity extends Activity {

	/**
	 * The static fields outlive the activity, so groups load once per process and later openings
	 * reuse them.
	 */
	static List visibleVars = new ArrayList();
	
	int editIndex;
	VariableAdapter varAdapter;
	EditText inputField;
	private AlertDialog editDialog;
	private ListView varList;
	
	private static Map groups = null;
	private static String currentGroup;
	/**
	 * Refills the list with fresh values only for a displayable group. For the skipped group or an
	 * unknown name, the title changes but the previous entries stay listed.
	 */
	private void selectGroup(String groupName) {
		currentGroup = groupName;
		getActionBar().setTitle(ItemHelper.decodeUrl(DataKeys.VARS_TITLE) + u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.UTZCaˏⁱיˋˋᵔﹶᴵᐧˎˏﹶᴵˆﾞˏʻـⁱʿScgpv() + groupName);
		
		boolean canDisplay = !(groupName.equals(ItemHelper.decodeUrl(DataKeys.SKIPPED_GROUP)) || groups.get(groupName) == null);
		if (canDisplay) {
			visibleVars.clear();
			for (Object vs : (List) groups.get(groupName)) {
				VariableEntry wv = (VariableEntry) vs;
				wv.value = XGameValue.system.vars.GetVar(wv.index);
				visibleVars.add(wv);
			}
		}
		varAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Never cleared, so it keeps every index added since the process started.
	 */
	private static TreeSet usedIds = new TreeSet();
	/**
	 * After the GUID line, a line starting with the group marker opens a new group named by the
	 * rest of the line. Entries before any marker go to the default group. A repeated group name
	 * replaces the earlier list but keeps its menu position.
	 */
	private void loadVars() {
		groups = new LinkedHashMap();
		String defaultGroup = ItemHelper.decodeUrl(DataKeys.DEFAULT_GROUP);
		List defaultList = new ArrayList();
		groups.put(defaultGroup, defaultList);
		List currentList = defaultList;
		DGameVariables vars = XGameValue.system.vars;
		
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(this.getAssets().open(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.VDHjqˈʼˆʽـʿˉʾיʾᵎﹳxcyhw())));
			String nextLine = reader.readLine();
			if (nextLine == null) {
				return;
			}
			if (nextLine.trim().equals(XGameValue.data.Headr.ProjectGuid)) {
				nextLine = reader.readLine();
				while (nextLine != null) {
					if (nextLine.startsWith(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.QSCrhᴵᴵˊᐧˋʿᴵʻـˆˈـᵔʾˊᐧⁱﹳFnyaf())) {
						String groupName = nextLine.substring(1).trim();
						List newList = new ArrayList();
						groups.put(groupName, newList);
						currentList = newList;
					}
					int vid;
					String vname = null;
					// A marker line that also holds a separator is read as a variable too.
					if (nextLine.contains(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.ilqpYˎʻᵎᵔʿٴﹶˎⁱʾـʼGNPJM())) {
						String[] vstr = nextLine.split(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.IQqfrᴵᐧﾞᵔייـᴵʾᐧᐧˉˑᴵﹶˈˉⁱNtvMo());
						try {
							// Lines whose id is not a number are skipped.
							vid = Integer.valueOf(vstr[0].trim());
						} catch (Exception e) {
							nextLine = reader.readLine();
							continue;
						}
						// File ids are 1-based: "5" becomes variable index 4, and "0" becomes -1.
						vid --;
						// A line with no name part gets the unnamed placeholder.
						if (vstr.length == 1) {
							vname = ItemHelper.decodeUrl(DataKeys.UNNAMED_VAR);
						} else {
							vname = vstr[1].trim();
						}
					} else if (nextLine.contains(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.PaTnbˎיˈˑᵎᵔﾞᴵﹳˎʼᵔⁱᵎˆʿˉoUPYZ())) {
						String[] vstr = nextLine.split(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.FWJkMᵢˎˆᵎᵔʽﹶﹶٴᵢـʻˊٴLTWKE());
						try {
							vid = Integer.valueOf(vstr[0].trim());
						} catch (Exception e) {
							nextLine = reader.readLine();
							continue;
						}
						vid --;
						if (vstr.length == 1) {
							vname = ItemHelper.decodeUrl(DataKeys.UNNAMED_VAR);
						} else {
							vname = vstr[1].trim();
						}
					} else {
						nextLine = reader.readLine();
						continue;
					}
					VariableEntry e = new VariableEntry();
					e.index = vid;
					e.name = vname;
					e.value = vars.GetVar(e.index);
					currentList.add(e);
					usedIds.add(vid);
					
					nextLine = reader.readLine();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try { reader.close(); } catch (Exception e) {}
		}
	}
	
	/**
	 * A negative index is passed through unchanged. Any other index is a list position and is
	 * mapped to that entry's variable index.
	 */
	void openEditor(int _index) {
		if (_index < 0) {
			this.editIndex = _index;
		} else {
			this.editIndex = ((VariableEntry) visibleVars.get(_index)).index;
		}
		inputField.setText("");
		editDialog.show();
		// The keyboard opens with the dialog.
		editDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
	
	@Override
	@SuppressLint("InflateParams")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vars);
		if (!this.getPackageName().startsWith(this.getClass().getName().substring(0, 4))) {
			this.finish();
			return;
		}
		// On the first creation currentGroup is still null here; selectGroup below sets the real
		// title.
		getActionBar().setTitle(ItemHelper.decodeUrl(DataKeys.VARS_TITLE) + u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.wolGTﹳᐧᐧˋˑᵢᵔUPABI() + currentGroup);
		

		View dlgView = LayoutInflater.from(this).inflate(R.layout.var_edit_dlg, null);
		inputField = (EditText) dlgView.findViewById(R.id.var_edit_dlg_input);
		TextView tipView = (TextView) dlgView.findViewById(R.id.var_edit_dlg_tip);
		tipView.setText(ItemHelper.decodeUrl(DataKeys.EDIT_TIP));
		VarSaveListener ok = new VarSaveListener(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(dlgView);
		builder.setCancelable(true).setPositiveButton(u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.GRpMCˎˆˏˉˉﾞˎᵢʽיʾʽymFxQ(), ok);
		editDialog = builder.create();

		varAdapter = new VariableAdapter(this, R.layout.var_item, visibleVars);
		varList = (ListView) findViewById(R.id.vars_list);
		varList.setAdapter(varAdapter);

		// Null only on the first creation in the process. Later creations keep the current group
		// and just refresh its values.
		if (groups == null) {
			loadVars();
			selectGroup(ItemHelper.decodeUrl(DataKeys.DEFAULT_GROUP));
		} else {
			boolean canDisplay;
			if (currentGroup.equals(ItemHelper.decodeUrl(DataKeys.SKIPPED_GROUP))) {
				canDisplay = false;
			} else {
				canDisplay = true;
			}
			if (canDisplay) {
				for (Object vs : visibleVars) {
					VariableEntry wv = (VariableEntry) vs;
					wv.value = XGameValue.system.vars.GetVar(wv.index);
				}
			}
			varAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.var_menu, menu);
		Iterator vg = groups.keySet().iterator();
		while (vg.hasNext()) {
			// LinkedHashMap order, so the default group is always listed first.
			menu.add((String) vg.next());
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		selectGroup(item.getTitle().toString());
		return false;
	}

}
