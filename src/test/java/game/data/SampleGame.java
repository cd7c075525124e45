// Builds the sample game into src/main/assets: its data file, placeholder art and tones, packed as the player reads them, and the add-on GUI's files.
package game.data;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import game.interpreter.IEventMaker;

import main.box.DownGame.DownPool;
import main.rbrs.OWRFile;

import org.sydalor.gui.GuiAssets;

import app.strings.EncodedStrings;
import app.strings.StringDecoder;
import app.strings.StringTable;
import app.strings.u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62;

/** Run: java -cp (classes, test classes, the android-all and protobuf jars) game.data.SampleGame [assets folder]. */
public class SampleGame {
	/**
	 * The GUID is the first value written into the data file's header, and main passes it on to
	 * GuiAssets.write.
	 */
	public static final String GUID = "sample-game-0001";
	/**
	 * There are seven story names and data() writes seven stories, each taking its name from this
	 * array. Index 0 goes with story id 1, 1 with id 2, 2 with id 10, 3 with id 20, 4 with id 30,
	 * 5 with id 11 and 6 with id 40. The count STORIES.length is written just before the stories,
	 * so adding a name here also needs a story() call.
	 */
	public static final String[] STORIES = { "Start", "Second", "Commands", "Messages", "Screens", "More commands", "Shop" };
	/**
	 * The screen size goes into the data header and sizes every full-screen picture. png() also
	 * uses W to tell list cells apart from full-width art.
	 */
	static final int W = 960, H = 540;

	/**
	 * Maps each pack entry name to its bytes. A LinkedHashMap keeps put() order, so the pack's
	 * index and blob come out in that order. A second put under the same key replaces the bytes
	 * but keeps the first position.
	 */
	final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	/**
	 * The data file is built here byte by byte through i(), s() and b(). The reader takes the
	 * fields back in exactly this order, so nothing may be written out of turn.
	 */
	final List<Byte> d = new ArrayList<Byte>();

	/**
	 * With no argument, the assets are written under src/main/assets relative to the working
	 * directory.
	 */
	public static void main(String[] args) throws Exception {
		File dir = new File(args.length > 0 ? args[0] : "src/main/assets");
		new SampleGame().write(dir);
		GuiAssets.write(dir, GUID, STORIES, "shop.png", ADD, CLOSE);
	}

	// writes the pack (index and data file) of this game into dir
	public void write(File dir) throws Exception {
		// art() fills files and data() fills d; the two do not touch each other's state. The data
		// file is added after art(), so it lands last in the pack.
		art();
		data();
		// The data file's key is the table's data file name with its last character dropped.
		String name = StringTable.dataFileName();
		files.put(name.substring(0, name.length() - 1), bytes(d));
		pack(dir, 1, files);
		screenAssets(dir);
	}

	// a pack of these files in dir: the index (header, version, count, then name, md5, size and start each) and the data blob
	public static void pack(File dir, int ver, Map<String, byte[]> files) {
		// Offsets in the index count from the start of the blob, and the blob begins with its own
		// header. The first file therefore starts after that header, not at 0.
		List<Byte> index = new ArrayList<Byte>(), blob = new ArrayList<Byte>();
		OWRFile.writeMs(StringDecoder.StringTable.getMapFileHeader(), index);
		OWRFile.writeMs(StringDecoder.StringTable.getGameDataHeader(), blob);
		OWRFile.writeInt(ver, index);
		OWRFile.writeInt(files.size(), index);
		for (Map.Entry<String, byte[]> e : files.entrySet()) {
			OWRFile.writeString(e.getKey(), index);
			OWRFile.writeString(DownPool.getFileMD5(e.getValue()), index);
			OWRFile.writeInt(e.getValue().length, index);
			// The start is read as blob.size() before this entry's bytes are appended, so it
			// points at the first byte of the entry.
			OWRFile.writeInt(blob.size(), index);
			for (byte b : e.getValue())
				blob.add(b);
		}
		// The folder is created before either write.
		dir.mkdirs();
		OWRFile.writeFile(new File(dir, EncodedStrings.getSourceFileSuffix()).getPath(), index);
		OWRFile.writeFile(new File(dir, StringDecoder.StringTable.readResTempName()).getPath(), blob);
	}

	// the app's own pictures of the TV screens, the recharge panel and the make page
	static void screenAssets(File dir) throws Exception {
		// Each row is a path, a width, a height, a colour and a word. These pictures go straight
		// into dir as plain files, outside the pack.
		Object[][] a = { { EncodedStrings.getGuideBackPath(), W, H, 0x37474F, "Guide: 3 auto speed, 4 or Enter closes" },
				{ EncodedStrings.getMianzeBackPath(), W, H, 0x263238, "Auto speed" }, { EncodedStrings.getGuideButtonImage01Path(), 120, 48, 0xC62828, "Back" },
				{ EncodedStrings.getGuideButtonImage02Path(), 120, 48, 0x8E0000, "Back" },
				{ app.strings.encoded.EncodedStrings.getBackImagePath(), 120, 48, 0xC62828, "Close" },
				{ app.strings.encoded.EncodedStrings.getYuebiImagePath(), 160, 100, 0xF9A825, "Item" } };
		for (Object[] p : a) {
			File f = new File(dir, (String) p[0]);
			// The path may hold subfolders, so they are created before the write.
			f.getParentFile().mkdirs();
			java.nio.file.Files.write(f.toPath(), png((Integer) p[1], (Integer) p[2], (Integer) p[3], (String) p[4]));
		}
		// shown at 0.75: its join block lands on the 226x75 hit area at (366,421)
		BufferedImage make = ImageIO.read(new java.io.ByteArrayInputStream(png(1280, 720, 0x1B5E20, "Make")));
		// The tracing for the scale comment: 488×0.75 = 366, 561×0.75 ≈ 421, 301×0.75 ≈ 226 and
		// 100×0.75 = 75.
		make.createGraphics().drawImage(ImageIO.read(new java.io.ByteArrayInputStream(png(301, 100, 0xFF6F00, "Join"))), 488, 561, null);
		ImageIO.write(make, "png", new File(dir, app.strings.encoded.EncodedStrings.getMakeViewImagePath()));
	}

	// the buttons table: word, width, height, colour (0 = no word: the choice button carries its text)
	static final Object[][] BUTTONS = { { "Start", 200, 56, 0x2E7D32 }, { "Load", 200, 56, 0x1565C0 }, { "CG", 200, 56, 0x6A1B9A },
			{ "Music", 200, 56, 0xAD1457 }, { "Settings", 200, 56, 0xEF6C00 }, { "Exit", 200, 56, 0x424242 }, { "", 480, 56, 0x37474F },
			{ "Close", 120, 48, 0xC62828 }, { "Slot", 280, 100, 0x455A64 }, { "Save", 120, 48, 0x00838F }, { "Log", 120, 48, 0x5D4037 },
			{ "Auto", 120, 48, 0x558B2F }, { "Title", 120, 48, 0x283593 }, { "On", 120, 48, 0x2E7D32 }, { "Off", 120, 48, 0x757575 },
			{ "Full", 120, 48, 0x4527A0 }, { "Window", 120, 48, 0x00695C }, { "CG", 180, 120, 0x4A148C }, { "Play", 400, 60, 0x880E4F }, { "Add", 120, 48, 0x1B5E20 } };
	/**
	 * These are indices into BUTTONS, and the data also refers to buttons by their position. That
	 * includes the menu list {9, 1, 10, 11, 4, CLOSE}, the settings buttons 12–16 and the On/Off
	 * button choice 13 and 14. Reordering BUTTONS changes all of them.
	 */
	static final int CHOICE = 6, CLOSE = 7, SLOT = 8, CG_CELL = 17, BGM_CELL = 18, ADD = 19;

	/**
	 * Each button row becomes two PNGs: state "1" in its colour and state "2" in a darker shade.
	 * Each is stored under every listed prefix, so every path the player looks a button up by
	 * finds the same bytes.
	 */
	void art() throws Exception {
		for (Object[] b : BUTTONS) {
			// For Start the name is "start_2001.png". The width is part of the name, so the two
			// "CG" rows become "cg_2001.png" and "cg_1801.png" and do not overwrite each other.
			String n = file(b, "1");
			int w = (Integer) b[1], h = (Integer) b[2], c = (Integer) b[3];
			put(png(w, h, c, (String) b[0]), n, StringDecoder.StringTable.getButtonImagePrefix(), StringDecoder.StringTable.buttonImagePrefix(),
					StringDecoder.StringTable.getControlBackPrefix(), StringDecoder.StringTable.getControlButtonImagePrefix(),
					app.strings.encoded.EncodedStrings.getButtonImage01Prefix(), app.strings.encoded.EncodedStrings.menuButtonImage01Root(),
					app.strings.encoded.EncodedStrings.getCloseButtonPrefix01(), app.strings.encoded.EncodedStrings.getSelectButtonPrefix01(),
					app.strings.encoded.EncodedStrings.closeButtonImage01Root(), app.strings.encoded.EncodedStrings.buttonPathPrefix(),
					EncodedStrings.getButtonImage01Dir(), EncodedStrings.getCheckImage01Dir(), StringTable.getCloseButtonImage1Prefix(),
					StringTable.getBackButtonImage1Prefix(), u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.TipsVᵎˎᵢˊʻʼⁱʾˊﾞʽﹳˊˏʻʼᵔﾞmYjHt(), u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.kpiHxʻﹶˎˋᵢʽﾞˉˏٴˊﾞﾞʻCBAsj(),
					app.strings.decoder.EncodedStrings.choiceImagePrefix(), app.strings.decoder.EncodedStrings.customImagePrefix());
			put(png(w, h, darker(c), (String) b[0]), file(b, "2"), StringDecoder.StringTable.getButtonImage2Prefix(),
					StringDecoder.StringTable.pressedImagePrefix(), StringDecoder.StringTable.getControlButtonImage2Prefix(),
					app.strings.encoded.EncodedStrings.getButtonImagePrefix(), app.strings.encoded.EncodedStrings.menuButtonImage02Root(),
					app.strings.encoded.EncodedStrings.getCloseButtonPrefix02(), app.strings.encoded.EncodedStrings.getSelectButtonPrefix02(),
					app.strings.encoded.EncodedStrings.closeButtonImage02Root(), EncodedStrings.getButtonImage02Dir(),
					EncodedStrings.getCheckImage02Dir(), StringTable.getCloseButtonImage2Prefix(), StringTable.getBackButtonImage2Prefix(),
					u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.DBWcxיˉˏʽˈʿˈᴵᵎˈˈᐧـˏˏˏJbvto(), u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.CfNBvˆᴵﾞʻʼᐧﾞˋـᵔʾʽᐧʾﾞﾞᵔNyEub(), app.strings.decoder.EncodedStrings.choiceTouchImagePrefix(),
					app.strings.decoder.EncodedStrings.customTouchImagePrefix());
		}
		// The full-screen backgrounds are W×H with their word centred. Each is stored under the
		// one or more prefixes its screen reads.
		put(png(W, H, 0x1A237E, "Title"), "title.png", app.strings.encoded.EncodedStrings.getTitleImagePrefix(), StringTable.getTitleImagePrefix(),
				EncodedStrings.getTitleImageDir(), u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.jwMOeﾞˋʼˉᐧˏʿˏSprrd());
		put(png(W, H, 0x263238, "Menu"), "menu.png", app.strings.encoded.EncodedStrings.menuBackImageRoot());
		put(png(W, H, 0x004D40, "Save"), "save.png", u2bfu2bfu1d54u2bfu2bbu2cbu2cau2beuff9eufe73u1d62.JsZaWʾˉⁱᵎʻﹶʽʼiGbeP());
		put(png(W, H, 0x311B92, "CG"), "cg_back.png", StringTable.getBackImagePrefix());
		put(png(W, H, 0x4A0072, "Music"), "bgm_back.png", app.strings.encoded.EncodedStrings.getBgmBackImagePrefix());
		put(png(W, H, 0x3E2723, "Log"), "log_back.png", app.strings.encoded.EncodedStrings.replayBackImageRoot());
		put(png(W, H, 0xBF360C, "Settings"), "set_back.png", EncodedStrings.getBackImageDir());
		// The empty and filled bar pictures serve both the settings bars and the auto-speed bars.
		put(png(240, 24, 0x9E9E9E, ""), "bar_none.png", EncodedStrings.getBarImageDir(), EncodedStrings.getAutoSpeedBarImageDir());
		put(png(240, 24, 0xFFC107, ""), "bar_move.png", EncodedStrings.getBarMoveDir(), EncodedStrings.getAutoSpeedBarMoveDir());
		put(png(900, 160, 0x102030, ""), "talk.png", StringDecoder.StringTable.getTalkBackPath(), StringDecoder.StringTable.getDefaultBackPath());
		put(png(200, 40, 0x1E4060, ""), "name.png", StringDecoder.StringTable.getNameBackPath());
		put(png(W, H, 0x00796B, "Picture"), "cg1.png", StringTable.getCgImagePrefix());
		put(png(120, 120, 0xD81B60, "Ann"), "ann.png", StringDecoder.StringTable.getFacePath());
		put(png(120, 120, 0x1E88E5, "Bo"), "bo.png", StringDecoder.StringTable.getFacePath());
		put(png(240, 160, 0xFB8C00, "Pic"), "pic.png", StringTable.getCgImagePrefix());
		// A thumbnail is named from the CG's name plus the table's suffix marker and sits under
		// the thumbnail prefix. Here that gives the 160×90 partner of cg1.png.
		put(png(160, 90, 0x00796B, "Picture"), "cg1" + StringTable.getSuffixMarker() + ".png", StringTable.getCgThumbPrefix());
		put(png(W, H, 0x6D4C41, "Picture 2"), "cg2.png", StringTable.getCgImagePrefix());
		put(png(160, 90, 0x6D4C41, "Picture 2"), "cg2" + StringTable.getSuffixMarker() + ".png", StringTable.getCgThumbPrefix());
		put(png(160, 90, 0x616161, "Locked"), "nopic.png", StringTable.getNoPicPrefix());
		put(png(200, 200, 0xF9A825, "Shop"), "shop.png", app.strings.encoded.EncodedStrings.imagePathPrefix());
		// At 8 kHz, 0.15 s gives (int)(8000×0.15) = 1200 samples.
		put(wav(880, 0.15), "click.wav", StringTable.soundEffectPath());
		put(wav(440, 2), "title.wav", app.strings.encoded.EncodedStrings.getBgmPathPrefix());
		put(wav(523, 2), "story.wav", app.strings.encoded.EncodedStrings.getBgmPathPrefix());
		put(wav(660, 0.5), "tone.wav", EncodedStrings.decodeString102(), EncodedStrings.getVoicePrefix());
		// The moving picture named "spin.oaf" is used by the SHOW_MOVE_PIC command in story 10.
		put(oaf(), "spin.oaf", app.strings.codec.EncodedStrings.decodeText322());
	}

	/**
	 * Every call below appends to d in the order the loader reads the sections, from the header
	 * through the system, title, menu, save, CG, BGM, log and settings screens, the message box
	 * and the custom page, to the stories and the floating buttons.
	 */
	void data() {
		// DHeader: GUID, size, version (104: the float-button block follows the stories)
		s(GUID);
		i(W, H, 104);
		// DSystem: font size, talk/UI/shadow colours, text type, click sound, skip title, start story
		i(24);
		// There are thirteen ints here: four RGBA channels for each of the three colours (4+4+4 =
		// 12), then the text type 0.
		i(255, 255, 255, 255, 240, 240, 240, 255, 0, 0, 0, 160, 0);
		music("click.wav", 80);
		b(false);
		i(1);
		// The button table is a count, then a normal and a pressed file name per row. Its order is
		// the button numbering used in every later section.
		i(BUTTONS.length);
		for (Object[] bt : BUTTONS)
			s(file(bt, "1"), file(bt, "2"));
		// DTitle: no logo; start, load, CG, BGM, settings, exit
		b(false);
		// An empty first string is written, then the title background's name.
		s("", "title.png");
		i(6);
		// Title button k uses button number k (Start through Exit) at (380, 180 + 60k). That gives
		// y = 180, 240, …, 480, so the 56-pixel buttons keep a 4-pixel gap.
		for (int k = 0; k < 6; k++)
			i(k, 380, 180 + k * 60);
		music("title.wav", 80);
		// DGameMenu: save, load, backlog, auto, settings, close
		s("menu.png");
		i(6);
		// The menu uses button numbers Save 9, Load 1, Log 10, Auto 11, Settings 4 and Close 7.
		// They are placed at x 410 and y = 80 + 64k, from 80 to 400.
		int[] menu = { 9, 1, 10, 11, 4, CLOSE };
		for (int k = 0; k < 6; k++)
			i(menu[k], 410, 80 + k * 64);
		// DSaveData
		s("save.png");
		// The close button goes at (820, 20), then the slot cell button with two zero ints.
		i(CLOSE, 820, 20, SLOT, 0, 0);
		i(12, 3, 300, 110);
		i(40, 80, 900, 440);
		b(true, true, true);
		i(4, 4, 130, 12, 130, 52, 12);
		// DCG
		s("cg_back.png");
		i(CLOSE, 820, 20, CG_CELL, 0, 0);
		i(40, 80, 880, 440);
		i(4, 220, 140, 10, 15);
		s("nopic.png");
		i(3);
		s("cg1.png", "cg2.png", "cg3.png");
		// DBGM
		s("bgm_back.png");
		i(CLOSE, 820, 20, BGM_CELL, 0, 0);
		i(60, 80, 860, 440);
		i(2, 420, 70, 20, 18);
		s("???");
		i(3);
		// The list holds pairs of a file name and a shown title, three pairs to match the count of
		// 3 written before them.
		s("title.wav", "Title theme", "story.wav", "Story theme", "end.wav", "End theme");
		// DReplay
		s("log_back.png");
		i(40, 60, 880, 460);
		i(CLOSE, 820, 10);
		// DSetting: close, title, auto on/off, full/window buttons; shown parts; bars
		s("set_back.png");
		// The ints come in triples of a button number, x and y: Close at (820,20), Title at
		// (680,20), On at (300,120), Off at (440,120), Full at (300,190) and Window at (440,190).
		i(CLOSE, 820, 20, 12, 680, 20, 13, 300, 120, 14, 440, 120, 15, 300, 190, 16, 440, 190);
		b(true, false, true, true, true);
		s("bar_none.png", "bar_move.png");
		// Three bars are placed at x 300, with y at 280, 340 and 400.
		i(300, 280, 300, 340, 300, 400);
		// DMessageBox: choice button, face style; talk window; name window
		i(CHOICE, 0);
		s("talk.png");
		i(30, 10, 30, 24);
		s("");
		i(0, 0);
		s("name.png");
		i(20, -44, 14, 8);
		b(false);
		// custom UI page 0: the load script sets string 10 (through variable 30) and variables 21 and 22; a label, a number,
		// an image, a scrollbar (variable 21 of 22) and a button that adds 10 to variable 21; Back closes it
		i(1);
		events(ev(IEventMaker.VAR, 0, "29", "0", "0", "10"), ev(IEventMaker.STRING, 0, "30", "Custom page"),
				ev(IEventMaker.VAR, 0, "20", "0", "0", "30"), ev(IEventMaker.VAR, 0, "21", "0", "0", "100"));
		// An empty event list is still written, as a count of 0.
		events();
		i(5);
		control(1, 9, 0, 100, 100, "", "");
		control(2, 20, 0, 100, 160, "", "");
		control(3, 0, 0, 640, 100, "cg1" + StringTable.getSuffixMarker() + ".png", "");
		// The scrollbar takes index 20 and max 21. These are the 0-based forms of variables 21 and
		// 22, and both were filled by the load script.
		control(4, 20, 21, 100, 220, "bar_none.png", "bar_move.png");
		// The button uses the ADD picture. Its single event uses operation "1" on variable index
		// 20, the scrollbar's value.
		control(0, ADD, 0, 100, 280, "", "", ev(IEventMaker.VAR, 0, "20", "1", "0", "10"));
		b(true);
		// skipped int32, project name, stories
		i(0);
		s("Sample Story");
		i(STORIES.length);
		// The five options of the text choice match the five CHOICE_BRANCH events in order. The
		// last three jump to stories 10, 20 and 30. Story 1's closing message follows CHOICE_END
		// and is reached only by the first two branches, of which the first jumps to story 2
		// before getting there.
		story(1, STORIES[0], msg(0, "Welcome to the sample story."), msg(0, "Tap to go on, then pick a way."),
				ev(IEventMaker.TEXT_CHOICE, 0, "Go to the second story", "Stay here", "Story commands", "Messages", "Screens"),
				ev(IEventMaker.CHOICE_BRANCH, 1), msg(1, "Off to the second story."), ev(IEventMaker.JUMP_STORY, 1, "2", "0"),
				ev(IEventMaker.CHOICE_BRANCH, 1), msg(1, "You stay here."),
				ev(IEventMaker.CHOICE_BRANCH, 1), ev(IEventMaker.JUMP_STORY, 1, "10", "0"),
				ev(IEventMaker.CHOICE_BRANCH, 1), ev(IEventMaker.JUMP_STORY, 1, "20", "0"),
				ev(IEventMaker.CHOICE_BRANCH, 1), ev(IEventMaker.JUMP_STORY, 1, "30", "0"),
				ev(IEventMaker.CHOICE_END, 0), msg(0, "This is the end of the start story."));
		story(2, STORIES[1], msg(0, "This is the second story."), msg(0, "It ends here."));
		// the story commands
		String[] x = { "0", "" }; // a text choice's time bar: none, or the sample's bars
		// Story 10 ends by jumping to story 11, so the commands demo continues in "More commands".
		story(10, STORIES[2], msg(0, "Story commands: variables, choices, ifs, pictures, sound."),
				ev(IEventMaker.VAR, 0, "0", "0", "0", "5"), ev(IEventMaker.VAR, 0, "1", "0", "2", "1~7"),
				ev(IEventMaker.VAR_ADVANCED, 0, "2", "0", "2", "1~6", "", "0", "0", "1", "0"), ev(IEventMaker.VAR_EX, 0, "0", "1", "0", "1"),
				ev(IEventMaker.VAR, 0, "3", "0", "0", "1"), ev(IEventMaker.STRING, 0, "4", "five is \\v[1]"),
				msg(0, "v1 = \\v[1], v2 (1-6) = \\v[2], v3 = \\v[1] + (1-6) = \\v[3], ex 1 = \\x[1], string 1: \\t[1]"),
				ev(IEventMaker.TEXT_CHOICE, 0, "Old choice A", "Old choice B"), ev(IEventMaker.CHOICE_BRANCH, 1), msg(1, "You took A."),
				ev(IEventMaker.CHOICE_BRANCH, 1), msg(1, "You took B."), ev(IEventMaker.CHOICE_END, 0),
				ev(IEventMaker.TEXT_CHOICE, 0, "new:2", "1", "0", "0", "5", "bar_none.png", "bar_move.png", "360", "100", "Pick within 5 s", "",
						"Or wait (v1 is 5)", "0|0|0|5|0"),
				ev(IEventMaker.CHOICE_BRANCH, 1), msg(1, "You picked in time."), ev(IEventMaker.CHOICE_BRANCH, 1), msg(1, "The last branch: picked or timed out."),
				ev(IEventMaker.CHOICE_END, 0),
				ev(IEventMaker.TEXT_CHOICE2, 0, "3", "1", "0", "0", x[0], x[1], x[1], x[0], x[0], x[0], x[1], x[0], x[0], x[1], x[0],
						"Shown: v1 is 5", "0|0|0|5|0", "", "Hidden: v1 is 4", "0|0|0|4|0", "", "Always shown", "", ""),
				ev(IEventMaker.CHOICE_BRANCH, 1), msg(1, "Branch 1 of 3."), ev(IEventMaker.CHOICE_BRANCH, 1), msg(1, "Branch 2 (hidden)."),
				ev(IEventMaker.CHOICE_BRANCH, 1), msg(1, "Branch 3 of 3."), ev(IEventMaker.CHOICE_END, 0),
				ev(IEventMaker.BUTTON_CHOICE, 0, "13,300,240", "14,540,240"), ev(IEventMaker.BUTTON_BRANCH, 1), msg(1, "Button On."),
				ev(IEventMaker.BUTTON_BRANCH, 1), msg(1, "Button Off."), ev(IEventMaker.BUTTON_END, 0),
				ev(IEventMaker.IF, 0, "0", "0", "0", "5", "1"), ev(IEventMaker.IF, 1, "ex:0", "1", "0", "1", "0"),
				msg(2, "If v1 = 5, and inside it: ex 1 >= 1."), ev(IEventMaker.IF_END, 1), ev(IEventMaker.ELSE, 0), msg(1, "Else (wrong)."),
				ev(IEventMaker.IF_END, 0),
				ev(IEventMaker.IF_ADVANCED, 0, "1", "1", "0", "3", "0|0|0|5|0", "ex:0|1|0|1|0", "touch|1|0,0,100,100|1|0"),
				msg(1, "All held (a tap at the top left)."), ev(IEventMaker.ELSE, 0), msg(1, "Advanced if: v1 = 5 and ex 1 >= 1, no tap in the corner: else."),
				ev(IEventMaker.IF_END, 0),
				ev(IEventMaker.SHOW_PIC, 0, "1", "cg1.png", "0", "40", "200", "30", "30", "255", "0"), msg(0, "A picture (its CG unlocks)."),
				ev(IEventMaker.MOVE_PIC, 0, "1", "", "0", "600", "200", "30", "30", "128", "1", "30"), msg(0, "It moved right, half clear."),
				ev(IEventMaker.SHOW_MOVE_PIC, 0, "2", "spin.oaf", "0", "400", "220", "100", "100", "255", "0", "", "", "0", "0", "", "0,0", "spin"),
				msg(0, "A moving picture."), ev(IEventMaker.DISPOSE_PIC, 0, "1"), ev(IEventMaker.DISPOSE_PIC, 0, "2"),
				ev(IEventMaker.SHAKE, 0, "8", "5", "0", "40"), msg(0, "Shake! Pictures gone."),
				ev(IEventMaker.BGM, 0, "title.wav", "80"), ev(IEventMaker.BGS, 0, "tone.wav", "60"), ev(IEventMaker.SE, 0, "click.wav", "80"),
				ev(IEventMaker.VOICE, 0, "tone.wav", "80"), msg(0, "BGM, BGS, SE and voice."), ev(IEventMaker.STOP_AUDIO, 0, "0"),
				ev(IEventMaker.STOP_AUDIO, 0, "1"), ev(IEventMaker.STOP_AUDIO, 0, "2"), ev(IEventMaker.STOP_AUDIO, 0, "3"),
				ev(IEventMaker.AUTO_PLAY, 0, "1"), msg(0, "Auto: this goes on by itself."), ev(IEventMaker.AUTO_PLAY, 0, "0"),
				ev(IEventMaker.QUICK_PLAY, 0, "1"), msg(0, "Quick: read fast."), ev(IEventMaker.QUICK_PLAY, 0, "0"),
				ev(IEventMaker.JUMP_STORY, 0, "11", "0"));
		// the message window and choices
		String two = "0,,1,0,0,0,0,", chat = "0,,0,2,0,0,0,0,0";
		story(20, STORIES[3], ev(IEventMaker.VAR, 0, "0", "0", "0", "42"), ev(IEventMaker.VAR, 0, "1", "0", "0", "1"),
				ev(IEventMaker.STRING, 0, "2", "Mira"), ev(IEventMaker.VAR_EX, 0, "0", "0", "0", "7"),
				ev(IEventMaker.SHOW_PIC, 0, "1", "pic.png", "0", "60", "40", "100", "100", "255", "0"),
				talk("Ann", "ann.png", "1", "Hello, I am Ann. My face is on the left.", null),
				talk("Bo", "bo.png", "0", "And I am Bo, with my face on the right.", null),
				ev(IEventMaker.MOVE_PIC, 0, "1", "", "0", "660", "60", "60", "60", "160", "0", "60"),
				talk("Ann", "ann.png", "1", "A \\c[255,80,80]red\\c[255,255,255] word. Variable 1 is \\v[1], ex-variable 1 is \\x[1], string 1 is \\t[1].", null),
				talk("Bo", "bo.png", "0", "A wait\\w[60] here,\\s[8] slow typing,\\s[0] a line break\\rand a pause\\! to end.", null),
				talk("", "", "0", "", null), talk("Ann", "ann.png", "1", "Two windows: Ann above,", two + "1,0"),
				talk("Bo", "bo.png", "0", "and Bo below.", two + "2,0"), talk("", "", "0", "", two + "1,0"), talk("", "", "0", "", two + "2,0"),
				talk("Ann", "", "0", "Life-line: a chat line.", chat), talk("Bo", "", "0", "Another line under it.", chat),
				ev(IEventMaker.TEXT_CHOICE, 0, "Reply yes", "Reply no"), ev(IEventMaker.CHOICE_BRANCH, 1), talk("Ann", "", "0", "You said yes.", chat),
				ev(IEventMaker.CHOICE_BRANCH, 1), talk("Ann", "", "0", "You said no.", chat), ev(IEventMaker.CHOICE_END, 0),
				msg(0, "Back in the window: pick a button."), ev(IEventMaker.BUTTON_CHOICE, 0, "13,300,240", "14,540,240"), ev(IEventMaker.BUTTON_BRANCH, 1), msg(1, "You picked On."),
				ev(IEventMaker.BUTTON_BRANCH, 1), msg(1, "You picked Off."), ev(IEventMaker.BUTTON_END, 0),
				ev(IEventMaker.DISPOSE_PIC, 0, "1"), msg(0, "The end of the messages."));
		// Slot 1 is saved first. The load runs only while ex-variable index "1" is 0, and it is
		// set to 1 just before the load. After the IF block the flag goes back to 0.
		story(11, STORIES[5], msg(0, "Another story. A custom page (Back closes it)."), ev(IEventMaker.OPEN_UI, 0, "0"),
				msg(0, "Auto save to slot 1, then load it."), ev(IEventMaker.AUTO_SAVE_LOAD, 0, "0", "1"),
				msg(0, "Saved (you see this twice)."), ev(IEventMaker.IF, 0, "ex:1", "0", "0", "0", "0"), ev(IEventMaker.VAR_EX, 1, "1", "0", "0", "1"),
				ev(IEventMaker.AUTO_SAVE_LOAD, 1, "1", "1", "0"), ev(IEventMaker.IF_END, 0), ev(IEventMaker.VAR_EX, 0, "1", "0", "0", "0"),
				msg(0, "Loaded back. Last: the shop."), ev(IEventMaker.CALL, 0, StringDecoder.StringTable.getCallPayArg()));
		// the call-pay command opens the shop
		story(40, STORIES[6], msg(0, "The shop opens."), ev(IEventMaker.CALL, 0, StringDecoder.StringTable.getCallPayArg()), msg(0, "Back from the shop."));
		// the screens
		story(30, STORIES[4], msg(0, "Screens: a CG and a tune for the galleries."),
				ev(IEventMaker.SHOW_PIC, 0, "1", "cg2.png", "0", "240", "60", "50", "50", "255", "0"), ev(IEventMaker.BGM, 0, "story.wav", "80"),
				ev(IEventMaker.VAR, 0, "24", "0", "0", "7"), msg(0, "Variable 25 is \\v[25]. The menu saves, loads, shows this log."),
				msg(0, "Next: a custom page (Back closes it)."), ev(IEventMaker.OPEN_UI, 0, "0"), msg(0, "Back in the story: variable 21 is \\v[21]."));
		// no floating buttons
		i(0);
	}

	/**
	 * As an example, {"Slot", 280, …} with state "2" gives "slot_2802.png". The empty word becomes
	 * "choice".
	 */
	static String file(Object[] button, String state) {
		String w = (String) button[0];
		return (w.length() == 0 ? "choice" : w.toLowerCase()) + "_" + button[1] + state + ".png";
	}

	/**
	 * Each value is appended to d through OWRFile.writeInt, in argument order. The same holds for
	 * s() and b().
	 */
	void i(int... v) {
		for (int x : v)
			OWRFile.writeInt(x, d);
	}

	void s(String... v) {
		for (String x : v)
			OWRFile.writeString(x, d);
	}

	void b(boolean... v) {
		for (boolean x : v)
			OWRFile.writeBool(x, d);
	}

	// DMusicItem
	void music(String name, int volume) {
		// A music item is a leading int 0, then the file name and the volume.
		i(0);
		s(name);
		i(volume);
	}

	// DEvent as its fields
	static Object[] ev(int code, int indent, String... args) {
		// This is not LoadedSample.ev, which builds a DEvent. The fields are kept as code, indent
		// and args so that events() can write them.
		return new Object[] { code, indent, args };
	}

	// a message (CMessage.Talk's arguments): name, colour, text, face, side, position, -, window shown, -
	static Object[] msg(int indent, String text) {
		// There are nine arguments with the name "Guide". The eighth is the table's window-visible
		// marker.
		return ev(IEventMaker.MESSAGE, indent, "Guide", "", text, "", "0", "0", "0", StringDecoder.StringTable.getTalkWinVisibleMarker(), "0");
	}

	// a message with a name and a face (on the left when side is "1"), at the bottom; adv: the advanced settings (Argv[16])
	static Object[] talk(String name, String face, String side, String text, String adv) {
		String[] a = { name, "", text, face, side, "2", "0", StringDecoder.StringTable.getTalkWinVisibleMarker(), "0", "", "", "", "", "", "", "", adv };
		// With adv null, copyOf keeps the first nine arguments, from the name through "0".
		// Otherwise all seventeen are written, with adv at index 16.
		return ev(IEventMaker.MESSAGE, 0, adv == null ? java.util.Arrays.copyOf(a, 9) : a);
	}

	// the skipped int32 and a DStory
	void story(int id, String name, Object[]... events) {
		// Before each story, an int 0 is written, then the story's id.
		i(0, id);
		s(name);
		events(events);
	}

	void events(Object[]... events) {
		// The event count comes first. Then each event is written as its code, its indent and its
		// argument count, followed by the arguments.
		i(events.length);
		for (Object[] e : events) {
			String[] args = (String[]) e[2];
			i((Integer) e[0], (Integer) e[1], args.length);
			s(args);
		}
	}

	// a DCustomUiItem placed at x, y in white, with no variable-driven parts
	void control(int type, int index, int max, int x, int y, String image1, String image2, Object[]... events) {
		// The ints are the type, index and max, then a 0, then x and y. Three false flags and the
		// white RGBA 255,255,255,255 follow.
		i(type, index, max, 0, x, y);
		b(false, false, false);
		i(255, 255, 255, 255);
		s(image1, image2);
		events(events);
	}

	void put(byte[] data, String name, String... prefixes) {
		// One byte array is stored under each prefix. With no prefixes nothing is stored.
		for (String p : prefixes)
			files.put(p + name, data);
	}

	static int darker(int rgb) {
		// Color.darker scales each channel by 0.7, so 0x424242 (66 per channel) becomes 0x2E2E2E
		// (46). The mask drops the alpha byte.
		return new Color(rgb).darker().getRGB() & 0xFFFFFF;
	}

	// a solid block with a light border and its word in white (in the corner on a list cell)
	static byte[] png(int w, int h, int rgb, String word) throws Exception {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(rgb).brighter());
		g.fillRect(0, 0, w, h);
		g.setColor(new Color(rgb));
		// Filling the inner rectangle over the brighter one leaves a 3-pixel border.
		g.fillRect(3, 3, w - 6, h - 6);
		g.setColor(Color.WHITE);
		// As examples, Slot at 280×100 is a cell with a 16-point word in the bottom right corner.
		// Start at 200×56 is not, and its font is min(28, 40) = 28, centred. Full-screen art is
		// 960 wide, so it is never a cell and uses 40.
		boolean cell = h >= 90 && w < W;
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, cell ? 16 : Math.min(h / 2, 40)));
		int tw = g.getFontMetrics().stringWidth(word);
		if (cell)
			g.drawString(word, w - tw - 8, h - 8);
		else
			g.drawString(word, (w - tw) / 2, (h + g.getFontMetrics().getAscent()) / 2 - 2);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	// a sine tone as 8 kHz 8-bit mono WAV
	static byte[] wav(int hz, double seconds) {
		int n = (int) (8000 * seconds);
		List<Byte> w = new ArrayList<Byte>();
		OWRFile.writeMs("RIFF", w);
		// The RIFF size counts everything after its first 8 bytes: the 36 remaining header bytes
		// plus the n data bytes.
		OWRFile.writeInt(36 + n, w);
		OWRFile.writeMs("WAVEfmt ", w);
		OWRFile.writeInt(16, w);
		// Two 16-bit fields are packed into one int: format 1 in the low half and 1 channel in the
		// high half. The later 1 | 8 << 16 packs a block size of 1 byte with 8 bits per sample.
		// With one byte per sample, the byte rate equals the 8000 Hz sample rate.
		OWRFile.writeInt(1 | 1 << 16, w);
		OWRFile.writeInt(8000, w);
		OWRFile.writeInt(8000, w);
		OWRFile.writeInt(1 | 8 << 16, w);
		OWRFile.writeMs("data", w);
		OWRFile.writeInt(n, w);
		for (int k = 0; k < n; k++)
			w.add((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * k / 8000) * Math.min(1, (n - k) / 400.0)));
		return bytes(w);
	}

	// a moving picture: background and two frames' byte ranges, one looping part of both frames, then the pictures
	static byte[] oaf() throws Exception {
		byte[][] p = { png(160, 160, 0x0277BD, "Move"), png(64, 64, 0xD84315, "1"), png(64, 64, 0xFDD835, "2") };
		List<Byte> o = new ArrayList<Byte>();
		// The header is 13 ints, 52 bytes at 4 bytes each, so the first picture starts at 52. Each
		// at[k+1] is the end of picture k and the start of picture k+1.
		int[] at = { 52, 0, 0, 0 };
		for (int k = 0; k < 3; k++)
			at[k + 1] = at[k] + p[k].length;
		// The header holds the background's range at[0]..at[1], a frame count of 2, the two
		// frames' ranges at[1]..at[2] and at[2]..at[3], then the six ints of the looping part.
		for (int v : new int[] { at[0], at[1], 2, at[1], at[2], at[2], at[3], 1, 2, 0, 20, 1, 20 })
			OWRFile.writeInt(v, o);
		for (byte[] b : p)
			for (byte v : b)
				o.add(v);
		return bytes(o);
	}

	static byte[] bytes(List<Byte> l) {
		byte[] r = new byte[l.size()];
		for (int k = 0; k < r.length; k++)
			r[k] = l.get(k);
		return r;
	}
}
