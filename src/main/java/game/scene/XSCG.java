/*
 * Runs a CG gallery scene. Init builds a close button, a scrolling viewport holding a grid of
 * thumbnail buttons, and a hidden full-size sprite, then fades them all in. Each frame, update
 * counts down any fade, then checks the back key, drag scrolling and clicks, in that order.
 * Clicking an unlocked thumbnail shows its CG in the full-size sprite until a later tap or the
 * back key hides it. Unlock state comes from XGameValue.system.other.cg_index, which both the
 * thumbnails and CmdClick read.
 */
package game.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import es7xa.rt.XBitmap;
import es7xa.rt.XButton;
import es7xa.rt.XColor;
import es7xa.rt.XInput;
import es7xa.rt.XSprite;
import es7xa.rt.XVal;
import es7xa.rt.XViewport;

import ex7xa.game.scene.SBase;

import game.canvas.CMessage;
import game.data.DButton;
import game.data.DCG;

import main.rbrs.OBitmap;
import main.rbrs.XGameValue;

import app.strings.StringTable;

/**
 * CG鉴赏类
 */
public class XSCG extends SBase {

	private DCG data;// 设定数据
	private DButton[] button;// 按钮设定数据
	private XViewport viewport;// 视窗
	private boolean IsTitle;// 是否从标题画面进入
	private Bitmap[] bmps;// 按钮公用图形
	private int max;// 按钮数量
	private int endPos;// 终点
	private int maxRow;// 最大行数
	private XSprite tempTitle;// 临时标题背景
	private XSprite backImage;// 背景图片
	private int textYype;// 字样的格式
	private XColor teShadowColor;// 字样的阴影颜色
	private XButton close;// 关闭按钮
	private XSprite cgBrowse;// 显示CG栏
	/**
	 * While true, scrolling and button checks are skipped, so only the back key or a tap release
	 * can close the open CG.
	 */
	private boolean IsShow;// 是否有显示CG画面
	private XButton[] buttons;// 主画面的缩图按钮
	/**
	 * Frames left in the current fade; update handles no input while this is positive.
	 */
	int wait;// 等待
	boolean isExit;// 是否在关闭画面
	
	/**
	 * 创建
	 */
	public XSCG(boolean IsTitle) {
		super(IsTitle);
	}
	
	@Override
	public void Bulid(final Object arg) {
		// Replaces the flag passed to the constructor; a null arg throws on unboxing to boolean.
		IsTitle = (Boolean)arg;
	}

	@Override
	public void Init() {
		XGameValue.data.System.SEClick.Play();
		textYype = XGameValue.data.System.textYype;
		teShadowColor = XGameValue.data.System.teShadowColor;
		// Coming from the title screen, the title image sits just below the background (z 5999) as
		// a backdrop; otherwise the game's message windows are faded out, and dispose fades them
		// back in.
		if (IsTitle == true){
			tempTitle = new XSprite(OBitmap.LoadBitamp(StringTable.getTitleImagePrefix() + XGameValue.data.System.Title.titleImage));
			tempTitle.setZ(5999);
		} else {
			for (CMessage msg : XGameValue.canvas.message)// 关闭显示文字讯息窗
				msg.MsgboxFadeOut();
		}
		data = XGameValue.data.System.CG;
		button = XGameValue.data.System.Buttons;
		// An empty background name falls back to a 1×1 bitmap, so backImage is never null when it
		// is faded or disposed.
		if (data.backimage.name.length() > 0)
			backImage = new XSprite(OBitmap.LoadBitamp(StringTable.getBackImagePrefix() + data.backimage));
		else 
			backImage = new XSprite(XBitmap.CBitmap(1, 1));
		backImage.setZ(6000);
		close = new XButton(OBitmap.LoadBitamp(StringTable.getCloseButtonImage1Prefix() + button[data.closeButton.index].image01.name),
				OBitmap.LoadBitamp(StringTable.getCloseButtonImage2Prefix() + button[data.closeButton.index].image02.name),
						"", null, false, true, textYype, teShadowColor);
		close.setZ(6004);
		close.setX(data.closeButton.x);
		close.setY(data.closeButton.y);
		close.tag = StringTable.getCloseTag();// 叉叉按钮
		viewport = new XViewport(data.viewport.x, data.viewport.y, data.viewport.width, data.viewport.height);
		viewport.setZ(6002);// 视窗设置
		max = data.cgList.length;
		bmps = new Bitmap[]{
				OBitmap.LoadBitamp(StringTable.getBackButtonImage1Prefix() + button[data.backButton.index].image01.name),
				OBitmap.LoadBitamp(StringTable.getBackButtonImage2Prefix() + button[data.backButton.index].image02.name),
		};
		Log.d(StringTable.getLogTag(), String.valueOf(XGameValue.system.other.cg_index.size()));
		for (int i = 0; i < XGameValue.system.other.cg_index.size(); i++)
			Log.d(StringTable.getLogTagIndex(), XGameValue.system.other.cg_index.get(i) + "");
		// Thumbnails are built only after viewport and bmps exist, because setButton uses both.
		buttons = new XButton[max];
		for (int i = 0; i < buttons.length; i++)
			buttons[i] = setButton(i);// 设置按钮
		// Rounds up: 10 CGs in 4 columns give maxRow 3.
		maxRow = (max + data.column - 1) / data.column;
		endPos = maxRow - 1;
		// Largest scroll offset: the top of the last row plus one button height, minus the
		// viewport height. With maxRow 3, spanRow 200, button height 180 and viewport height 400,
		// this is 2*200+180-400 = 180. It reads buttons[0], so at least one CG entry is needed.
		endPos = endPos * data.spanRow + buttons[0].height() - viewport.height;
		cgBrowse = new XSprite(XBitmap.CBitmap(1,1));
		cgBrowse.setZ(8002);
		cgBrowse.visible = false;
		IsShow = false;
		// 淡入画面
		FadeScene(0, 1f, false);
	}
	
	/**
	 * 淡入淡出画面
	 * @param o1
	 * @param o2
	 */
	public void FadeScene(final float o1,final float o2,final boolean exit){
		// The fade runs 5 frames; when exit is true, update calls dispose on the frame the
		// countdown reaches 0.
		wait = 5;
		backImage.opacity = o1;
		backImage.fadeTo(o2, wait);
		close.setOpactiy(o1);
		close.setFade(o2, wait);
		for (int i = 0; i < buttons.length; i++){
			buttons[i].setOpactiy(o1);
			buttons[i].setFade(o2, wait);
		}
		// 设置退出值
		isExit = exit;
	}
	
	/**
	 * 预览CG图
	 */
	public void CmdClick(final int index){
		// 检查CG图是否解锁
		if (XGameValue.system.other.cg_index.indexOf(index) > -1){
			// Acts only for an unlocked index with a non-empty path, and drops the previous CG
			// bitmap before loading the new one.
			if (data.cgList[index].cgPath != null && data.cgList[index].cgPath.name.length() > 0){
				cgBrowse.disposeBitmap();// 弃置图形
				cgBrowse.setBitmap(OBitmap.LoadBitamp(StringTable.getCgImagePrefix() + data.cgList[index].cgPath.name));
				cgBrowse.visible = true;// 显示CG图
				IsShow = true;// 已经显示CG图
			}
		}
	}

	/**
	 * 返回关闭
	 */
	public void CmdClose(){
		// From the title screen the scene switches at once with no fade; otherwise the fade-out's
		// exit flag makes dispose run when it ends.
		if (IsTitle == true){// 回到主页画面
			XVal.scene = new XSTitle(false);
			dispose();
		} else
			FadeScene(1f,0,true);// 逐渐淡出
	}
	
	/**
	 * 文件路径筛查机
	 */
	public String MakerBrowseImagePath(String path){
		// Keeps the last path segment after the regex replace and split, then inserts the suffix
		// marker before the part that starts at the last tail separator.
		if (path.length() <= 0)
			return "";
		// 尝试匹配文件路径
		String tmpname;
		try {
			path = path.replaceAll(StringTable.getPathPatternRegex(), StringTable.getPathReplacement());
			// A limit of -1 keeps trailing empty strings, so a path ending in the separator yields
			// an empty last segment.
			final String[] name = path.split(StringTable.getPathSplitRegex(), -1); 
			tmpname = name[name.length - 1];
		} catch (Exception e){
			tmpname = path;
			e.printStackTrace();
			Log.e(StringTable.getErrorLogTag(), tmpname + e.toString());
		}
		// 在文件名尾部前插入标记
		String ext = tmpname.substring(tmpname.lastIndexOf(StringTable.getTailSeparator()));
		path = tmpname.substring(0, tmpname.lastIndexOf(StringTable.getHeadSeparator()));
		return path + StringTable.getSuffixMarker() + ext;
	}
	
	@Override
	public void dispose() {
		// Only a scene opened from the game picks the next scene: the CUI scene if CUIFromIndex is
		// set, else the game scene.
		if (IsTitle == false){
			for (CMessage msg : XGameValue.canvas.message) msg.MsgboxFadeIn();
			if (XGameValue.CUIFromIndex != -1){
				Log.d(StringTable.getDisposeLogTag(), StringTable.getDisposeLogMessage());
				XVal.scene = new XSCUI(XGameValue.CUIFromIndex);
			} else
				XVal.scene = new XSGame();
		} 
		if (tempTitle != null)
			tempTitle.dispose();
		backImage.dispose();
		cgBrowse.dispose();
		close.dispose();
		for (int i = 0; i < buttons.length; i++)
			buttons[i].dispose();
	}
	
	@Override
	public void update() {
		if (wait > 0){
			wait--;//等待帧数
			if (isExit == true && wait == 0)// 离开画面
				dispose();
			return;
		}
		// The back key is checked first; clicks are checked only on frames with no scroll drag.
		updateKey();// 按键检查
		if (updateMove() == false){// 滚动条
			boolean clicked = updateButton();// 按钮检查
			// A later tap on release closes the open CG (not the one that opened it). The touch
			// flags are cleared so the same tap is not handled again.
			if (!clicked && IsShow == true && XInput.OnTouchUp == true){
				XInput.OnTouchMove = false;
				XInput.OnTouchDown = false;
				XInput.OnTouchUp = false;
				cgBrowse.visible = false;
				IsShow = false;
			}
		}
	}

	/**
	 * 个别按钮更新
	 * @return 是否有点击
	 */
	public boolean updateButton() {
		// With a CG open, clicks return false, so update's tap-release branch handles the tap
		// instead.
		if (IsShow == true) 
			return false;// 已经显示CG图
		// 如果有点击设置按钮
		if (close.isClick() == true){
			XGameValue.data.System.SEClick.Play();
			CmdClose();
			return true;
		}
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].isClick() == true){
				XGameValue.data.System.SEClick.Play();
				// tag holds the grid index set in setButton.
				CmdClick((Integer)buttons[i].tag);
				return true;
			}
		}
		return false;
	}

	/**
	 * 返回键处理
	 */
	public void updateKey(){
		// 返回键查询
		if (XInput.BackButton == true){
			XInput.BackButton = false;
			if (IsShow == true){
				cgBrowse.visible = false;
				IsShow = false;
			} else 
				CmdClose();
			
		}
	}
	
	/**
	 * 更改滚动条的位置
	 * @return 是否有滚动
	 */
	public boolean updateMove(){
		// 滚动条处理
		if (IsShow == true || XInput.OnTouchMove == false || viewport.IsIn() == false)
			return false;
		// Moves the offset by the finger's travel since TouchDY. With oy -50, TouchDY 300 and
		// TouchY 280, dy = -50 - 20 = -70.
		int dy = (int) (viewport.oy - (XInput.TouchDY - XInput.TouchY));// 新位置
		// 如果数值范围是在最小与最大值之间
		if (dy <= 0 && dy >= endPos * -1){
			viewport.oy = dy;// 滚动视窗
			XInput.TouchDY = XInput.TouchY;
		}
		return true;
	}

	/**
	 * 设置缩图按钮
	 * @param index
	 * @return 缩图按钮
	 */
	public XButton setButton(final int index) {
		// Missing back-button images are replaced by 1×1 bitmaps, so every button gets a bitmap.
		if (bmps[0] == null)
			bmps[0] = XBitmap.CBitmap(1, 1);
		if (bmps[1] == null)
			bmps[1] = XBitmap.CBitmap(1, 1);
		XButton temp = new XButton(bmps[0], bmps[1],"", viewport, true, false, textYype, teShadowColor);
		// Position inside the viewport: index 5 with 4 columns, spanCol 150 and spanRow 200 gives
		// x 150, y 200.
		int x = index % data.column * data.spanCol;
		int y = index / data.column * data.spanRow;
		temp.setX(x);
		temp.setY(y);
		temp.setVisible(true);
		temp.tag = index;
		// 创建图像背景
		Bitmap bmp = null;
		// 解锁CG图
		if (XGameValue.system.other.cg_index.indexOf(index) >= 0)
			bmp = OBitmap.LoadBitamp(StringTable.getCgThumbPrefix() + MakerBrowseImagePath("" + data.cgList[index].cgPath));
		else
			// 未解锁
			if (data.noPic.name.length() > 0)
				bmp = OBitmap.LoadBitamp(StringTable.getNoPicPrefix() + data.noPic.name);
		// 绘制图形到按钮
		Canvas canvas = new Canvas(temp.getSprite().getBitmap());
		// The image is drawn at cgX, cgY onto the button's own bitmap, then recycled because it is
		// not needed after drawing.
		if (bmp != null){
			canvas.drawBitmap(bmp, data.cgX, data.cgY, new Paint());
			bmp.recycle();
		}
		return temp;
	}

}
