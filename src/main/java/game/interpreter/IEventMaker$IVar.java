/*
 * Applies one arithmetic operation to a game variable, with the operand taken from a literal,
 * another variable, an extended variable, a random range, a system or server time field, or a
 * plain zero. DataToVar parses the event arguments into fields. Init then reads the target,
 * computes the new value and writes it back, optionally through an index stored in the variable
 * itself.
 */
package game.interpreter;

import android.text.TextUtils;

import es7xa.rt.XTimer;

import java.util.Random;

import main.rbrs.XGameValue;
import main.rbrs.XServerTime;

import app.text.strings.EncodedStrings;

public class IEventMaker$IVar extends IEventBase
{
	  final IEventMaker maker;
  int op;
  int type;
  int id;
  int idOrValue;
  int idOrValue2;
  int type2;
  int randA;
  int randB;
  int op2;
  boolean UserIndex;
  int showm;
  String taskInfo;

  public IEventMaker$IVar(IEventMaker maker)
  {
    this.maker = maker; }

  /**
   * Argv[0] is the target variable, Argv[1] the operation and Argv[2] the operand kind; Argv[3] is
   * read as a range for type 2, as text for type 9 and as a number otherwise.
   */
  private void DataToVar() {
    this.id = Integer.valueOf(this.maker.event.Argv[0]).intValue();
    this.op = Integer.valueOf(this.maker.event.Argv[1]).intValue();
    this.type = Integer.valueOf(this.maker.event.Argv[2]).intValue();
    if (this.type == 2)
    {
      try {
        // The lower bound comes from the part before one separator and the upper from the part
        // after another; a missing or bad part falls back to 0 and 10.
        this.randA = Integer.valueOf(this.maker.event.Argv[3].split(EncodedStrings.getRandSeparator())[0]).intValue();
      } catch (Exception localException1) {
        localException1.printStackTrace();
        this.randA = 0;
      }
      try {
        this.randB = Integer.valueOf(this.maker.event.Argv[3].split(EncodedStrings.getRandUpperSeparator())[1]).intValue();
      } catch (Exception localException2) {
        localException2.printStackTrace();
        this.randB = 10;
      }
      }
      else if (this.type == 9) {
        this.taskInfo = this.maker.event.Argv[3];
    }
    else
    {
      // A decimal operand is cut to its whole part; a double keeps every int exact.
      this.idOrValue = ((int)Double.parseDouble(this.maker.event.Argv[3]));
    }
    // The flag in the sixth argument, when present, makes the target indirect.
    this.UserIndex = ((this.maker.event.Argv.length >= 6) ? this.maker.event.Argv[5].equals(EncodedStrings.getUserIndexFlag()) : false);
  }

  @Override
  public boolean Init() {
    DataToVar();
    int value = 0;
    // sRet starts at 1, so a time field outside 0 to 7, or one that returns no usable value, gives
    // an operand of 1.
    int sRet = 1;
    try {
      // Indirect reads are 1-based: if variable 5 holds 3, variable 2 is used. A failed read
      // leaves value at 0.
      value = this.UserIndex ? XGameValue.system.vars.GetVar(XGameValue.system.vars.GetVar(this.id) - 1) : XGameValue.system.vars.GetVar(this.id);
    }
    catch (Exception localException1) {
      localException1.printStackTrace();
    }

    if (this.type == 0)
      sRet = this.idOrValue;
    else if (this.type == 1)
      sRet = XGameValue.system.vars.GetVar(this.idOrValue);
    else if (this.type == 2) {
      try {
        // The result lies in [randA, randB); bounds 3 and 8 give 3 to 7. An upper bound not above
        // the lower makes nextInt throw, and the operand becomes 0.
        sRet = new Random().nextInt(this.randB - this.randA) + this.randA;
      } catch (Exception localException2) {
        localException2.printStackTrace();
        sRet = 0;
      }
      } else if (this.type == 3)
        sRet = XGameValue.system.varsEx.GetVar(this.idOrValue);
    else if (this.type == 4) {
      sRet = XGameValue.system.vars.GetVar(XGameValue.system.vars.GetVar(this.idOrValue) - 1);
    }
    else if (this.type == 5) {
      // Server time counts only when positive; the local timer below counts when non-zero.
      if ((this.idOrValue >= 0) && (this.idOrValue <= 7)) {
        int c = XServerTime.GetSystemTime(this.idOrValue);
        if (c > 0)
          sRet = c;
      }
    }
    else if (this.type == 9) {
      if (!TextUtils.isEmpty(this.taskInfo)) {
        String[] info = this.taskInfo.split(EncodedStrings.getTaskSeparator());
        if (info.length >= 2);
      }

      // Task info is split but not used; type 9 always gives an operand of 0.
      sRet = 0;
    } else if (this.type == 10) {
      if ((this.idOrValue >= 0) && (this.idOrValue <= 7)) {
        int c = XTimer.GetSystemTime(this.idOrValue);
        if (c != 0)
          sRet = c;
      }
    }
    else {
      sRet = 0;
    }
    int ret = 0;
    switch (this.op)
    {
    case 0:
      ret = sRet;
      break;
    case 1:
      ret = value + sRet;
      break;
    case 2:
      ret = value - sRet;
      break;
    case 3:
      ret = value * sRet;
      break;
    case 4:
      // Division or remainder by zero stores 0 instead of throwing.
      ret = sRet != 0 ? value / sRet : sRet;
      break;
    case 5:
      ret = sRet != 0 ? value % sRet : sRet;
      break;
    default:
      ret = value;
    }

    try
    {
      if (this.UserIndex)
        XGameValue.system.vars.SetVar(XGameValue.system.vars.GetVar(this.id) - 1, ret);
      else
        XGameValue.system.vars.SetVar(this.id, ret); 
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // The command finishes immediately, so the interpreter goes on to the next event.
    return false;
  }
}
