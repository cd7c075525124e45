/*
 * Evaluates an advanced conditional event and steers the interpreter to its body, its else branch
 * or past its end. Init first scans the story from the current position for same-indent else
 * markers and the matching end, then DataToVar reads the combine mode, else flag and condition
 * strings from the event's arguments. Each condition is parsed by DataToVarI into shared scratch
 * fields that ChoiceIf reads right away, so parsing must come before evaluating. The per-condition
 * results are combined with any or all, and the outcome pushes an IFInfo, jumps to the else
 * branch, or jumps past the end.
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

import app.strings.encoded.EncodedStrings;

public class IEventMaker$IIFAdvanced
  extends IEventBase
{
  /**
   * Combine mode: 0 makes cmpRetO true if any condition holds, 1 only if all hold; any other value
   * leaves cmpRetO as it was.
   */
  public int iType;
  public String msg;
  /**
   * Raw condition strings taken from Argv[4] onward, with results holding each one's outcome at
   * the same index.
   */
  public String[] items;
  public boolean[] results;
  final IEventMaker outer;
  /**
   * When set, a false overall result jumps into the first else branch instead of past the end.
   */
  public boolean haveElseO = false;
  public int iffLen = 0;
  public boolean cmpRetO = false;

  /**
   * Scratch fields rewritten by each DataToVarI call; a condition kind that does not set a field
   * (type 4 sets neither id nor op) leaves the previous condition's value in it.
   */
  boolean cmpRet = false;
  boolean IsRect = false;
  boolean haveElse = false;
  String idOrValue = "";
  /**
   * Source of the right-hand operand: 0 literal, 1 variable, 2 extended variable, 3 maximum of a
   * list, 4 minimum of a list.
   */
  int otherVar = -1;
  /**
   * Comparison code: 0 equal, 1 at least, 2 at most, 3 greater, 4 less, 5 not equal; any other
   * code gives false.
   */
  int op = -1;
  int type = 0;
  int id = -1;

  int picId = -1;
  /**
   * 0 tests the touch-move state, any other value a click.
   */
  int endType = -1;
  Rect rect;

  public IEventMaker$IIFAdvanced(IEventMaker maker)
  {
    this.outer = maker;
  }

  /**
   * Argument layout is [0] combine mode, [1] else flag, [3] condition count, then that many
   * conditions from [4]; Argv[2] is not read. Too few arguments or a non-numeric count throws.
   */
  private void DataToVar()
  {
    this.iType = Integer.valueOf(this.outer.event.Argv[0]).intValue();
    if (this.outer.event.Argv[1].equals(EncodedStrings.elseKeyword()))
      this.haveElseO = true;
    else
      this.haveElseO = false;
    this.iffLen = Integer.valueOf(this.outer.event.Argv[3]).intValue();
    this.items = new String[this.iffLen];
    for (int i = 0; i < this.iffLen; i++)
      this.items[i] = this.outer.event.Argv[(i + 4)];
  }

  /**
   * The first field picks the kind, and the marker checks run in order, so the first match wins.
   * parts[4], the else flag, is read for every kind, so a condition needs at least five fields.
   */
  private void DataToVarI(String condition)
  {

    String parts[] = condition.split(EncodedStrings.fieldSeparator());
    type = 0;
    String subParts[];
    String s = parts[4];
    if(parts[0].indexOf(EncodedStrings.exVarMarker()) > -1) {//扩展变量
      type = 1;
      // The extended variable id is the second piece of the first field.
      id = Integer.valueOf((subParts = parts[0].split(EncodedStrings.exVarIdSeparator()))[1]).intValue();
      op = Integer.valueOf(parts[1]).intValue();
      otherVar = Integer.valueOf(parts[2]).intValue();
      idOrValue = parts[3];
      haveElse = s.equals(EncodedStrings.exVarElseValue());
    } else if(parts[0].indexOf(EncodedStrings.touchMarker()) > -1) {//触摸区域
      type = 2;
      IsRect = parts[1].equals(EncodedStrings.rectKeyword());
      if(IsRect) {
        subParts = parts[2].split(EncodedStrings.rectSeparator());
        // Coordinates are scaled by SZoom; for example 10, 20, 30, 40 at zoom 2 give left 20, top
        // 40, width 60, height 80, so Rect(20, 40, 80, 120).
        int left = (int) (Integer.valueOf(subParts[0]).intValue() * XVal.SZoom);
        int top = (int) (Integer.valueOf(subParts[1]).intValue() * XVal.SZoom);
        int width = (int) (Integer.valueOf(subParts[2]).intValue() * XVal.SZoom);
        int height = (int) (Integer.valueOf(subParts[3]).intValue() * XVal.SZoom);
        rect = new Rect(left, top, left + width, top + height);
      } else {
        picId = Integer.valueOf(parts[2]).intValue();
      }
      endType = Integer.valueOf(parts[3]).intValue();
      haveElse = s.equals(EncodedStrings.rectElseKeyword());
    } else if(parts[0].indexOf(EncodedStrings.rememberKeyword()) > -1) {//花数
      type = 3;
      op = Integer.valueOf(parts[1]).intValue();
      otherVar = Integer.valueOf(parts[2]).intValue();
      idOrValue = parts[3];
      haveElse = s.equals(EncodedStrings.rememberElseValue());
    }
    else if(parts[0].indexOf(EncodedStrings.type4Marker()) > -1)//固定值比较
    {
      type = 4;
      idOrValue = parts[3];
      haveElse = s.equals(EncodedStrings.type4ElseValue());
    } else {//是变量
      // A plain variable condition needs a numeric first field, otherwise Integer.valueOf throws.
      id = Integer.valueOf(parts[0]).intValue();
      op = Integer.valueOf(parts[1]).intValue();
      otherVar = Integer.valueOf(parts[2]).intValue();
      idOrValue = parts[3];
      haveElse = s.equals(EncodedStrings.varElseValue());
      try {
        // An optional seventh field carrying the subtype marker turns this into type 6 and may
        // replace op; parse errors here are printed and leave the fields as set so far.
        if((parts.length >= 7) && (parts[6].indexOf(EncodedStrings.subTypeKeyword3()) > -1)) {
          type = 6;
          subParts = parts[6].split(EncodedStrings.subTypeSeparator());
          if (subParts.length >= 2)
            op = Integer.valueOf(subParts[1]).intValue();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  //0取最大值，否则取最小值
  private int GetValue(int type, List<IEventMaker$IIFAdvanced$VarData> list)
  {
    int i = 0;
    if (list.size() != 0) {
      i = list.get(0).value;
      for (IEventMaker$IIFAdvanced$VarData v: list) {
        if (type == 0) {
          if (v.value > i) i = v.value; continue;
        }
        if (v.value < i) i = v.value;
        continue;
      }
    }
    return i;
  }

  public boolean ChoiceIf(String msg) {
    int i = -1;
    // A null or empty condition counts as satisfied and skips parsing.
    if ((msg != null) && (msg.length() > 0)) {
      DataToVarI(msg);
      cmpRet = false;
      if (type <= 1) {
        int value;
        if (type == 0)
          value = XGameValue.system.vars.GetVar(id);
        else
          value = XGameValue.system.varsEx.GetVar(id);
        // With otherVar outside 0 to 4, i stays -1 and the left value is compared with -1.
        if (otherVar == 0) {
          i = Integer.valueOf(idOrValue).intValue();
        } else if (otherVar == 1) {
          i = XGameValue.system.vars.GetVar(Integer.valueOf(idOrValue).intValue());
        } else if (otherVar == 2) {
          i = XGameValue.system.varsEx.GetVar(Integer.valueOf(idOrValue).intValue());
        } else if (otherVar == 3) {
          String[] parts = idOrValue.split(EncodedStrings.maxListSeparator());
          List<IEventMaker$IIFAdvanced$VarData> list = new ArrayList<IEventMaker$IIFAdvanced$VarData>();
          for (String part: parts) {
            list.add(new IEventMaker$IIFAdvanced$VarData(this, part));
          }
          i = GetValue(0, list);
        } else if (otherVar == 4) {
          String[] parts = idOrValue.split(EncodedStrings.minListSeparator());
          List<IEventMaker$IIFAdvanced$VarData> list = new ArrayList<IEventMaker$IIFAdvanced$VarData>();
          for (String part: parts) {
            list.add(new IEventMaker$IIFAdvanced$VarData(this, part));
          }
          i = GetValue(1, list);
        }
        switch (op) {
          case 0://是
            cmpRet = (value == i);
            break;
          case 1://大于等于
            cmpRet = (value >= i);
            break;
          case 2://小于等于
            cmpRet = (value <= i);
            break;
          case 3://大于
            cmpRet = (value > i);
            break;
          case 4://小于
            cmpRet = (value < i);
            break;
          case 5://不是
            cmpRet = (value != i);
            break;
          default:
            cmpRet = false;
        }
      } else if (type == 2) {
        if(IsRect) {//如果是矩形
          // Bounds are strict, so a touch exactly on an edge is outside the area.
          if((XInput.TouchX > rect.left) && (XInput.TouchX < rect.right) && (XInput.TouchY > rect.top) && (XInput.TouchY < rect.bottom))
            cmpRet = endType == 0 ? XInput.OnTouchMove : XInput.OnTouchClick();//触摸上或者点击
          else
            cmpRet = false;
        } else if (XGameValue.canvas.GamePictrue[picId].getBitmap() != null) {//如果是图的位置
          Rect r = XGameValue.canvas.GamePictrue[picId].GetRect();
          if((XInput.TouchX > r.left) && (XInput.TouchX < r.right) && (XInput.TouchY > r.top) && (XInput.TouchY < r.bottom))
            cmpRet = (endType == 0 ? XInput.OnTouchMove : XInput.OnTouchClick());
          else
            cmpRet = false;
        }
      } else if (type == 3) {
        // Both branches compare the flower count the same way; when isClear is set the count is
        // read inside a try and defaults to -1. An otherVar outside 0 to 2 treats idOrValue as a
        // literal.
        if (!DRemberValue.isClear) {
          int flowers = DRemberValue.Folwers;
          if (otherVar == 0)
            i = Integer.valueOf(idOrValue).intValue();
          else if (otherVar == 1)
            i = XGameValue.system.vars.GetVar(Integer.valueOf(idOrValue).intValue());
          else if (otherVar == 2)
            i = XGameValue.system.varsEx.GetVar(Integer.valueOf(idOrValue).intValue());
          else
            i = Integer.valueOf(idOrValue).intValue();
          switch (op) {
            case 0:
              cmpRet = (flowers == i);
              break;
            case 1:
              cmpRet = (flowers >= i);
              break;
            case 2:
              cmpRet = (flowers <= i);
              break;
            case 3:
              cmpRet = (flowers > i);
              break;
            case 4:
              cmpRet = (flowers < i);
              break;
            case 5:
              cmpRet = (flowers != i);
              break;
            default:
              cmpRet = false;
          }
        } else {
          int flowers = -1;
          try {
            flowers = DRemberValue.Folwers;
          } catch(Exception e) {
            e.printStackTrace();
          }
          if(otherVar == 0)
            i = Integer.valueOf(idOrValue).intValue();
          else if(otherVar == 1)
            i = XGameValue.system.vars.GetVar(Integer.valueOf(idOrValue).intValue());
          else if(otherVar == 2)
            i = XGameValue.system.varsEx.GetVar(Integer.valueOf(idOrValue).intValue());
          else
            i = Integer.valueOf(idOrValue).intValue();
          switch (op) {
            case 0:
              cmpRet = (flowers == i);
              break;
            case 1:
              cmpRet = (flowers >= i);
              break;
            case 2:
              cmpRet = (flowers <= i);
              break;
            case 3:
              cmpRet = (flowers > i);
              break;
            case 4:
              cmpRet = (flowers < i);
              break;
            case 5:
              cmpRet = (flowers != i);
              break;
            default:
              cmpRet = false;
          }
        }
      } else if (type == 4) {
        // A fixed-value condition holds only when its value equals the one fixed string.
        cmpRet = idOrValue.equals(EncodedStrings.type4Value());
      } else if (type == 5) {
        cmpRet = false;
      } else if (type == 6) {
        cmpRet = false;
      }
      return cmpRet;
    }
    return true;
  }

  public boolean Init()
  {
    // Holds the index just after each same-indent else marker, in story order.
    List elseStarts = new ArrayList<>();
    // The scan starts at Pos itself and ends with j one past the matching end; if no end is found,
    // j is reset to 0.
    int j = this.outer.main.Pos;
    while (true) {
      if (j >= this.outer.main.Story.length) {
        j = 0;
        break;
      }
      DEvent event = this.outer.main.Story[j];
      if ((event.Code == IEventMaker.ELSE) && (event.Indent == this.outer.main.Story[this.outer.main.Pos].Indent)) {
        elseStarts.add(Integer.valueOf(j + 1));
      } else if ((event.Code == IEventMaker.IF_END) && (event.Indent == this.outer.main.Story[this.outer.main.Pos].Indent)) {
        j++;
        break;
      }
      j++;
    }
    DataToVar();
    if (this.items.length < 0) {
      return false;
    }

    // Every condition is evaluated even in any mode, so each result is recorded.
    this.results = new boolean[this.items.length];
    for (int i = 0; i < this.items.length; i++) {
      this.results[i] = ChoiceIf(this.items[i]);
    }
    if (this.iType == 0)
    {
      this.cmpRetO = false;
      for (boolean v: this.results) {
        if (v) {
          this.cmpRetO = true;
        }
      }
    } else if (this.iType == 1) {
      this.cmpRetO = true;
      for (boolean v: this.results) {
        if (!v) {
          this.cmpRetO = false;
        }
      }
    }
    // On success the body is entered at the next event, with the end index pushed so the branch
    // can be left later; with an else branch the push also happens before jumping to it.
    if (this.cmpRetO) {
      this.outer.main.IndentStack.add(new IMain.IFInfo(this.outer.main, j));
    } else if (this.haveElseO) {
      this.outer.main.IndentStack.add(new IMain.IFInfo(this.outer.main, j));
      this.outer.main.JumpToIndex((Integer)elseStarts.get(0));
    } else {
      this.outer.main.JumpToIndex(j);
    }
    return false;
  }
}
