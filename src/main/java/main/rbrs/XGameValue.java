/*
 * Holds the game's shared static state: settings flags, package paths, the loaded system and data
 * objects, the canvas and interpreter, and the resource table and OAF cache that OStreamToRes
 * fills and reads. MakeScene renders the current screen into an off-screen bitmap, drawing
 * pictures and OAF animations layer by layer, then message windows, choice buttons and the life
 * line, and scales the result by the save-data zoom percentage. drawBitmap draws one sprite for it
 * and swallows failures. addScui rebuilds the XSCUI scene when inSCuiOpenScui has been set.
 */
package main.rbrs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import es7xa.rt.XButton;
import es7xa.rt.XSprite;
import es7xa.rt.XVal;

import game.canvas.CMain;
import game.data.DGameSystem;
import game.data.DMain;
import game.interpreter.IMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.box.data.DRemberValue;
import main.hot.HotPath;
import main.test.opalyer.MScene;

import app.strings.codec.EncodedStrings;

public class XGameValue {

	public static List allActivities = new ArrayList();

	public static final String XButtonPath = "Graphics/Button/";

	public static final String XUIPath = "Graphics/UI/";

	public static final String XOtherPath = "Graphics/Other/";

	public static int AutoWaitCount = 60;

	public static float fpsZoom = 1f;

	public static boolean IsZoom = true;

	public static boolean IsAntiAlias = true;

	public static boolean IsHighAntiAlias = true;// 高质量抗锯齿

	public static boolean IsUserBitmapFont = true;// 高质量字体

	public static boolean[] MessageNameShow;// 名字区域可见开关

	public static boolean[] MessageFaceShow;// 头象可见开关

	public static boolean[] MessageTalkMsgWin;// 内容区域可见开关

	public static boolean[] MessageTalkWin;// 内容区域可见开关

	public static int ReadSpeed = 2;

	public static float FontZoom = 1F;// 字体的缩小率

	public static int CurFontSize = 18;

	public static boolean IsButtonTwice = true;

	public static boolean isHD = true;

	public static String fileurl;

	/**
	 * Package path that OStreamToRes passes to OWRFile.ReadRes and strips from data strings to
	 * form keys.
	 */
	public static String GamePath = "";

	public static int DataVersion = 0;

	public static long gameTime = 0;

	public static String mer_order_id;

	public static Bitmap saveBitmap;

	public static boolean isNew = false;

	/**
	 * Index handed to the XSCUI constructor when addScui rebuilds that scene.
	 */
	public static int CUIFromIndex = -1;

	public static boolean isGameFlowersCons = false;

	public static boolean iJump = false;

	public static int intent = 999;

	public static boolean isGaming = false;

	public static String GameName = EncodedStrings.decodeText41();

	public static int GameGindex = 0;

	public static boolean inSCui = false;

	public static int UrlIsGet = 1;

	public static String urlForLogin = "";

	public static String urlForGenerate = "";

	public static String urlForNotify = "";

	public static String urlForCheck = "";

	public static String urlForBackup = "";

	public static String username = "";

	public static boolean showAd = true;

	public static String USERNAME_KEY = EncodedStrings.decryptString342();

	/**
	 * Request flag read by addScui, which clears it only when the current scene is an XSCUI.
	 */
	public static boolean inSCuiOpenScui = false;

	public static DGameSystem system;

	public static DMain data;

	public static CMain canvas;

	public static IMain logic;

	/**
	 * Shared reader that OStreamToRes.readOafs calls through, so it must be set before OAF
	 * preloading.
	 */
	public static OStreamToRes stos;

	/**
	 * Maps lowercased resource keys to DFileData offsets and sizes inside the game package.
	 */
	public static HashMap resMap = new HashMap();

	/**
	 * Cache of DMovePic objects keyed by the filename readOafs builds.
	 */
	public static HashMap oafs = new HashMap();

	public static HotPath hotPath;

	public static XTOFont font;

	public static MScene scene, stoc;

	public static Bitmap MakeScene() {

		Bitmap bitmap = null;
		Bitmap tmp = null;
		Canvas bitmapCanvas;
		try {

			// Multiplying by 1f leaves the size unchanged, so the work bitmap matches the game
			// resolution.
			int W = (int) (XVal.GWidth * 1f);
			int H = (int) (XVal.GHeight * 1f);

			// ARGB_4444 uses half the memory of ARGB_8888 at lower colour depth; an
			// OutOfMemoryError here is caught below and gives null.
			tmp = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_4444);
			if (tmp != null) {
				bitmapCanvas = new Canvas(tmp);
				Paint paint = new Paint();
				paint.setAntiAlias(true);

				// For each layer index the picture is drawn only if visible, then the animations
				// for that same index go on top, so pictures and animations interleave by layer.
				for (int index = 0; index < XGameValue.canvas.GamePictrue.length; index++) {
					if (XGameValue.canvas.GamePictrue[index].visible) {

						XGameValue.drawBitmap(bitmapCanvas,
								XGameValue.canvas.GamePictrue[index], paint, 1f,
								false);

					}

					XGameValue.canvas.movePic.drawScene(bitmapCanvas, paint,
							index);

				}

				for (int i = 0; i < XGameValue.canvas.message.length; i++) {

					// Empty message slots are skipped; each window is drawn as background, text,
					// name, face border, then face.
					if (XGameValue.canvas.message[i] != null) {

						if (XGameValue.canvas.message[i].TalkWin.visible)
						{
							XGameValue.drawBitmap(bitmapCanvas,
									XGameValue.canvas.message[i].TalkWin, paint, 1f,
									false);
						}

						// Text passes isFont true, so its bitmap is drawn at the viewport origin
						// without resizing.
						if (XGameValue.canvas.message[i].TalkMsg.visible)
							XGameValue.drawBitmap(
									bitmapCanvas,
									XGameValue.canvas.message[i].TalkMsg,
									paint, 1f, true);

						if (XGameValue.canvas.message[i].NameWin.visible) {

							XGameValue.drawBitmap(bitmapCanvas,
									XGameValue.canvas.message[i].NameWin, paint, 1f,
									false);

							XGameValue.drawBitmap(
									bitmapCanvas,
									XGameValue.canvas.message[i].NameMsg,
									paint, 1f, false);

						}

						// The border is drawn whenever the message exists; drawBitmap skips it if
						// its width or height is zero.
						XGameValue.drawBitmap(
								bitmapCanvas,
								XGameValue.canvas.message[i].FaceBorder, paint,
								1f, false);

						if (XGameValue.canvas.message[i].Face.visible) {
							XGameValue.drawBitmap(bitmapCanvas,
									XGameValue.canvas.message[i].Face, paint, 1f,
									false);

						}

					}

				}

				if (XGameValue.canvas.TextChoice != null) {
					if (XGameValue.canvas.TextChoice.usedLits != null) {
						for (final XButton button : (List<XButton>) XGameValue.canvas.TextChoice.usedLits) {

							XGameValue.drawBitmap(bitmapCanvas,
									button.back, paint, 1f, false);

							XGameValue.drawBitmap(bitmapCanvas,
									button.draw1, paint, 1f, false);

							XGameValue.drawBitmap(bitmapCanvas,
									button.draw2, paint, 1f, false);

						}
					}
					if (XGameValue.canvas.TextChoice.timeBar != null) {
						XGameValue.drawBitmap(bitmapCanvas,
								XGameValue.canvas.TextChoice.timeBar.back, paint,
								1f, false);

						XGameValue.drawBitmap(bitmapCanvas,
								XGameValue.canvas.TextChoice.timeBar.top, paint,
								1f, false);

					}
				}

				if (XGameValue.canvas.cLifeLine != null) {
					XGameValue.canvas.cLifeLine.getScreenShot(bitmapCanvas, paint, 1f);
				}

				// 按存档缩放比例缩小截图
				if (tmp != null) {

					// zoom is a percentage: 50 with a 960x540 game gives z = 0.5 and a 480x270
					// result.
					float z = data.System.SaveData.zoom * 1f / 100f;

					bitmap = Bitmap.createBitmap((int) (XVal.GWidth * z),
							(int) (XVal.GHeight * z), Bitmap.Config.ARGB_4444);
					bitmapCanvas = new Canvas(bitmap);
					Matrix matrix = new Matrix();
					matrix.setScale(z, z);
					bitmapCanvas.drawBitmap(tmp, matrix, paint);

					// The full-size bitmap is recycled once copied, leaving only the scaled one to
					// return.
					if (tmp != null && !tmp.isRecycled()) {
						tmp.recycle();
					}

				}

			} else {
				bitmap = DRemberValue.LoadBitmap;
			}

		} catch (OutOfMemoryError e) {

			e.printStackTrace();
			// Any failure returns null rather than a partly drawn image.
			bitmap = null;
		}

		catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
			Log.e(EncodedStrings.getLogTag(),
					new StringBuilder(EncodedStrings.getLogPrefix()).append(e.toString())
							.toString());
		}

		return bitmap;
	}

	/**
	 * Draws one sprite at its position times ratio; font sprites are drawn as is at the viewport
	 * position, other sprites are resized through OBitmap.zoomTo first, and exceptions are printed
	 * and ignored so one bad sprite does not abort a screenshot.
	 */
	public static void drawBitmap(Canvas canvas, XSprite sprite, Paint paint,float ratio, boolean isFont)
	{
		try {

			if (sprite != null) {

				if (isFont) {

					Bitmap bitmap = sprite.getBitmap();

					if (bitmap != null && !bitmap.isRecycled()) {
						canvas.drawBitmap(bitmap,
								(int) (sprite.viewport.x*ratio),
								(int) (sprite.viewport.y*ratio), paint);
					}

				} else {
					// Zero-size sprites are skipped; width 100 with zoomX 1.5 draws a bitmap 150
					// pixels wide.
					if (sprite.width > 0 && sprite.height > 0) {

						// Non-font sprites are placed by x and y whether or not a viewport is set.
						if (sprite.viewport == null) {

							Bitmap bitmap = OBitmap.zoomTo(sprite.getBitmap(),
									(int) (sprite.width * sprite.zoomX),
									(int) (sprite.height * sprite.zoomY));

							if (bitmap != null && !bitmap.isRecycled()) {

								canvas.drawBitmap(bitmap, (int) (sprite.x*ratio), (int) (sprite.y*ratio), paint);
							}
						} else {

							Bitmap bitmap = OBitmap.zoomTo(sprite.getBitmap(),
									(int) (sprite.width * sprite.zoomX),
									(int) (sprite.height * sprite.zoomY));
							if (bitmap != null && !bitmap.isRecycled()) {
								canvas.drawBitmap(bitmap,
										(int) (sprite.x*ratio),
										(int) (sprite.y*ratio), paint);

							}

						}
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void addScui() {
		if (XGameValue.inSCuiOpenScui) {
			// The old scene is disposed before a fresh XSCUI opened from CUIFromIndex replaces it;
			// other scene types leave the flag set.
			if (XVal.scene instanceof game.scene.XSCUI) {
				XVal.scene.dispose();

				XVal.scene = null;
				XVal.scene = new game.scene.XSCUI(XGameValue.CUIFromIndex);
				XGameValue.inSCuiOpenScui = false;
			}
		}
	}

}
