/*
 * Evaluates a script conditional when the event starts. Init scans forward for same-indent else
 * markers and the matching end marker. DataToVar then parses the arguments into a mode and
 * operands, and the chosen mode sets cmpRet. A true result pushes block info and continues into
 * the body. A false one either pushes that info and jumps to the first else body, or jumps past
 * the block.
 */
package game.interpreter;

import android.graphics.Rect;
import android.util.Log;

import es7xa.rt.XInput;
import es7xa.rt.XVal;

import game.data.DEvent;

import java.util.ArrayList;
import java.util.List;

import main.box.data.DRemberValue;
import main.rbrs.XGameValue;

import text.pool.data.StringPool;

public class IEventMaker$IIF extends IEventBase {
	final IEventMaker maker;

	public IEventMaker$IIF(IEventMaker maker) {
		this.maker = maker;
	}

	public boolean cmpRet = false;
	public boolean IsRect = false;
	public boolean haveElse = false;
	/**
	 * Read according to otherVar: 0 means a literal, 1 a vars index, 2 a varsEx index. For modes 0
	 * and 1 any other otherVar leaves the right side at -1.
	 */
	int idOrValue = -1;
	int otherVar = -1;
	/**
	 * Comparison codes: 0 equal, 1 >=, 2 <=, 3 >, 4 <, 5 not equal; any other code yields false.
	 */
	int op = -1;

	int type = 0;//0---变量比较,1---扩展变量比较,2---触摸区域判定,3---Folower 比较,4---数值是否为3,5/6---恒为false

	int id = -1;
	Rect rect;
	int picId = -1;
	/**
	 * 0 tests an ongoing touch move; any other value tests a touch down.
	 */
	int endType = -1;

	/**
	 * Picks the mode by searching the first argument for marker substrings in a fixed order, so
	 * the first match wins. If no marker matches, the argument is parsed as a vars index for mode
	 * 0. Every mode reads argument 4, where nonzero means an else branch exists.
	 */
	private void DataToVar() {
		if (maker.event.Argv[0].indexOf(StringPool.varsExCondition()) > -1) {
			type = 1;
			id = Integer.valueOf(maker.event.Argv[0].split(StringPool.varsExConditionSeparator())[1]);
			op = Integer.valueOf(maker.event.Argv[1]);
			otherVar = Integer.valueOf(maker.event.Argv[2]);
			idOrValue = Integer.valueOf(maker.event.Argv[3]);
			haveElse = Integer.valueOf(maker.event.Argv[4]) != 0;

		} else if (maker.event.Argv[0].indexOf(StringPool.touchCondition()) > -1) {
			type = 2;
			IsRect = (maker.event.Argv[1].equals(StringPool.rectTouchFlag()));
			if (IsRect) {
				String[] data = maker.event.Argv[2].split(StringPool.rectSeparator());
				// Values are scaled by XVal.SZoom, and the third and fourth are sizes added to the
				// scaled origin: 10,20,30,40 at zoom 2 gives left 20, top 40, right 80, bottom
				// 120.
				int left = (int) (Integer.valueOf(data[0]) * XVal.SZoom);
				int top = (int) (Integer.valueOf(data[1]) * XVal.SZoom);
				rect = new Rect(left,
						top,
						left + (int) (Integer.valueOf(data[2]) * XVal.SZoom),
						top + (int) (Integer.valueOf(data[3]) * XVal.SZoom));
			} else {
				picId = Integer.valueOf(maker.event.Argv[2]);
			}
			endType = Integer.valueOf(maker.event.Argv[3]);
			haveElse = (Integer.valueOf(maker.event.Argv[4]) != 0);
		} else if (maker.event.Argv[0].indexOf(StringPool.followerCondition()) > -1) {
			type = 3;
			op = Integer.valueOf(maker.event.Argv[1]);
			otherVar = Integer.valueOf(maker.event.Argv[2]);
			idOrValue = Integer.valueOf(maker.event.Argv[3]);
			haveElse = (Integer.valueOf(maker.event.Argv[4]) == 0) ? false : true;
			for (int i = 0; i < maker.event.Argv.length; i++) {
				Log.d(maker.event.Argv[i], new StringBuilder().append(i).toString());
			}
		} else if (maker.event.Argv[0].indexOf(StringPool.followerDefaultCondition()) > -1) {
			type = 3;
			// This follower check takes no operands from the script: it compares Folwers >=
			// literal 0.
			op = 1;
			otherVar = 0;
			idOrValue = 0;
			if (Integer.valueOf(maker.event.Argv[4]) != 0) {
				haveElse = true;
			}
		} else if (maker.event.Argv[0].indexOf(StringPool.valueCheckCondition()) > -1) {
			type = 4;
			idOrValue = Integer.valueOf(maker.event.Argv[3]);
			haveElse = (Integer.valueOf(maker.event.Argv[4]) == 0) ? false : true;
		} else {
			id = Integer.valueOf(maker.event.Argv[0]);
			op = Integer.valueOf(maker.event.Argv[1]);
			otherVar = Integer.valueOf(maker.event.Argv[2]);
			idOrValue = Integer.valueOf(maker.event.Argv[3]);
			haveElse = (Integer.valueOf(maker.event.Argv[4]) == 0) ? false : true;
			try {
				// A seventh argument holding the extra-mode marker switches to mode 6, which
				// always evaluates false; a number after its separator replaces op.
				if (maker.event.Argc >= 7 && maker.event.Argv[6].indexOf(StringPool.extraModeMarker()) > -1) {
					type = 6;
					String[] ss = maker.event.Argv[6].split(StringPool.extraModeSeparator());
					if (ss.length >= 2) {
						op = Integer.valueOf(ss[1]);
					}
				}
			} catch (Exception e) {
				// Parse errors are printed; fields already set keep their values, including type 6
				// if the marker matched.
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean Init() {
		// 收集同层的 211 位置，并找到条件块结束后的位置
		List<Integer> li = new ArrayList<Integer>();
		int i = maker.main.Pos;
		int end = 0;
		// The scan starts at the IF itself. Each else marker records the line after it, and end
		// becomes the line after the end marker, staying 0 if none is found.
		while (i < maker.main.Story.length) {
			DEvent ev = maker.main.Story[i];
			if (ev.Code == IEventMaker.ELSE && ev.Indent == maker.main.Story[maker.main.Pos].Indent) {
				li.add(i + 1);
			} else if (ev.Code == IEventMaker.IF_END && ev.Indent == maker.main.Story[maker.main.Pos].Indent) {
				end = i + 1;
				break;
			}
			i++;
		}
		DataToVar();
		if (type <= 1) {
			int left = -1;
			int right = -1;
			if (type == 0) {
				left = XGameValue.system.vars.GetVar(id);
			} else {
				left = XGameValue.system.varsEx.GetVar(id);
			}
			if (otherVar == 0) {
				right = idOrValue;
			} else if (otherVar == 1) {
				right = XGameValue.system.vars.GetVar(idOrValue);
			} else if (otherVar == 2) {
				right = XGameValue.system.varsEx.GetVar(idOrValue);
			}
			switch (op) {
				case 0:
					cmpRet = (left == right);
					if (right == 13) {
						Log.d(StringPool.compareLogTag(), StringPool.compareLogMessage());
					}
					break;
				case 1:
					cmpRet = (left >= right);
					break;
				case 2:
					cmpRet = (left <= right);
					break;
				case 3:
					cmpRet = (left > right);
					break;
				case 4:
					cmpRet = (left < right);
					break;
				case 5:
					cmpRet = (left != right);
					break;
				default:
					cmpRet = false;
					break;
			}
		} else if (type == 2) {
			if (IsRect) {
				// Bounds are strict, so touching an edge does not count; this rectangle is already
				// screen-scaled.
				cmpRet = (
						XInput.TouchX > rect.left &&
								XInput.TouchX < rect.right &&
								XInput.TouchY > rect.top &&
								XInput.TouchY < rect.bottom &&
								(endType == 0 ? XInput.OnTouchMove : XInput.OnTouchDown)
				);
			} else {
				// A slot without a bitmap leaves cmpRet at whatever value an earlier Init left.
				if (XGameValue.canvas.GamePictrue[picId].getBitmap() != null) {
					Rect rc = XGameValue.canvas.GamePictrue[picId].GetRect();
					// The touch point is shifted by the scene offset and tested against the
					// picture rectangle times SZoom; a left edge of 100 at zoom 1.5 needs TouchX -
					// SceneDX above 150.
					cmpRet = (
							XInput.TouchX - XVal.SceneDX > rc.left * XVal.SZoom &&
									XInput.TouchX - XVal.SceneDX < rc.right * XVal.SZoom &&
									XInput.TouchY - XVal.SceneDY > rc.top * XVal.SZoom &&
									XInput.TouchY - XVal.SceneDY < rc.bottom * XVal.SZoom &&
									(endType == 0 ? XInput.OnTouchMove : XInput.OnTouchDown)
					);
				}
			}
			if (cmpRet) {
				try {
					if (XGameValue.canvas.ButtonChoice != null)
						XGameValue.canvas.ButtonChoice.isTouchLongComein = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (type == 3) {//Folower
			// Both branches run the same comparison; the cleared branch only wraps the Folwers
			// read in a try. Any otherVar other than 1 or 2 treats idOrValue as a literal.
			if (!DRemberValue.isClear) {
				int left = DRemberValue.Folwers;
				int right = -1;
				if (otherVar == 0) {
					right = idOrValue;
				} else if (otherVar == 1) {
					right = XGameValue.system.vars.GetVar(idOrValue);
				} else if (otherVar == 2) {
					right = XGameValue.system.varsEx.GetVar(idOrValue);
				} else {
					right = idOrValue;
				}
				switch (op) {
					case 0:
						cmpRet = (left == right);
						break;
					case 1:
						cmpRet = (left >= right);
						break;
					case 2:
						cmpRet = (left <= right);
						break;
					case 3:
						cmpRet = (left > right);
						break;
					case 4:
						cmpRet = (left < right);
						break;
					case 5:
						cmpRet = (left != right);
						break;
					default:
						cmpRet = false;
						break;
				}
			} else {
				int left = -1;
				try {
					left = DRemberValue.Folwers;
				} catch (Exception e) {
					e.printStackTrace();
				}
				int right = -1;
				if (otherVar == 0) {
					right = idOrValue;
				} else if (otherVar == 1) {
					right = XGameValue.system.vars.GetVar(idOrValue);
				} else if (otherVar == 2) {
					right = XGameValue.system.varsEx.GetVar(idOrValue);
				} else {
					right = idOrValue;
				}
				switch (op) {
					case 0:
						cmpRet = (left == right);
						break;
					case 1:
						cmpRet = (left >= right);
						break;
					case 2:
						cmpRet = (left <= right);
						break;
					case 3:
						cmpRet = (left > right);
						break;
					case 4:
						cmpRet = (left < right);
						break;
					case 5:
						cmpRet = (left != right);
						break;
					default:
						cmpRet = false;
						break;
				}
			}
		} else if (type == 4) {
			cmpRet = (idOrValue == 3);
		} else if (type == 5) {
			cmpRet = false;
		} else if (type == 6) {

			cmpRet = false;
		}
		// With an else, info is pushed before jumping, and li.get(0) needs at least one else
		// marker to have been found. Without one, a false result jumps straight to end.
		if (cmpRet == true) {//计算为true
			maker.main.IndentStack.add(new IMain.IFInfo(maker.main, end));
		} else {
			if (haveElse == true) {
				maker.main.IndentStack.add(new IMain.IFInfo(maker.main, end));
				maker.main.JumpToIndex(li.get(0));
			} else {
				maker.main.JumpToIndex(end);
			}
		}
		return false;
	}

}
