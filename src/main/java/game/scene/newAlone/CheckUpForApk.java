// Brings the game's pack (index and data file) from the app's assets into PathBase, where the player reads it.
package game.scene.newAlone;

import android.app.Activity;

import main.box.data.DRemberValue;
import main.rbrs.OWRFile;

import org.sydalor.gui.ItemHelper;
import org.sydalor.gui.Pandora;

import app.strings.EncodedStrings;
import app.strings.StringDecoder.StringTable;

public class CheckUpForApk {
	// the class MallPage builds its item helper from
	public static String text = ItemHelper.class.getName();

	public static void Init(Activity activity) {
		// Both pack files go to PathBase under their own names.
		OWRFile.oneCopyAssets(EncodedStrings.getSourceFileSuffix(), DRemberValue.PathBase + EncodedStrings.getSourceFileSuffix());
		OWRFile.oneCopyAssets(StringTable.readResTempName(), DRemberValue.PathBase + StringTable.readResTempName());
		// Set after the copies, so Pandora reads from the folder that now holds both files.
		Pandora.TempPath = DRemberValue.PathBase;
	}
}
