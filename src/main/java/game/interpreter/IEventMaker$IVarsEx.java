/*
 * Changes one extended variable from an event's Argv. DataToVar parses the target id, operator,
 * source kind and operand. Init then reloads the extended store with DSaveFile.LoadVarsEx, reads
 * the target's current value, computes the source value, combines the two, writes the result back
 * and saves with SaveIVarsEx. The target is slot id, or, when Argv[5] carries the index marker,
 * the slot given by normal variable id minus one.
 */
package game.interpreter;

import android.text.TextUtils;

import es7xa.rt.XTimer;

import game.data.DSaveFile;

import java.util.Random;

import main.rbrs.XGameValue;
import main.rbrs.XServerTime;

import app.strings.encoded.EncodedStrings;

public class IEventMaker$IVarsEx extends IEventBase {
   int id;
   int idOrValue;
   /**
    * Bounds of the random range when type is 2, read from the two parts of Argv[3].
    */
   int randA;
   int randB;
   int op;
   String taskInfo;
   boolean UserIndex;
   int type;
   final IEventMaker maker;

   public IEventMaker$IVarsEx(IEventMaker maker) {
      this.maker = maker;
   }

   /**
    * Argv[0] is the target, [1] the operator, [2] the source kind and [3] the operand. A bad range
    * start falls back to 0, while a bad range end leaves randB at its previous value.
    */
   private void DataToVar() {
      boolean defaultIndex = false;
      this.id = Integer.valueOf(this.maker.event.Argv[0]).intValue();
      this.op = Integer.valueOf(this.maker.event.Argv[1]).intValue();
      this.type = Integer.valueOf(this.maker.event.Argv[2]).intValue();
      if(this.type == 2) {
         try {
            this.randA = Integer.valueOf(this.maker.event.Argv[3].split(EncodedStrings.getDecodedString05())[0]).intValue();
         } catch (Exception e) {
            e.printStackTrace();
            this.randA = 0;
         }

         try {
            this.randB = Integer.valueOf(this.maker.event.Argv[3].split(EncodedStrings.getString36())[1]).intValue();
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else {
         try {
            if(this.type == 9) {
               this.taskInfo = this.maker.event.Argv[3];
            } else {
               this.idOrValue = Integer.valueOf(this.maker.event.Argv[3]).intValue();
            }
         } catch (Exception e) {
            e.printStackTrace();
            this.idOrValue = 0;
         }
      }

      boolean userIndex = defaultIndex;
      // Lists shorter than six entries never read Argv[5], so they always use direct addressing.
      if(this.maker.event.Argv.length >= 6) {
         userIndex = defaultIndex;
         if(this.maker.event.Argv[5].equals(EncodedStrings.getStringConstant372())) {
            userIndex = true;
         }
      }

      this.UserIndex = userIndex;
   }

   @Override
   public boolean Init() {
      // Starting at 1 means time sources 5 and 10 give 1 when the index is outside 0 to 7, or when
      // the time is rejected.
      int value = 1;
      this.DataToVar();
      // The store is reloaded before the read, so current reflects what was last saved.
      DSaveFile.LoadVarsEx();
      int current;
      if(this.UserIndex) {
         try {
            // Indirect read: if normal variable id holds 6, extended slot 5 is used. Failures give
            // 0.
            current = XGameValue.system.varsEx.GetVar(XGameValue.system.vars.GetVar(this.id) - 1);
         } catch (Exception e) {
            e.printStackTrace();
            current = 0;
         }
      } else {
         try {
            current = XGameValue.system.varsEx.GetVar(this.id);
         } catch (Exception e) {
            e.printStackTrace();
            current = 0;
         }
      }

      if(this.type == 0) {
         value = this.idOrValue;
      } else if(this.type == 1) {
         value = XGameValue.system.vars.GetVar(this.idOrValue);
      } else if(this.type == 2) {
         // The range is [randA, randB), as in IVar.
         value = (new Random()).nextInt(this.randB - this.randA) + this.randA;
      } else if(this.type == 3) {
         value = XGameValue.system.varsEx.GetVar(this.idOrValue);
      } else if(this.type == 4) {
         try {
            value = XGameValue.system.vars.GetVar(XGameValue.system.vars.GetVar(this.idOrValue) - 1);
         } catch (Exception e) {
            e.printStackTrace();
            value = 0;
         }
      } else if(this.type == 5) {
         if(this.idOrValue >= 0 && this.idOrValue <= 7) {
            int time = XServerTime.GetSystemTime(this.idOrValue);
            // Server time counts only when positive, while local timer time below counts when
            // nonzero.
            if(time > 0) {
               value = time;
            }
         }
      } else if(this.type == 9) {
         if(!TextUtils.isEmpty(this.taskInfo) && this.taskInfo.split(EncodedStrings.getLookupString37()).length >= 2) {
            value = 0;
         } else {
            value = 0;
         }
      } else if(this.type == 10) {
         if(this.idOrValue >= 0 && this.idOrValue <= 7) {
            int time = XTimer.GetSystemTime(this.idOrValue);
            if(time != 0) {
               value = time;
            }
         }
      } else {
         value = 0;
      }

      // Division and modulo by a zero operand store 0, as in IVar; unknown operators keep the
      // current value unchanged.
      switch(this.op) {
      case 0:
         break;
      case 1:
         value += current;
         break;
      case 2:
         value = current - value;
         break;
      case 3:
         value *= current;
         break;
      case 4:
         value = value != 0 ? current / value : value;
         break;
      case 5:
         value = value != 0 ? current % value : value;
         break;
      default:
         value = current;
      }

      if(this.UserIndex) {
         try {
            // The slot is recomputed from normal variable id, and an exception is printed and the
            // write skipped.
            XGameValue.system.varsEx.SetVar(XGameValue.system.vars.GetVar(this.id) - 1, value);
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else {
         XGameValue.system.varsEx.SetVar(this.id, value);
      }

      // Saving runs on every path, including after a skipped indexed write.
      DSaveFile.SaveIVarsEx();
      return false;
   }
}
