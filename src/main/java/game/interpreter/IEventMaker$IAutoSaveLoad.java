/*
 * Saves or loads a game slot when the event starts. dataToVer parses the arguments into fields,
 * then Init passes the slot to XSFile.Save or XSFile.Load.
 */
package game.interpreter;

import game.scene.XSFile;

import text.pool.data.StringPool;

public class IEventMaker$IAutoSaveLoad extends IEventBase {
	final IEventMaker maker;

	public IEventMaker$IAutoSaveLoad(IEventMaker maker) {
		this.maker = maker;
	}

	public int saveNum;
	public boolean deleteS;
	public int type;//0---save,1---load
	@Override
	public boolean Init() {
		dataToVer();
		if (type == 0) {
			XSFile.Save(saveNum);
		} else {
			XSFile.Load(saveNum, deleteS);
		}
		return false;
	}

	public void dataToVer() {
		type = Integer.valueOf(maker.event.Argv[0]);
		// Script slots count from 1, so subtracting 1 gives a zero-based index; an argument of "3"
		// selects index 2.
		saveNum = Integer.valueOf(maker.event.Argv[1]) - 1;
		if (maker.event.Argv.length >= 3) {
			deleteS = (maker.event.Argv[2].equals(StringPool.deleteSaveFlag()));
		}
	}

}
