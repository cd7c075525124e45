// Globals of the 2D runtime: the running scene, the game and screen sizes, the frame rate.
package es7xa.rt;

import android.content.Context;

import ex7xa.game.scene.SBase;

public class XVal {
	public static SBase scene;
	public static game.interpreter.IMain logic;
	public static Context context;
	// Game space is GWidth x GHeight; a game point p is drawn at p * SZoom + (SceneDX, SceneDY).
	public static int GWidth;
	public static int GHeight;
	/**
	 * With SZoom 1 and no offsets, game space maps one to one onto the screen.
	 */
	public static float SZoom = 1f;
	/**
	 * Also holds the screen shake; CMain.moveScene adds and takes back only its own share.
	 */
	public static float SceneDX;
	public static float SceneDY;
	public static int SWidth;
	public static int SHeight;
	/**
	 * Transitions count in frames, so at 30 a 20-frame fade takes about two thirds of a second.
	 */
	public static int FPS = 30;
	public static boolean isTV;
	public static boolean isShowShortmessage;
	public static boolean DEBUG;
	public static XColor FONT_COLOR = new XColor(255, 255, 255);
	public static String tmpPathTF;
	public static int timer;
	public static int timerTran;
}
