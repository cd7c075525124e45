/*
 * Resolves one operand string to an int at construction. The first separated part names the kind,
 * the second an index or literal. value receives the literal itself, a vars or varsEx entry, or a
 * vars entry indexed by another variable's value minus 1. Any unknown kind gives 0.
 */
package game.interpreter;

import main.rbrs.XGameValue;

import text.pool.data.StringPool;

public class IEventMaker$IIFAdvanced$VarData {
	final IEventMaker$IIFAdvanced advanced;

	public IEventMaker$IIFAdvanced$VarData(IEventMaker$IIFAdvanced advanced, String VarData) {
		this.advanced = advanced;
		String[] dds = VarData.split(StringPool.varDataSeparator());
		type = dds[0];
		valueIndex = Integer.valueOf(dds[1]);
		if (type.equals(StringPool.varTypeValue())) {
			value = valueIndex;
		} else if (type.equals(StringPool.varTypeVars())) {
			value = XGameValue.system.vars.GetVar(valueIndex);
		} else if (type.equals(StringPool.varTypeVarsEx())) {
			value = XGameValue.system.varsEx.GetVar(valueIndex);
		} else if (type.equals(StringPool.varTypeIndirect())) {
			// 以变量的值作为下标再取变量
			value = XGameValue.system.vars.GetVar(XGameValue.system.vars.GetVar(valueIndex) - 1);
		} else {
			value = 0;
		}
	}

	public String type;
	public int valueIndex;
	public int value;
}
