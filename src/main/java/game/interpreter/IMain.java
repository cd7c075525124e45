// The story interpreter: runs Story from Pos, waits on commands that are not finished and keeps the stack of open choice and if blocks.
package game.interpreter;

import game.data.DEvent;
import game.data.DStory;

import java.util.ArrayList;
import java.util.List;

import main.rbrs.XGameValue;

public class IMain {
	public DEvent[] Story;
	public int Pos;
	public List<BranchInfo> IndentStack = new ArrayList<BranchInfo>();
	public boolean isCui;
	public boolean IsEnd;
	private final IEventMaker maker = new IEventMaker(this);
	// the command being waited on
	private IEventBase wait;
	private boolean jumped;

	/**
	 * When GetStory gives null, no story is left, so IsFinish is true.
	 */
	public void JumpStory(int id) {
		DStory s = XGameValue.data.GetStory(id);
		JumpStory(s == null ? null : s.Events);
	}

	public void JumpStory(DEvent[] events) {
		Story = events;
		// Open blocks belong to the old story and are dropped.
		IndentStack.clear();
		JumpToIndex(0);
	}

	// Story[index] runs next; a command being waited on is dropped.
	public void JumpToIndex(int index) {
		Pos = index;
		// Tells Run not to move Pos past the new index.
		jumped = true;
		wait = null;
	}

	public boolean IsFinish() {
		// A null story counts as finished.
		return IsEnd || Story == null || Pos >= Story.length;
	}

	// The main game's step, once a frame; it pauses while a custom UI page is open.
	public void Update() {
		Run(true, true);
	}

	// A custom UI page's script; without wait no command is waited on.
	public void UpdateSCUI(boolean wait) {
		Run(wait, false);
	}

	public void Dispose() {
		Story = null;
		IndentStack.clear();
		wait = null;
	}

	private void Run(boolean canWait, boolean game) {
		// The game's step does nothing while a custom UI page is open.
		if (game && isCui)
			return;
		IEventBase h = wait;
		if (h != null) {
			// Reset before Update, so a jump made by the handler keeps Pos where it led.
			jumped = false;
			h.Update();
			if (!h.Finish())
				return;
			wait = null;
			if (!jumped)
				Pos++;
		}
		// isCui is checked before each command, not only on entry.
		while (!IsFinish() && !(game && isCui)) {
			DEvent e = Story[Pos];
			// EndBlock has already moved Pos.
			if (EndBlock(e.Code))
				continue;
			maker.event = e;
			h = maker.Make();
			jumped = false;
			// Pos is left as the handler set it.
			if (h != null && h.Init())
				continue;
			// after a jump the flow goes on where the jump leads
			if (h != null && canWait && !jumped && !h.Finish()) {
				wait = h;
				return;
			}
			// An unfinished command also gets here when canWait is false; the flow goes on without
			// it.
			if (!jumped)
				Pos++;
		}
	}

	// Block markers met in the flow: a branch's end leaves the block, the end marker closes it.
	private boolean EndBlock(int code) {
		boolean leave = code == IEventMaker.CHOICE_BRANCH || code == IEventMaker.BUTTON_BRANCH || code == IEventMaker.ELSE;
		if (!leave && code != IEventMaker.CHOICE_END && code != IEventMaker.BUTTON_END && code != IEventMaker.IF_END)
			return false;
		// With an empty stack, a marker is just stepped over.
		int end = -1;
		if (!IndentStack.isEmpty()) {
			end = IndentStack.remove(IndentStack.size() - 1).end;
			// a block whose command ran again after a load was pushed twice
			while (!IndentStack.isEmpty() && IndentStack.get(IndentStack.size() - 1).end == end)
				IndentStack.remove(IndentStack.size() - 1);
		}
		// For example, with end 40, a branch marker at 25 sets Pos to 40; an end marker, or a
		// branch with no open block, steps to the next command.
		Pos = leave && end >= 0 ? end : Pos + 1;
		return true;
	}

	// A block on IMain's IndentStack: the first index of each branch and the index after the block's end marker.
	public static class BranchInfo {
		public int[] starts;
		public int end;

		public BranchInfo(IMain main, int[] starts, int end) {
			this.starts = starts;
			this.end = end;
		}

		// The start of branch i; the block's end marker, which closes it, when there is no such branch.
		public int GetJumpIndex(int i) {
			// For example, with starts {5, 12} and end 20, branch 1 gives 12 and branch 2 gives
			// 19.
			return i >= 0 && i < starts.length ? starts[i] : Math.max(end - 1, 0);
		}
	}

	// An if block on IMain's IndentStack: only its end is kept.
	public static class IFInfo extends BranchInfo {

		public IFInfo(IMain main, int end) {
			// With no branches, GetJumpIndex always gives the end marker.
			super(main, new int[0], end);
		}
	}
}
