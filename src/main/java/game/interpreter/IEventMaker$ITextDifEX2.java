/*
 * Shows a list of text choices, keeps only the options whose conditions pass, waits for a pick or
 * a timeout, then jumps the story to the chosen branch. Init scans the story for the branch starts
 * and the matching end, and pushes them onto the main interpreter's IndentStack. It filters the
 * options through ChoiceIf and hands them, with position and bottom-image settings, to the
 * lifeline choice box if one exists or to the canvas TextChoice otherwise. Update counts the timer
 * down once per frame. Finish reads the top of IndentStack, so it depends on Init having pushed
 * it.
 */
package game.interpreter;

import android.graphics.Rect;

import es7xa.rt.XInput;
import es7xa.rt.XVal;

import game.canvas.CTextChoice;
import game.data.DEvent;

import java.util.ArrayList;
import java.util.List;

import main.box.data.DRemberValue;
import main.rbrs.XGameValue;

import app.text.strings.EncodedStrings;

public class IEventMaker$ITextDifEX2 extends IEventBase
{
	  final IEventMaker maker;
  /**
   * Frames left before the choice times out; set to -200 when no time limit is given, so the
   * countdown never reaches the 0 that Finish treats as a timeout.
   */
  private int choiceTime;
  private int choiceTimeMax;
  /**
   * Branch position used on timeout; Init sets it to the last branch found, so a timeout follows
   * the final branch.
   */
  private int TimeIndex = -1;
  private String bottomImgPath;
  private boolean isOpenBottomImg = false;
  private int b_x;
  private int b_y;
  private String bomImgTx;
  private boolean customPos;
  /**
   * Condition fields are written by DataToVar and read by ChoiceIf; they are overwritten for every
   * option, so they only hold the condition being tested.
   */
  boolean cmpRet = false; boolean IsRect = false;
  boolean haveElse = false;
  int idOrValue = -1; int otherVar = -1; int op = -1;
  int type = 0; int id = -1; int picId = -1; int endType = -1;
  Rect rect;

  public IEventMaker$ITextDifEX2(IEventMaker maker)
  {
    this.maker = maker;
  }

  /**
   * Splits one condition string and picks its kind from the first field: a variable marker gives
   * type 1, a rect marker type 2, and the two other markers types 3 and 4. A plain number in the
   * first field gives type 0, with that number as the variable id. Every branch reads a fifth
   * field as the else flag, so a string with fewer fields throws.
   */
  private void DataToVar(String data) {
    String[] datas = data.split(EncodedStrings.getConditionSeparator());
    this.type = 0;
    if (datas[0].indexOf(EncodedStrings.getVarMarker()) > -1) {
      this.type = 1;
      this.id = Integer.valueOf(datas[0].split(EncodedStrings.getVarIdSeparator())[1]).intValue();
      this.op = Integer.valueOf(datas[1]).intValue();
      this.otherVar = Integer.valueOf(datas[2]).intValue();
      this.idOrValue = Integer.valueOf(datas[3]).intValue();
      this.haveElse = (Integer.valueOf(datas[4]).intValue() != 0);
    } else if (datas[0].indexOf(EncodedStrings.getRectMarker()) > -1) {
      this.type = 2;
      this.IsRect = (datas[1].equals(EncodedStrings.getRectFlag()));
      if (this.IsRect) {
        String[] rects = datas[2].split(EncodedStrings.getRectSeparator());
        // The rect fields are x, y, width and height in design units, scaled by SZoom; for example
        // 10,20,100,50 at SZoom 1.5 gives left 15, top 30, right 165, bottom 105.
        int x = (int)(Integer.valueOf(rects[0]).intValue() * XVal.SZoom);
        int y = (int)(Integer.valueOf(rects[1]).intValue() * XVal.SZoom);
        int x2 = (int)(Integer.valueOf(rects[2]).intValue() * XVal.SZoom);
        int y2 = (int)(Integer.valueOf(rects[3]).intValue() * XVal.SZoom);
        this.rect = new Rect(x, y, x2 + x, y2 + y);
      } else {
        this.picId = Integer.valueOf(datas[2]).intValue();
      }

      this.endType = Integer.valueOf(datas[3]).intValue();
      this.haveElse = (Integer.valueOf(datas[4]).intValue() != 0);
    } else if (datas[0].indexOf(EncodedStrings.getTypeThreeMarker()) > -1) {
      this.type = 3;
      this.op = Integer.valueOf(datas[1]).intValue();
      this.otherVar = Integer.valueOf(datas[2]).intValue();
      this.idOrValue = Integer.valueOf(datas[3]).intValue();
      this.haveElse = (Integer.valueOf(datas[4]).intValue() != 0);
    } else if (datas[0].indexOf(EncodedStrings.getTypeFourMarker()) > -1) {
      this.type = 4;
      this.idOrValue = Integer.valueOf(datas[3]).intValue();
      this.haveElse = (Integer.valueOf(datas[4]).intValue() != 0);
    } else {
      this.id = Integer.valueOf(datas[0]).intValue();
      this.op = Integer.valueOf(datas[1]).intValue();
      this.otherVar = Integer.valueOf(datas[2]).intValue();
      this.idOrValue = Integer.valueOf(datas[3]).intValue();
      this.haveElse = (Integer.valueOf(datas[4]).intValue() != 0);
    }
  }

  /**
   * Returns true for a null or empty condition, so options without a condition are always shown;
   * otherwise the result is cmpRet, which is reset to false first so any case that sets nothing
   * yields false.
   */
  public boolean ChoiceIf(String data) {
    boolean result = true;
    if ((data != null) && (data.length() > 0)) {
      DataToVar(data);
      this.cmpRet = false;
      if (this.type <= 1) {
        int o = -1;
        // Type 0 compares a normal variable and type 1 an extended one, both by the parsed id.
        int var = this.type == 0 ? XGameValue.system.vars.GetVar(this.id) : XGameValue.system.varsEx.GetVar(this.id);
        // otherVar selects the right-hand side: 0 is the literal value, 1 a normal variable, 2 an
        // extended variable; any other value leaves o at -1.
        if (this.otherVar == 0) {
          o = this.idOrValue; } else {
          if (this.otherVar == 1) {
            o = XGameValue.system.vars.GetVar(this.idOrValue); } else {
            if (this.otherVar == 2)
              o = XGameValue.system.varsEx.GetVar(this.idOrValue);
          }
        }
        // op codes are 0 equal, 1 greater-or-equal, 2 less-or-equal, 3 greater, 4 less and 5 not
        // equal; unknown codes fail.
        switch (this.op)
        {
        case 0:
          this.cmpRet = (var == o);
          break;
        case 1:
          this.cmpRet = (var >= o);
          break;
        case 2:
          this.cmpRet = (var <= o);
          break;
        case 3:
          this.cmpRet = (var > o);
          break;
        case 4:
          this.cmpRet = (var < o);
          break;
        case 5:
          this.cmpRet = (var == o ? false : result);
          break;
        default:
          this.cmpRet = false;
        }
      } else if (this.type == 2) {
        if (this.IsRect) {
          // The bounds are strict, so a touch exactly on an edge counts as outside.
          if ((XInput.TouchX > this.rect.left) && (XInput.TouchX < this.rect.right) && (XInput.TouchY > this.rect.top) && (XInput.TouchY < this.rect.bottom))
          {
            // endType 0 passes while the finger moves inside the area; any other value needs a
            // click inside it.
            this.cmpRet = ((this.endType == 0) ? XInput.OnTouchMove : 
              (XInput.OnTouchClick()) ? true : false);
          }else {
        	  this.cmpRet = false;
          }
        }
        else {
          // If the picture has no bitmap, cmpRet stays false and the option is hidden.
          if (XGameValue.canvas.GamePictrue[this.picId].getBitmap() != null) {
            Rect rect = XGameValue.canvas.GamePictrue[this.picId].GetRect();
            if ((XInput.TouchX > rect.left) && (XInput.TouchX < rect.right) && (XInput.TouchY > rect.top) && (XInput.TouchY < rect.bottom))
            {
              this.cmpRet = ((this.endType == 0) ? XInput.OnTouchMove : 
                (XInput.OnTouchClick()) ? true : false);
            }else {
          	  this.cmpRet = false;
            }
          }
        }  
      } else if (this.type == 3) {
        // Type 3 compares DRemberValue.Folwers with the operand. Both branches of isClear run the
        // same comparison, and here an unknown otherVar falls back to the literal value instead of
        // -1.
        if (!DRemberValue.isClear) {
          int oClear = DRemberValue.Folwers;
          int z = 0;
          if (this.otherVar == 0) {
            z = this.idOrValue; } else {
            if (this.otherVar == 1) {
              z = XGameValue.system.vars.GetVar(this.idOrValue); } else {
              if (this.otherVar == 2)
                z = XGameValue.system.varsEx.GetVar(this.idOrValue); else {
                z = this.idOrValue;
              }
            }
          }
          switch (this.op)
          {
          case 0:
            this.cmpRet = (oClear == z);
            break;
          case 1:
            this.cmpRet = (oClear >= z);
            break;
          case 2:
            this.cmpRet = (oClear <= z);
            break;
          case 3:
            this.cmpRet = (oClear > z);
            break;
          case 4:
            this.cmpRet = (oClear < z);
            break;
          case 5:
            this.cmpRet = (oClear == z ? false : result);
            break;
          default:
            this.cmpRet = false;
          }
        }
        else {
          int o = 0;
          try {
            o = DRemberValue.Folwers;
          } catch (Exception localException) {
            localException.printStackTrace();
          }

          int z = 0;
          if (this.otherVar == 0) {
            z = this.idOrValue; } else {
            if (this.otherVar == 1) {
              z = XGameValue.system.vars.GetVar(this.idOrValue); } else {
              if (this.otherVar == 2)
                z = XGameValue.system.varsEx.GetVar(this.idOrValue); else {
                z = this.idOrValue;
              }
            }
          }
          switch (this.op)
          {
          case 0:
            this.cmpRet = (o == z);
            break;
          case 1:
            this.cmpRet = (o >= z);
            break;
          case 2:
            this.cmpRet = (o <= z);
            break;
          case 3:
            this.cmpRet = (o > z);
            break;
          case 4:
            this.cmpRet = (o < z);
            break;
          case 5:
            this.cmpRet = (o == z ? false : result);
            break;
          default:
            this.cmpRet = false;
          }
        }
      }
      else if (this.type == 4) {
        // Type 4 ignores state and passes only when the fourth field is 3.
        this.cmpRet = this.idOrValue == 3;
      }
      result = this.cmpRet;
    }
    return result;
  }

  @Override
  public boolean Finish()
  {
    boolean ret = true;
    if (XGameValue.canvas.cLifeLine != null) {
      CTextChoice cTextChoise = XGameValue.canvas.cLifeLine.getCTextChoise();
      // Zero can only come from Update's countdown of a timed choice; the box is closed and the
      // timeout branch is taken.
      if (this.choiceTime == 0) {
        cTextChoise.CloseChoice();
        cTextChoise.CloseTimeBar();
        this.maker.main.JumpToIndex(this.maker.main.IndentStack.get(this.maker.main.IndentStack.size() - 1).GetJumpIndex(this.TimeIndex));

        return ret;
      }
      if (cTextChoise.IsFinish()) {
        cTextChoise.CloseTimeBar();
        // A finished box with a negative index ends the command without jumping.
        if (cTextChoise.choiceIndex < 0) {
          return ret;
        }
        this.maker.main.JumpToIndex(this.maker.main.IndentStack.get(this.maker.main.IndentStack.size() - 1).GetJumpIndex(cTextChoise.choiceIndex));
        return ret;
      }
    } else {
      if (this.choiceTime == 0) {
        XGameValue.canvas.TextChoice.CloseChoice();
        XGameValue.canvas.TextChoice.CloseTimeBar();
        this.maker.main.JumpToIndex(this.maker.main.IndentStack.get(this.maker.main.IndentStack.size() - 1).GetJumpIndex(this.TimeIndex));
        return ret;
      }
      if (XGameValue.canvas.TextChoice.IsFinish()) {
        XGameValue.canvas.TextChoice.CloseTimeBar();
        if (XGameValue.canvas.TextChoice.choiceIndex < 0) {
          return ret;
        }
        this.maker.main.JumpToIndex(this.maker.main.IndentStack.get(this.maker.main.IndentStack.size() - 1).GetJumpIndex(XGameValue.canvas.TextChoice.choiceIndex));
        return ret;
      }
    }
    // Neither a timeout nor a finished pick, so the interpreter keeps calling Update and Finish.
    return false;
  }

  @Override
  public boolean Init()
  {
    List list = new ArrayList();
    int end = 0;
    int length = Integer.valueOf(this.maker.event.Argv[0]).intValue();
    for (int i = this.maker.main.Pos; i < this.maker.main.Story.length; i++) {
      DEvent o = this.maker.main.Story[i];
      // Branch markers one indent deeper than this command are its options; the first end marker
      // at the same indent closes the block. Each stored position is one past its marker, the
      // first line inside that branch.
      if ((o.Code == IEventMaker.CHOICE_BRANCH) && (o.Indent == this.maker.main.Story[this.maker.main.Pos].Indent + 1)) {
        list.add(Integer.valueOf(i + 1));
      }
      else if ((o.Code == IEventMaker.CHOICE_END) && (o.Indent == this.maker.main.Story[this.maker.main.Pos].Indent)) {
        end = i + 1;
        break;
      }
    }

    int[] jumpIndex = new int[list.size()];
    for (int i = 0; i < list.size(); i++) {
      jumpIndex[i] = ((Integer)list.get(i)).intValue();
    }
    // With three branches, jumpIndex has length 3 and TimeIndex is 2, the last branch.
    this.TimeIndex = (-1 + jumpIndex.length);
    this.maker.main.IndentStack.add(new IMain.BranchInfo(this.maker.main, jumpIndex, end));

    ArrayList choiceText = new ArrayList();
    ArrayList choiceIndex = new ArrayList();
    ArrayList choiceCheckValue = new ArrayList();
    for (int i = 0; i < length; i++) {
      // Each option takes three arguments starting at 15: text, condition and check value; option
      // 2 uses Argv[21], Argv[22] and Argv[23]. An empty text skips the slot and the end marker
      // stops the scan.
      if (this.maker.event.Argv[(15 + i * 3)].length() > 0) {
        if (this.maker.event.Argv[(15 + i * 3)].indexOf(EncodedStrings.getChoiceEndMarker()) > -1)
        {
          break;
        }
        if (ChoiceIf(this.maker.event.Argv[(16 + i * 3)]))
        {
          choiceText.add(this.maker.event.Argv[(15 + i * 3)].replaceAll(EncodedStrings.getReplaceRegex(), EncodedStrings.getReplacement()));
          // The original slot number is kept, so hidden options do not shift which branch a pick
          // jumps to.
          choiceIndex.add(Integer.valueOf(i));
          choiceCheckValue.add(this.maker.event.Argv[(17 + i * 3)]);
        }
      }
    }

    // -2001 is passed for both coordinates when the default position token is set; otherwise
    // Argv[2] and Argv[3] give x and y.
    boolean defaultPos = this.maker.event.Argv[1].equals(EncodedStrings.getDefaultPosToken());
    this.isOpenBottomImg = this.maker.event.Argv[9].equals(EncodedStrings.getBottomImgFlag());
    this.bottomImgPath = this.maker.event.Argv[10];
    this.b_x = Integer.valueOf(this.maker.event.Argv[11]).intValue();
    this.b_y = Integer.valueOf(this.maker.event.Argv[12]).intValue();
    this.bomImgTx = this.maker.event.Argv[13];
    this.customPos = this.maker.event.Argv[14].equals(EncodedStrings.getCustomPosFlag());

    // Seconds times FPS gives frames: 5 seconds at 60 FPS gives 300. Zero seconds means no limit
    // and switches to the -200 sentinel.
    this.choiceTimeMax = (this.choiceTime = Integer.valueOf(this.maker.event.Argv[4]).intValue() * XVal.FPS);
    if (this.choiceTimeMax == 0) {
      this.choiceTime = -200;
      this.choiceTimeMax = -200;
    }

    if (XGameValue.canvas.cLifeLine != null) {
      XGameValue.canvas.cLifeLine.addTextChoiseEX2(choiceText, choiceIndex, choiceCheckValue, 
        defaultPos ? -2001 : Integer.valueOf(this.maker.event.Argv[2]).intValue(), 
        defaultPos ? -2001 : Integer.valueOf(this.maker.event.Argv[3]).intValue(), 
        this.isOpenBottomImg, this.bottomImgPath, this.b_x, this.b_y, 
        this.bomImgTx, this.customPos);

      // The time bar is set up only when at least one of the two bar images is given and the
      // choice is timed.
      if (((this.maker.event.Argv[5].length() <= 0) && (this.maker.event.Argv[6].length() <= 0)) || (this.choiceTimeMax <= 0))
      {
        return false;
      }XGameValue.canvas.cLifeLine.getCTextChoise().SetupTimeBar(this.maker.event.Argv[5], 
        this.maker.event.Argv[6], this.choiceTime, this.choiceTimeMax, 
        Integer.valueOf(this.maker.event.Argv[7]), Integer.valueOf(this.maker.event.Argv[8]));

      return false;
    }
    XGameValue.canvas.TextChoice.SetuptChoiceEX2(choiceText, choiceIndex, choiceCheckValue, 
      defaultPos ? -2001 : Integer.valueOf(this.maker.event.Argv[2]).intValue(), 
      defaultPos ? -2001 : Integer.valueOf(this.maker.event.Argv[3]).intValue(), 
      this.isOpenBottomImg, this.bottomImgPath, this.b_x, this.b_y, 
      this.bomImgTx, this.customPos, -1, -1, null);

    if (((this.maker.event.Argv[5].length() <= 0) && (this.maker.event.Argv[6].length() <= 0)) || (this.choiceTimeMax <= 0))
    {
      return false;
    }XGameValue.canvas.TextChoice.SetupTimeBar(this.maker.event.Argv[5], 
      this.maker.event.Argv[6], this.choiceTime, this.choiceTimeMax, 
      Integer.valueOf(this.maker.event.Argv[7]), Integer.valueOf(this.maker.event.Argv[8]));

    return false;
  }

  @Override
  public void Update()
  {
    try {
      // FPS is an int, so at 60 FPS 1000 / 60 is 16 and the pause is 10 ms after the cast.
      Thread.sleep((int)(1000 / XVal.FPS * 0.65D));
    } catch (Exception localException) {
      localException.printStackTrace();
    }
    // The countdown stops at 0 and never touches the -200 sentinel, so untimed choices never time
    // out.
    if (this.choiceTime > 0) {
      this.choiceTime -= 1;
    }
    if (XGameValue.canvas.cLifeLine != null) {
      XGameValue.canvas.cLifeLine.getCTextChoise().UpdateTimeBar(this.choiceTimeMax, this.choiceTime);
    }
    else
      XGameValue.canvas.TextChoice.UpdateTimeBar(this.choiceTimeMax, this.choiceTime);
  }
}
