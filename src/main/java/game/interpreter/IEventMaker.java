// Makes the handler for the current event's code; the table of the story commands' codes.
package game.interpreter;

import es7xa.rt.XVal;

import game.canvas.CLifeLine;
import game.canvas.CMessage;
import game.data.DBGM;
import game.data.DCG;
import game.data.DEvent;
import game.data.DTextAdvance;
import game.scene.XSCUI;

import java.util.List;

import main.rbrs.OAudio;
import main.rbrs.XGameValue;

import org.sydalor.gui.Pandora;

import app.strings.StringDecoder.StringTable;

public class IEventMaker {
	// commands
	public static final int MESSAGE = 100, BUTTON_CHOICE = 101, TEXT_CHOICE2 = 103, TEXT_CHOICE = 107;
	public static final int IF = 200, IF_ADVANCED = 202, VAR = 203, VAR_EX = 204, VAR_ADVANCED = 206, JUMP_STORY = 207,
			AUTO_PLAY = 208, QUICK_PLAY = 209, AUTO_SAVE_LOAD = 213, OPEN_UI = 214, STRING = 215, CALL = 216;
	public static final int SHOW_PIC = 400, MOVE_PIC = 401, DISPOSE_PIC = 402, SHAKE = 403, SHOW_MOVE_PIC = 406;
	public static final int BGM = 500, BGS = 501, SE = 502, VOICE = 503, STOP_AUDIO = 504;
	// block markers: a text choice's branches and end, a button choice's, an if's else and end
	public static final int CHOICE_BRANCH = 108, CHOICE_END = 102, BUTTON_BRANCH = 212, BUTTON_END = 205, ELSE = 211,
			IF_END = 201;

	public DEvent event;
	public IMain main;

	public IEventMaker(IMain main) {
		this.main = main;
	}

	// The handler of event, or null for a code that has none.
	public IEventBase Make() {
		// A code with no case gives null, and IMain steps over it.
		switch (event.Code) {
		case MESSAGE: return new IMessage();
		case BUTTON_CHOICE: return new IEventMaker$IButtonDif(this);
		case TEXT_CHOICE2: return new IEventMaker$ITextDifEX2(this);
		case TEXT_CHOICE: return new ITextDifEX(this);
		case IF: return new IEventMaker$IIF(this);
		case IF_ADVANCED: return new IEventMaker$IIFAdvanced(this);
		case VAR: return new IEventMaker$IVar(this);
		case VAR_EX: return new IEventMaker$IVarsEx(this);
		case VAR_ADVANCED: return new IEventMaker$IVarAdvancedControl(this);
		case JUMP_STORY: return new IEventMaker$IJumStory(this);
		case AUTO_PLAY: return new IEventMaker$IAutoPlay(this);
		case QUICK_PLAY: return new IEventMaker$IQuickPlay(this);
		case AUTO_SAVE_LOAD: return new IEventMaker$IAutoSaveLoad(this);
		case OPEN_UI: return new IOpenUI();
		case STRING: return new IStringEX(this);
		case CALL: return new ICall();
		case SHOW_PIC: return new IShowPic(this);
		case MOVE_PIC: return new IEventMaker$IMovePic(this);
		case DISPOSE_PIC: return new IEventMaker$IDisposePic(this);
		case SHAKE: return new IShake(this);
		case SHOW_MOVE_PIC: return new IShowMovePic(this);
		case BGM: return new IStartBGM(this);
		case BGS: return new IStartBGS(this);
		case SE: return new IStartSE(this);
		case VOICE: return new IStartVoice(this);
		case STOP_AUDIO: return new IStopAudio();
		}
		return null;
	}

	// Gallery unlocks: the index of the CG or BGM entry that names the file a command shows or plays.
	static void UnlockCG(String name) {
		DCG.Item[] list = XGameValue.data.System.CG.cgList;
		for (int i = 0; i < list.length; i++)
			if (name.equals(list[i].cgPath.name))
				Unlock(XGameValue.system.other.cg_index, i);
	}

	static void UnlockBGM(String name) {
		DBGM.Item[] list = XGameValue.data.System.BGM.bgmList;
		for (int i = 0; i < list.length; i++)
			if (name.equals(list[i].bgmPath))
				Unlock(XGameValue.system.other.bgm_index, i);
	}

	/**
	 * Keeps each index once, so a file shown or played twice unlocks its entry once.
	 */
	private static void Unlock(List<Integer> unlocked, int i) {
		if (!unlocked.contains(i))
			unlocked.add(i);
	}

	// Shows a message (CMessage.Talk's Argv) in box 0, or in the advanced settings' box in two-box mode, until it is read.
	class IMessage extends IEventBase {
		CMessage box;

		@Override
		public boolean Init() {
			// A message with fewer than 17 arguments uses box 0 and type 0.
			DTextAdvance a = event.Argv.length >= 17 ? new DTextAdvance(event.Argv[16]) : null;
			// Only two-box mode picks a box; a position of 0 or out of range falls back to box 0.
			// For example, position 1 with two boxes picks box 1.
			int k = a != null && a.douTalkingWin && a.position > 0 && a.position < XGameValue.canvas.message.length ? a.position : 0;
			box = XGameValue.canvas.message[k];
			// talking type 2 is the life-line (chat) mode; a message of another type leaves it
			if (a != null && a.talkingType == 2 && XGameValue.canvas.cLifeLine == null)
				XGameValue.canvas.cLifeLine = new CLifeLine();
			box.MessageType = a != null && a.talkingType == 2 ? 2 : 0;
			box.Talk(event.Argv, false, false);
			// Returns false, so IMain waits on Finish until the box stops showing.
			return false;
		}

		@Override
		public boolean Finish() {
			return !box.IsShowing();
		}
	}

	// Opens custom UI page Argv[0]; from an open page, the page is swapped on its next frame.
	class IOpenUI extends IEventBase {
		@Override
		public boolean Init() {
			// A non-numeric Argv[0] throws NumberFormatException.
			int index = Integer.valueOf(event.Argv[0]);
			if (XGameValue.inSCui) {
				XGameValue.CUIFromIndex = index;
				XGameValue.inSCuiOpenScui = true;
			} else {
				XVal.scene = new XSCUI(index);
			}
			return false;
		}
	}

	// Calls the function named by Argv[0]: the call-pay argument opens the shop.
	class ICall extends IEventBase {
		@Override
		public boolean Init() {
			// Any other argument does nothing.
			if (event.Argv[0].equals(StringTable.getCallPayArg())) {
				Pandora.getInstance();
				Pandora.pMall();
			}
			return false;
		}
	}

	// Stops the audio kind Argv[0]: 0 BGM, 1 BGS, 2 SE, 3 voice.
	class IStopAudio extends IEventBase {
		@Override
		public boolean Init() {
			// Any value other than 0, 1 or 2 stops the voice.
			switch (Integer.valueOf(event.Argv[0])) {
			case 0:
				OAudio.StopBGM();
				// Cleared so a later save records no BGM, and loading it stops the BGM; SE and
				// voice keep no path.
				XGameValue.system.BgmP = "";
				break;
			case 1:
				OAudio.StopBGS();
				XGameValue.system.BgsP = "";
				break;
			case 2:
				OAudio.StopSE();
				break;
			default:
				OAudio.StopVoice();
			}
			return false;
		}
	}
}
