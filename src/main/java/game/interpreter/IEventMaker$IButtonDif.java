/*
 * Runs a button-choice block. Init scans the story forward from the current position to record
 * where each branch body starts and where the block ends. It pushes that as branch info onto the
 * indent stack and then shows the buttons. Finish reports false until the choice finishes, then
 * jumps to the chosen branch's start, taken from the innermost branch info.
 */
package game.interpreter;

import game.data.DButtonIndex;
import game.data.DEvent;

import java.util.ArrayList;
import java.util.List;

import main.rbrs.XGameValue;

import text.pool.data.StringPool;

public class IEventMaker$IButtonDif extends IEventBase {
	final IEventMaker maker;

	public IEventMaker$IButtonDif(IEventMaker maker) {
		this.maker = maker;
	}

	@Override
	public boolean Finish() {
		boolean ret = false;
		if (!XGameValue.canvas.ButtonChoice.IsFinish()) {
			ret = false;
		} else {
			maker.main.JumpToIndex(maker.main.IndentStack.get(maker.main.IndentStack.size() - 1).GetJumpIndex(XGameValue.canvas.ButtonChoice.choiceIndex));
			ret = true;
		}
		return ret;
	}

	@Override
	public boolean Init() {
		// 收集各分支的起始位置，并找到分支块结束后的位置
		List<Integer> li = new ArrayList<Integer>();
		int i = maker.main.Pos;
		int end = 0;
		while (i < maker.main.Story.length) {
			DEvent ev = maker.main.Story[i];
			// Only branch markers one indent deeper than this event belong to it; a marker at
			// index 7 records 8, the line after it.
			if (ev.Code == IEventMaker.BUTTON_BRANCH && ev.Indent == maker.main.Story[maker.main.Pos].Indent + 1) {
				li.add(i + 1);
			} else if (ev.Code == IEventMaker.BUTTON_END && ev.Indent == maker.main.Story[maker.main.Pos].Indent) {
				end = i + 1;
				break;
			}
			i++;
		}
		int[] ret = new int[li.size()];
		for (int j = 0; j < li.size(); j++) {
			ret[j] = li.get(j);
		}
		maker.main.IndentStack.add(new IMain.BranchInfo(maker.main, ret, end));
		DButtonIndex[] buttons = new DButtonIndex[maker.event.Argv.length];
		for (int j = 0; j < buttons.length; j++) {
			String[] datas = maker.event.Argv[j].split(StringPool.buttonIndexSeparator());
			buttons[j] = new DButtonIndex(Integer.valueOf(datas[0]), Integer.valueOf(datas[1]), Integer.valueOf(datas[2]));
		}
		XGameValue.canvas.ButtonChoice.SetuptChoice(buttons);
		return false;
	}

}
