/*
 * Parses one operand-list entry into a type tag and an index, and resolves it once, at
 * construction, to an integer. The integer is the index itself, a normal or extended variable, or
 * a normal variable reached through another variable's value minus one. An unrecognised tag gives
 * 0.
 */
package game.interpreter;

import main.rbrs.XGameValue;

import app.strings.encoded.EncodedStrings;

public class IEventMaker$IVarAdvancedControl$VarData {
   final IEventMaker$IVarAdvancedControl owner;
   public String type;
   public int value;
   public int valueIndex;

   public IEventMaker$IVarAdvancedControl$VarData(IEventMaker$IVarAdvancedControl control, String data) {
      this.owner = control;
      String[] parts = data.split(EncodedStrings.getDataSeparator());
      this.type = parts[0];
      // A missing second part or non-numeric text throws here, so every entry needs both a tag and
      // an integer.
      this.valueIndex = Integer.valueOf(parts[1]);
      if(this.type.equals(EncodedStrings.decodeString052())) {
         this.value = this.valueIndex;
      } else if(this.type.equals(EncodedStrings.decryptString33())) {
         this.value = XGameValue.system.vars.GetVar(this.valueIndex);
      } else if(this.type.equals(EncodedStrings.decodeConstant06())) {
         this.value = XGameValue.system.varsEx.GetVar(this.valueIndex);
      } else if(this.type.equals(EncodedStrings.getStringValue22())) {
         // For example, if variable 5 holds 3, index 5 reads normal variable 2.
         this.value = XGameValue.system.vars.GetVar(XGameValue.system.vars.GetVar(this.valueIndex) - 1);
      } else {
         this.value = 0;
      }
   }
}
