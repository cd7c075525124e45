/*
 * Runs an advanced variable-assignment event. Init clears the operands and calls DataToVer, which
 * reads the event's Argv array, computes operand A from one of eleven source kinds, and reads the
 * current target value. When Argv[6] is -1, OperatorA applies A straight to the target. Otherwise
 * A and B are first combined with OperatorB, and OperatorA applies that result to the target. The
 * target is a normal or extended variable, addressed directly or through another variable whose
 * value minus one gives the slot. Every extended-store write is followed by DSaveFile.SaveIVarsEx,
 * and normal-store writes are not.
 */
package game.interpreter;

import android.text.TextUtils;

import es7xa.rt.XTimer;

import game.data.DSaveFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import main.box.data.DRemberValue;
import main.rbrs.XGameValue;
import main.rbrs.XServerTime;

import app.strings.encoded.EncodedStrings;

public class IEventMaker$IVarAdvancedControl extends IEventBase {
   private int OperatorA;
   private int OperatorB;
   private int OperatorTypeA;
   private int OperatorTypeB;
   /**
    * Holds the target's current value after the read, then the new value that is written back.
    */
   private int valueResult;
   private boolean isEx = false;
   private boolean isIndex = false;
   final IEventMaker maker;
   private int valueA;
   private int valueB;
   private int valueIndexA;

   public IEventMaker$IVarAdvancedControl(IEventMaker maker) {
      this.maker = maker;
   }

   /**
    * Reads Argv[0] as the target, [1] as OperatorA, [2] and [3] as operand A's kind and text, [5]
    * as the index flag, [6] as OperatorB, and [7] and [8] as operand B's kind and text. Argv[4] is
    * not read, and Argv must have at least seven entries, or nine when OperatorB is not -1.
    */
   private void DataToVer() {
      String target = this.maker.event.Argv[0];
      if(target.contains(EncodedStrings.getExMarker())) {
         this.isEx = true;
         // A marked target takes its numeric slot from the second part after splitting, and also
         // switches all later reads and writes to the extended store.
         this.valueIndexA = Integer.valueOf(target.split(EncodedStrings.getExSeparator())[1]).intValue();
      } else {
         this.valueIndexA = Integer.valueOf(target).intValue();
      }

      this.OperatorA = Integer.valueOf(this.maker.event.Argv[1]).intValue();
      this.OperatorTypeA = Integer.valueOf(this.maker.event.Argv[2]).intValue();
      // Operand kinds are 0 literal, 1 normal variable, 2 random range, 3 extended variable, 4
      // indirect normal variable, 5 server time, 6 a DRemberValue counter, 7 maximum of a list, 8
      // minimum of a list, 9 task text and 10 local timer time.
      if(this.OperatorTypeA == 0) {
         this.valueA = Integer.valueOf(this.maker.event.Argv[3]).intValue();
      } else if(this.OperatorTypeA == 1) {
         this.valueA = XGameValue.system.vars.GetVar(Integer.valueOf(this.maker.event.Argv[3]).intValue());
      } else if(this.OperatorTypeA == 2) {
         String[] range = this.maker.event.Argv[3].split(EncodedStrings.getStringConstant102());
         int min = Integer.valueOf(range[0]).intValue();
         // the upper bound is inclusive
         int bound = Integer.valueOf(range[1]).intValue() + 1;
         // For a range of 3 to 5, bound is 6 and nextInt(3) gives 0 to 2, so valueA is 3, 4 or 5.
         // A maximum below the minimum makes nextInt throw IllegalArgumentException.
         this.valueA = new Random().nextInt(bound - min) + min;
      } else if(this.OperatorTypeA == 3) {
         this.valueA = XGameValue.system.varsEx.GetVar(Integer.valueOf(this.maker.event.Argv[3]).intValue());
      } else if(this.OperatorTypeA == 4) {
         // Indirect: the variable named in Argv[3] holds a one-based slot, so a stored 4 reads
         // normal variable 3.
         this.valueA = XGameValue.system.vars.GetVar(XGameValue.system.vars.GetVar(Integer.valueOf(this.maker.event.Argv[3]).intValue()) - 1);
      } else if(this.OperatorTypeA == 5) {
         int timeIndex = Integer.valueOf(this.maker.event.Argv[3]).intValue();
         // Time indexes outside 0 to 7 give 1, and a server time of zero or below is also raised
         // to 1.
         if(timeIndex >= 0 && timeIndex <= 7) {
            this.valueA = XServerTime.GetSystemTime(timeIndex);
            if(this.valueA <= 0) {
               this.valueA = 1;
            }
         } else {
            this.valueA = 1;
         }
      } else if(this.OperatorTypeA == 6) {
         this.valueA = DRemberValue.Folwers;
      } else if(this.OperatorTypeA == 7) {
         // Each list entry is parsed and resolved by VarData, and GetValue(0, ...) then keeps the
         // largest entry.
         String[] entries = this.maker.event.Argv[3].split(EncodedStrings.getListSeparator());
         ArrayList list = new ArrayList();
         int count = entries.length;

         for(int index = 0; index < count; ++index) {
            list.add(new IEventMaker$IVarAdvancedControl$VarData(this, entries[index]));
         }

         this.valueA = this.GetValue(0, list);
      } else if(this.OperatorTypeA == 8) {
         String[] entries = this.maker.event.Argv[3].split(EncodedStrings.decodeString122());
         ArrayList list = new ArrayList();
         int count = entries.length;

         for(int index = 0; index < count; ++index) {
            list.add(new IEventMaker$IVarAdvancedControl$VarData(this, entries[index]));
         }

         this.valueA = this.GetValue(1, list);
      } else if(this.OperatorTypeA == 9) {
         String taskInfo = this.maker.event.Argv[3];
         if(!TextUtils.isEmpty(taskInfo) && taskInfo.split(EncodedStrings.getLookupString44()).length >= 2) {
            this.valueB = 0;
         }
      } else if(this.OperatorTypeA == 10) {
         int timeIndex = Integer.valueOf(this.maker.event.Argv[3]).intValue();
         if(timeIndex >= 0 && timeIndex <= 7) {
            // Unlike kind 5, only an exact 0 is replaced by 1 here, so a negative timer value
            // passes through.
            this.valueA = XTimer.GetSystemTime(timeIndex);
            if(this.valueA == 0) {
               this.valueA = 1;
            }
         } else {
            this.valueA = 1;
         }
      } else {
         // Setting OperatorA to 0 makes the single-operand path assign 0 to the target.
         this.OperatorA = 0;
         this.valueA = 0;
      }

      // In index mode, the target slot is the value of variable valueIndexA minus one. For
      // example, if variable 10 holds 4, slot 3 is read and written.
      this.isIndex = this.maker.event.Argv[5].equals(EncodedStrings.getIndexMarker());
      this.OperatorB = Integer.valueOf(this.maker.event.Argv[6]).intValue();
      if(this.isIndex) {
         if(this.isEx) {
            this.valueResult = XGameValue.system.varsEx.GetVar(XGameValue.system.varsEx.GetVar(this.valueIndexA) - 1);
         } else {
            this.valueResult = XGameValue.system.vars.GetVar(XGameValue.system.vars.GetVar(this.valueIndexA) - 1);
         }
      } else if(this.isEx) {
         this.valueResult = XGameValue.system.varsEx.GetVar(this.valueIndexA);
      } else {
         this.valueResult = XGameValue.system.vars.GetVar(this.valueIndexA);
      }

      // OperatorB -1 skips operand B. OperatorA codes are 0 assign, 1 add, 2 subtract, 3 multiply,
      // 4 divide and 5 modulo. An unknown code writes back the value just read.
      if(this.OperatorB == -1) {
         switch(this.OperatorA) {
         case 0:
            this.valueResult = this.valueA;
            break;
         case 1:
            this.valueResult += this.valueA;
            break;
         case 2:
            this.valueResult -= this.valueA;
            break;
         case 3:
            this.valueResult *= this.valueA;
            break;
         case 4:
            // Division by zero yields Integer.MAX_VALUE instead of throwing; modulo by zero gives 0.
            if(this.valueA == 0) {
               this.valueResult = Integer.MAX_VALUE;
            } else {
               this.valueResult /= this.valueA;
            }
            break;
         case 5:
            this.valueResult = this.valueA != 0 ? this.valueResult % this.valueA : 0;
         }

         if(this.isIndex) {
            if(this.isEx) {
               // The indirect slot is looked up again at write time, from the same variable used
               // for the read.
               XGameValue.system.varsEx.SetVar(XGameValue.system.varsEx.GetVar(this.valueIndexA) - 1, this.valueResult);
               DSaveFile.SaveIVarsEx();
            } else {
               XGameValue.system.vars.SetVar(XGameValue.system.vars.GetVar(this.valueIndexA) - 1, this.valueResult);
            }
         } else if(this.isEx) {
            XGameValue.system.varsEx.SetVar(this.valueIndexA, this.valueResult);
            DSaveFile.SaveIVarsEx();
         } else {
            XGameValue.system.vars.SetVar(this.valueIndexA, this.valueResult);
         }
      } else {
         // Operand B uses the same eleven source kinds as operand A, read from Argv[7] and
         // Argv[8].
         this.OperatorTypeB = Integer.valueOf(this.maker.event.Argv[7]).intValue();
         String operand = this.maker.event.Argv[8];
         if(this.OperatorTypeB == 0) {
            this.valueB = Integer.valueOf(operand).intValue();
         } else if(this.OperatorTypeB == 1) {
            this.valueB = XGameValue.system.vars.GetVar(Integer.valueOf(operand).intValue());
         } else if(this.OperatorTypeB == 2) {
            String[] range = operand.split(EncodedStrings.getRangeSeparatorB());
            int min = Integer.valueOf(range[0]).intValue();
            // Inclusive upper bound, as for operand A.
            int bound = Integer.valueOf(range[1]).intValue() + 1;
            this.valueB = new Random().nextInt(bound - min) + min;
         } else if(this.OperatorTypeB == 3) {
            this.valueB = XGameValue.system.varsEx.GetVar(Integer.valueOf(operand).intValue());
         } else if(this.OperatorTypeB == 4) {
            this.valueB = XGameValue.system.vars.GetVar(XGameValue.system.vars.GetVar(Integer.valueOf(operand).intValue()) - 1);
         } else if(this.OperatorTypeB == 5) {
            int timeIndex = Integer.valueOf(operand).intValue();
            if(timeIndex >= 0 && timeIndex <= 7) {
               this.valueB = XServerTime.GetSystemTime(timeIndex);
               if(this.valueB <= 0) {
                  this.valueB = 1;
               }
            } else {
               this.valueB = 1;
            }
         } else if(this.OperatorTypeB == 6) {
            this.valueB = DRemberValue.Folwers;
         } else if(this.OperatorTypeB == 7) {
            String[] entries = operand.split(EncodedStrings.decodeConstant20());
            ArrayList list = new ArrayList();
            int count = entries.length;

            for(int index = 0; index < count; ++index) {
               list.add(new IEventMaker$IVarAdvancedControl$VarData(this, entries[index]));
            }

            this.valueB = this.GetValue(0, list);
         } else if(this.OperatorTypeB == 8) {
            String[] entries = operand.split(EncodedStrings.decodeText20());
            ArrayList list = new ArrayList();
            int count = entries.length;

            for(int index = 0; index < count; ++index) {
               list.add(new IEventMaker$IVarAdvancedControl$VarData(this, entries[index]));
            }

            this.valueB = this.GetValue(1, list);
         } else if(this.OperatorTypeB == 9) {
            if(!TextUtils.isEmpty(operand) && operand.split(EncodedStrings.getTaskSeparatorB()).length >= 2) {
               this.valueB = 0;
            }
         } else if(this.OperatorTypeB == 10) {
            int timeIndex = Integer.valueOf(operand).intValue();
            if(timeIndex >= 0 && timeIndex <= 7) {
               this.valueB = XTimer.GetSystemTime(timeIndex);
               if(this.valueB == 0) {
                  this.valueB = 1;
               }
            } else {
               this.valueB = 1;
            }
         } else {
            // With an unknown kind, OperatorB becomes 0 (add) and valueB becomes 0, so the
            // combined result equals valueA.
            this.OperatorB = 0;
            this.valueB = 0;
         }

         // OperatorB codes are shifted by one from OperatorA: 0 add, 1 subtract, 2 multiply, 3
         // divide, 4 modulo, with no assignment. An unknown code leaves result at 0.
         int result = 0;
         switch(this.OperatorB) {
         case 0:
            result = this.valueA + this.valueB;
            break;
         case 1:
            result = this.valueA - this.valueB;
            break;
         case 2:
            result = this.valueA * this.valueB;
            break;
         case 3:
            if(this.valueB == 0) {
               result = Integer.MAX_VALUE;
            } else {
               result = this.valueA / this.valueB;
            }
            break;
         case 4:
            result = this.valueB != 0 ? this.valueA % this.valueB : 0;
         }

         // For example, with A 7, B 2 and OperatorB 3, result is 3, and OperatorA 2 then lowers
         // the target by 3. Subtraction, division and modulo all take the target as the left
         // operand.
         switch(this.OperatorA) {
         case 0:
            this.valueResult = result;
            break;
         case 1:
            this.valueResult = result + this.valueResult;
            break;
         case 2:
            this.valueResult -= result;
            break;
         case 3:
            this.valueResult = result * this.valueResult;
            break;
         case 4:
            // A zero combined result turns division into Integer.MAX_VALUE and modulo into 0.
            if(result == 0) {
               this.valueResult = Integer.MAX_VALUE;
            } else {
               this.valueResult /= result;
            }
            break;
         case 5:
            this.valueResult = result != 0 ? this.valueResult % result : 0;
         }

         if(this.isIndex) {
            if(this.isEx) {
               XGameValue.system.varsEx.SetVar(-1 + XGameValue.system.varsEx.GetVar(this.valueIndexA), this.valueResult);
               DSaveFile.SaveIVarsEx();
            } else {
               XGameValue.system.vars.SetVar(XGameValue.system.vars.GetVar(this.valueIndexA) - 1, this.valueResult);
            }
         } else if(this.isEx) {
            XGameValue.system.varsEx.SetVar(this.valueIndexA, this.valueResult);
            DSaveFile.SaveIVarsEx();
         } else {
            XGameValue.system.vars.SetVar(this.valueIndexA, this.valueResult);
         }

      }
   }

   // type 0 picks the largest value, any other type the smallest
   private int GetValue(int type, List list) {
      // An empty list returns 0. Seeding with the first entry lets all-negative lists work: values
      // 4, -2 and 9 give 9 for type 0 and -2 for type 1.
      int value = 0;
      if(list.size() != 0) {
         value = ((IEventMaker$IVarAdvancedControl$VarData)list.get(0)).value;
         Iterator iterator = list.iterator();

         while(iterator.hasNext()) {
            IEventMaker$IVarAdvancedControl$VarData data = (IEventMaker$IVarAdvancedControl$VarData)iterator.next();
            if(type == 0) {
               if(data.value > value) {
                  value = data.value;
               }
            } else if(data.value < value) {
               value = data.value;
            }
         }
      }

      return value;
   }

   /**
    * Zeroing first stops earlier runs from leaking into this one. Operand kind 9 never assigns
    * valueA, so valueA reads as 0. All work happens here, and the method returns false.
    */
   @Override
   public boolean Init() {
      this.valueA = 0;
      this.valueB = 0;
      this.OperatorA = 0;
      this.OperatorB = 0;
      this.DataToVer();
      return false;
   }
}
