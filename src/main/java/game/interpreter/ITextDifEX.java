/*
 * Runs an extended choice-menu command in the event interpreter. Init scans the story for branch
 * starts and the block end, pushes them as a BranchInfo onto the owner's IndentStack, filters the
 * options through ChoiceIf and hands the rest to either the canvas TextChoice or the cLifeLine
 * choice view. Update counts the optional timer down once per frame and refreshes the time bar.
 * Finish polls the view and jumps to the picked branch, or to the last branch when the timer
 * reaches zero. Init must run before Finish, which reads the top of IndentStack.
 */
package game.interpreter;

import android.graphics.Rect;

import es7xa.rt.XInput;
import es7xa.rt.XVal;

import game.data.DEvent;

import java.util.ArrayList;
import java.util.List;

import main.box.data.DRemberValue;
import main.rbrs.XGameValue;

import app.strings.StringDecoder.StringTable;

public class ITextDifEX extends IEventBase {
	/**
	 * Supplies the current event's Argv and the interpreter (main) whose position, story and
	 * indent stack are used.
	 */
	final IEventMaker owner;
	/**
	 * Branch index taken on timeout; Init sets it to the last branch, so 3 branches give 2.
	 */
	private int TimeIndex = -1;
	public ITextDifEX(IEventMaker own) {
		super();
		this.owner = own;
	}

	/**
	 * Result of the most recent ChoiceIf call.
	 */
	boolean cmpRet = false;
	boolean IsRect = false;
	boolean haveElse = false;
	
	/**
	 * DataToVar fills these fields from one condition string, and ChoiceIf reuses them. DataToVar
	 * resets only type, so a field a branch does not set keeps its value from an earlier
	 * condition.
	 */
	int idOrValue = -1;
	int otherVar = -1;
	int op = -1;
	int type = 0;
	int id = -1;
	int picId = -1;
	int endType = -1;

	Rect rect;
	/**
	 * 条件分歧类型
	 * 0 开关
	 * 1 变量
	 * 2 触摸
	 * @param data
	 */
	private void DataToVar(String data){
		// p[0] picks the kind of condition by substring match. p[1]..p[4] are parsed as integers,
		// and a missing or non-numeric field throws.
		String[] p = data.split(StringTable.getFieldSeparator());
		type = 0;
		if(p[0].indexOf(StringTable.resolveString35()) > -1){//变量
			type = 1;
			// The variable id is the second part of p[0] after splitting.
			id = Integer.valueOf(p[0].split(StringTable.decryptString24())[1]);
			op = Integer.valueOf(p[1]);
			otherVar = Integer.valueOf(p[2]);
			idOrValue = Integer.valueOf(p[3]);
			haveElse = Integer.valueOf(p[4]) != 0;
		}else if(p[0].indexOf(StringTable.getString07()) > -1){//触摸
			type = 2;
			// p[1] chooses between a fixed area, whose four numbers are in p[2], and a picture
			// whose slot is p[2].
			IsRect = p[1].equals(StringTable.decodedString03());
			if(IsRect){
				String[] pos = p[2].split(StringTable.getCoordSeparator());
				// The parts are x, y, width and height, each scaled by SZoom, and right/bottom are
				// x+width and y+height. For example, 10,20,100,50 with SZoom 2 gives left 20, top
				// 40, right 220, bottom 140.
				rect = new Rect((int)(Integer.valueOf(pos[0]) * XVal.SZoom),
						(int)(Integer.valueOf(pos[1]) * XVal.SZoom), 
						(int)(Integer.valueOf(pos[0]) * XVal.SZoom) + (int)(Integer.valueOf(pos[2]) * XVal.SZoom),
						(int)(Integer.valueOf(pos[1]) * XVal.SZoom) + (int)(Integer.valueOf(pos[3]) * XVal.SZoom));
			}else{
				picId = Integer.valueOf(p[2]);
			}
			// endType 0 accepts a touch move; any other value needs a click.
			endType = Integer.valueOf(p[3]);
			haveElse = Integer.valueOf(p[4]) != 0;
		}else if(p[0].indexOf(StringTable.resolveString02()) > -1){//死亡属性
			type = 3;
			op = Integer.valueOf(p[1]);
			otherVar = Integer.valueOf(p[2]);
			idOrValue = Integer.valueOf(p[3]);
			haveElse = Integer.valueOf(p[4]) != 0;
		}else if(p[0].indexOf(StringTable.resolveString20()) > -1){//选项
			type = 4;
			// This kind reads only p[3] and p[4].
			idOrValue = Integer.valueOf(p[3]);
			haveElse = Integer.valueOf(p[4]) != 0;
		}else{//开关
			// In the default case, p[0] is the variable id itself.
			id = Integer.valueOf(p[0]);
			op = Integer.valueOf(p[1]);
			otherVar = Integer.valueOf(p[2]);
			idOrValue = Integer.valueOf(p[3]);
			haveElse = Integer.valueOf(p[4]) != 0;
		}
	}
	
	/**
	 * Evaluates one option's condition string; a null or empty string shows the option
	 * unconditionally.
	 */
	public boolean ChoiceIf(String cmd){
		if(cmd == null || cmd.length() <= 0)
			return true;
		
		DataToVar(cmd);
		
		boolean ret = false;
		
		// Kinds 0 and 1 compare variable id against a right operand chosen by otherVar: 0 is the
		// literal, 1 reads vars, 2 reads varsEx. Any other otherVar leaves v2 at -1.
		if(type <= 1){//开关和变量处理
			int v1 = -1;
			if(type == 0){
				v1 = XGameValue.system.vars.GetVar(id);
			}else{
				v1 = XGameValue.system.varsEx.GetVar(id);	
			}
			
			int v2 = -1;
			if(otherVar == 0){
				v2 = idOrValue;
			}else if(otherVar == 1){
				v2 = XGameValue.system.vars.GetVar(idOrValue);
			}else if(otherVar == 2){
				v2 = XGameValue.system.varsEx.GetVar(idOrValue);
			}
			
			// op values 0 to 5 select ==, >=, <=, >, <, !=; any other op leaves ret false.
			switch(op){
			case 0:	//相等
				ret = v1 == v2;
				break;
				
			case 1:	//大于等于
				ret = v1 >= v2;
				break;
			case 2:	//小于等于
				ret = v1 <= v2;
				break;
			case 3:	//大于
				ret = v1 > v2;
				break;
			case 4:	//小于
				ret = v1 < v2;
				break;
			case 5:	//不等于
				ret = v1 != v2;
				break;
			}
		}else if(type == 2){
			if(IsRect){//范围内
				// Bounds are exclusive, so a touch exactly on an edge does not match.
				if(XInput.TouchX > rect.left && XInput.TouchX < rect.right
						&& XInput.TouchY > rect.top && XInput.TouchY < rect.bottom && 
						(endType == 0 ? XInput.OnTouchMove : XInput.OnTouchClick())){
					ret = true;
				}
			}else{				
				// A picture slot with no bitmap never matches.
				if(XGameValue.canvas.GamePictrue[picId].getBitmap() != null){//图片矩形
					Rect r = XGameValue.canvas.GamePictrue[picId].GetRect();
					if(XInput.TouchX > r.left && XInput.TouchX < r.right
							&& XInput.TouchY > r.top && XInput.TouchY < r.bottom && 
							(endType == 0 ? XInput.OnTouchMove : XInput.OnTouchClick())){
						ret = true;
					}					
				}
			}
		}else if(type == 3){//死亡值
			// Both branches compare Folwers with an operand as in kinds 0 and 1, except that an
			// unknown otherVar falls back to the literal idOrValue.
			if(DRemberValue.isClear){
				int v1 = -1;
				try{v1 = DRemberValue.Folwers;}catch(Exception e){ e.printStackTrace(); }
				int v2 = -1;
				if(otherVar == 0){
					v2 = idOrValue;
				}else if(otherVar == 1){
					v2 = XGameValue.system.vars.GetVar(idOrValue);
				}else if(otherVar == 2){
					v2 = XGameValue.system.varsEx.GetVar(idOrValue);
				}else{
					v2 = idOrValue;
				}
				
				switch(op){
				case 0:	//相等
					ret = v1 == v2;
					break;
					
				case 1:	//大于等于
					ret = v1 >= v2;
					break;
				case 2:	//小于等于
					ret = v1 <= v2;
					break;
				case 3:	//大于
					ret = v1 > v2;
					break;
				case 4:	//小于
					ret = v1 < v2;
					break;
				case 5:	//不等于
					ret = v1 != v2;
					break;
				}
			}else{
				int v1 = DRemberValue.Folwers;
				int v2 = -1;
				if(otherVar == 0){
					v2 = idOrValue;
				}else if(otherVar == 1){
					v2 = XGameValue.system.vars.GetVar(idOrValue);
				}else if(otherVar == 2){
					v2 = XGameValue.system.varsEx.GetVar(idOrValue);
				}else{
					v2 = idOrValue;
				}
				
				switch(op){
				case 0:	//相等
					ret = v1 == v2;
					break;
					
				case 1:	//大于等于
					ret = v1 >= v2;
					break;
				case 2:	//小于等于
					ret = v1 <= v2;
					break;
				case 3:	//大于
					ret = v1 > v2;
					break;
				case 4:	//小于
					ret = v1 < v2;
					break;
				case 5:	//不等于
					ret = v1 != v2;
					break;
				}
			}
		}else if(type == 4){//选项
			// True only when the fourth field is 3.
			if(idOrValue == 3){
				ret = true;
			}
		}
		
		cmpRet = ret;
		return ret;
	}
	
	/**
	 * -200 is a sentinel. Update decrements only positive values and Finish times out only at
	 * exactly zero, so a negative value never expires.
	 */
	private int choiceTime = -200, choiceTimeMax = -200; // no time limit unless Init sets one
	@Override
	public boolean Init() {
		List<Integer> ChoiceBranchIndex = new ArrayList<Integer>();
    	// A marker in Argv[0] selects the extended layout, where the option count follows the
    	// separator; otherwise the count is Argv's length.
    	boolean IsNewChoice = owner.event.Argv[0].indexOf(StringTable.getChoiceMarker()) > -1;
    	int count = IsNewChoice ? Integer.valueOf(owner.event.Argv[0].split(StringTable.getArgSeparator())[1]) : owner.event.Argv.length;
		int end = 0;
        // Scans forward from the current command. Every code-108 entry one indent deeper starts a
        // branch, recorded as the index after it. The first code-102 entry at the same indent ends
        // the scan, and end is the index after it.
        for(int i=owner.main.Pos;i<owner.main.Story.length;i++){
            DEvent hEvent = owner.main.Story[i];
            // Indents are compared with the starting command at owner.main.Pos. If no end entry is
            // found, end stays 0.
            if(hEvent.Code == IEventMaker.CHOICE_END && hEvent.Indent == owner.main.Story[owner.main.Pos].Indent){
            	end = i + 1;
                break;
            }else if(hEvent.Code == IEventMaker.CHOICE_BRANCH && hEvent.Indent == (owner.main.Story[owner.main.Pos].Indent + 1)){
            	ChoiceBranchIndex.add(i + 1);
            }
        }
        
        int []Branchs = new int [ChoiceBranchIndex.size()];
        for(int i=0;i<ChoiceBranchIndex.size();i++){
        	Branchs[i] = ChoiceBranchIndex.get(i);
        }

        TimeIndex = Branchs.length - 1;
        
        // Pushed here and read back as the last element by Finish.
        owner.main.IndentStack.add(new IMain.BranchInfo(owner.main, Branchs, end));
        
        if(IsNewChoice){
        	ArrayList<String> pArgs = new ArrayList<String>();
        	ArrayList<Integer> choiceIndex = new ArrayList<Integer>();
        	// Option i has its text at Argv[2i+9] and its condition at Argv[2i+10], so i=1 reads
        	// 11 and 12. Empty text skips the slot and the stop marker ends the list. choiceIndex
        	// keeps the original i, so a filtered list still maps picks to the right branch.
        	for(int i=0;i<count;i++){
        		if(owner.event.Argv[i * 2 + 9].length() <= 0){
        			continue;
        		}

        		if(owner.event.Argv[i * 2 + 9].indexOf(StringTable.getStopMarker()) > -1){
        			break;
        		}
    			
        		if(ChoiceIf(owner.event.Argv[i * 2 + 10])){
        			pArgs.add(owner.event.Argv[i * 2 + 9]);
        			choiceIndex.add(i);
        		}    			        		
        	}
        	
        	// When Argv[1] equals the no-timeout value, -2001 is passed for both coordinates
        	// instead of Argv[2] and Argv[3].
        	boolean defaultPos = owner.event.Argv[1].equals(StringTable.getNoTimeoutValue());
            // Argv[4] is in seconds and becomes a frame count; for example, 5 at 60 FPS gives 300
            // Update calls.
            choiceTimeMax = choiceTime = Integer.valueOf(owner.event.Argv[4]) * XVal.FPS;
            // Zero means no limit.
            if(choiceTimeMax == 0){
            	choiceTime = -200;
            	choiceTimeMax = -200;
            }
        	if(XGameValue.canvas.cLifeLine == null){
        		XGameValue.canvas.TextChoice.SetuptChoiceEX(pArgs,
        				choiceIndex,
        				defaultPos ? -2001 : Integer.valueOf(owner.event.Argv[2]),
        						defaultPos ? -2001 : Integer.valueOf(owner.event.Argv[3]),
        								-1, -1, null);
                // 设置时间提示条
                if(owner.event.Argv[5].length() > 0 || owner.event.Argv[6].length() > 0){
                    // The bar is set up only when Argv[5] or Argv[6] has text and the limit is
                    // positive; Argv[7] and Argv[8] are parsed as integers.
                    if(choiceTimeMax > 0)
                    	XGameValue.canvas.TextChoice.SetupTimeBar(owner.event.Argv[5], owner.event.Argv[6], choiceTime, choiceTimeMax,
                                       				Integer.valueOf(owner.event.Argv[7]), Integer.valueOf(owner.event.Argv[8]));
                }            	    
        	}else{
        		XGameValue.canvas.cLifeLine.addTextChoiseEX(pArgs,
        				choiceIndex,
        				defaultPos ? -2001 : Integer.valueOf(owner.event.Argv[2]),
        						defaultPos ? -2001 : Integer.valueOf(owner.event.Argv[3]));
                // 设置时间提示条
                if(owner.event.Argv[5].length() > 0 || owner.event.Argv[6].length() > 0){
                    if(choiceTimeMax > 0)
                    	XGameValue.canvas.cLifeLine.getCTextChoise().SetupTimeBar(owner.event.Argv[5], owner.event.Argv[6], choiceTime, choiceTimeMax,
                                       				Integer.valueOf(owner.event.Argv[7]), Integer.valueOf(owner.event.Argv[8]));
                }	
        	}        	
        }else{
        	// The legacy layout passes the raw Argv straight to the view.
        	if(XGameValue.canvas.cLifeLine == null){
        		XGameValue.canvas.TextChoice.SetuptChoice(owner.event.Argv, -1, -1, null);
        	}else{
        		XGameValue.canvas.cLifeLine.addTextChoise(owner.event.Argv);
        	}                
        }

        return false;
	}

	@Override
	public boolean Finish() {
		// Returns true once the choice is resolved; false keeps polling.
		boolean ret = false;
		if(XGameValue.canvas.cLifeLine == null){
			// Timeout is checked before the selection, so a pick on the frame of expiry is
			// replaced by the last branch.
			if(choiceTime == 0){
				XGameValue.canvas.TextChoice.CloseChoice();
				XGameValue.canvas.TextChoice.CloseTimeBar();
				owner.main.JumpToIndex(owner.main.IndentStack.get(owner.main.IndentStack.size() -1).GetJumpIndex(TimeIndex));
				return true;			
			}

			if(XGameValue.canvas.TextChoice.IsFinish()){
				XGameValue.canvas.TextChoice.CloseTimeBar();
				// A negative choiceIndex finishes without a jump.
				if(XGameValue.canvas.TextChoice.choiceIndex >= 0)
					owner.main.JumpToIndex(owner.main.IndentStack.get(owner.main.IndentStack.size() -1).GetJumpIndex(XGameValue.canvas.TextChoice.choiceIndex));			
				return true;
			}
		}else{
			// Same sequence as above, applied to the cLifeLine view.
			if(choiceTime == 0){
				XGameValue.canvas.cLifeLine.getCTextChoise().CloseChoice();
				XGameValue.canvas.cLifeLine.getCTextChoise().CloseTimeBar();
				owner.main.JumpToIndex(owner.main.IndentStack.get(owner.main.IndentStack.size() -1).GetJumpIndex(TimeIndex));
				return true;			
			}

			if(XGameValue.canvas.cLifeLine.getCTextChoise().IsFinish()){
				XGameValue.canvas.cLifeLine.getCTextChoise().CloseTimeBar();
				if(XGameValue.canvas.cLifeLine.getCTextChoise().choiceIndex >= 0)
					owner.main.JumpToIndex(owner.main.IndentStack.get(owner.main.IndentStack.size() -1).GetJumpIndex(XGameValue.canvas.cLifeLine.getCTextChoise().choiceIndex));			
				return true;
			}
		}
		
		return ret;
	}

	@Override
	public void Update() {
		// Throttles the loop by sleeping about 65% of one frame period.
		try{Thread.sleep((int)(1000 / XVal.FPS * 0.65));}catch(Exception e){e.printStackTrace();}
		// Stops at zero, which Finish reads as a timeout.
		if(choiceTime > 0)
			choiceTime--;
		
		if(XGameValue.canvas.cLifeLine == null){
	        // 时间提示条刷新
	        XGameValue.canvas.TextChoice.UpdateTimeBar(choiceTimeMax, choiceTime);
		}else{
	        // 时间提示条刷新
	        XGameValue.canvas.cLifeLine.getCTextChoise().UpdateTimeBar(choiceTimeMax, choiceTime);
		}		
	}
}
