/*
 * Static helpers for lists and values: a gindex membership test, a deep copy by Java
 * serialization, and two ways to sort a list by a field named at runtime. lnonRecrutSort drives
 * lpartition over explicit stacks, and both read integer fields through GetAttributeValue, so a
 * failed read counts as 0. sortList instead builds a Comparator that picks a comparison by the
 * field's type name. Two more helpers order strings by letters and date strings by time, and no
 * state is shared between calls.
 */
package main.box.DownGame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import app.strings.StringDecoder.StringTable;

public class OGeneralMethod {
	
	/**
	 * Returns true at the first element whose gindex equals temp.gindex, and false for an empty
	 * list or no match; every element is cast to DDownOverData, so any other element type throws
	 * ClassCastException.
	 */
	public static Boolean ArrListContainChild(List ALlist , DDownOverData temp){
		Boolean contains = false;
		for (int k = 0 ; k < ALlist.size() ; k++){
			if ( temp.gindex == ((DDownOverData)ALlist.get(k)).gindex ){
				contains = true;
				return contains;
			}
		}
		return contains;
	}
	
	/**
	 * 序列化方法对象深度拷贝
	 * */
	public static Object DeepClone(Object data) throws IOException, ClassNotFoundException{
		// Writes the whole object graph to an in-memory byte array and reads it back as new
		// objects; every object reached must be Serializable or writeObject throws, and that
		// exception propagates to the caller.
		ByteArrayOutputStream arrayOut = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(arrayOut);
		out.writeObject(data);
		ByteArrayInputStream byteIn = new ByteArrayInputStream(arrayOut.toByteArray());
		ObjectInputStream in = new ObjectInputStream(byteIn);
		return in.readObject();
	}
	
	/**
	 * 通过反射机制获得整型属性的值
	 * */
	public static int GetAttributeValue(Object obj , String propertname){
		int result=0;
		try{
			// getDeclaredField sees only fields declared on the runtime class itself, not
			// inherited ones. Any failure, such as a missing field or a value that is not an
			// Integer, is printed and 0 is returned, so a failure reads the same as a stored 0.
			Field field = obj.getClass().getDeclaredField(propertname);
			field.setAccessible(true);
			result = (Integer)field.get(obj);
		}catch(Exception err){
			err.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 非递归快速排序 - 通过反射机制按整型属性进行排序
	 * lnonRecrutSort 非递归排序（用堆栈保存需要比较的起始和结束端）
	 * lpartition 排序部分
	 * */
	public static void lnonRecrutSort(List listind , String propernam){
		if (listind == null || listind.size() < 1 ){
			return;
		}
		// The two stacks are pushed and popped together, so equal depths hold one start/end pair;
		// a null or empty list returns above, and a one-element list is partitioned once and never
		// pushed again.
		Stack<Integer>  Stackstart  = new Stack<Integer>();
		Stack<Integer>  Stackend    = new Stack<Integer>();
		int len = listind.size();
		Stackstart.push(0);
		Stackend.push( len - 1);
		while ( !Stackstart.isEmpty() ){
			int start = Stackstart.pop();
			int end   = Stackend.pop();
			int pivot = lpartition( listind, start , end , propernam );
			// Only ranges of two or more elements are pushed. With field values [5,2,8],
			// lpartition(0,2) returns 1 and leaves [2,5,8]; 0 < 0 and 2 > 2 both fail, so the loop
			// ends.
			if ( start < ( pivot - 1) ){
				Stackstart.push( start );
				Stackend.push(( pivot - 1) );
			}
			if ( end > ( pivot + 1 ) ){
				Stackstart.push( pivot + 1 );
				Stackend.push( end );
			}
		}
	}
	/**
	 * Saves the element at start in obj, leaving a hole there, then alternately moves a value
	 * smaller than obj's from the right into the left hole and a larger one from the left into the
	 * right hole until the indices meet, where obj is placed. On return nothing before that index
	 * is larger than obj and nothing after it is smaller.
	 */
	public static int lpartition( List listind , int start , int end , String propernam ){
		Object obj = listind.get(start);
		int tempstart = start;
		int tempend   = end;
		while ( tempstart < tempend ){
			// Trace for [5,2,8]: 8 >= 5 moves tempend to 1, 2 >= 5 stops it and index 0 gets 2; 2
			// <= 5 moves tempstart to 1, where the indices meet, and obj 5 is written to index 1.
			while ( tempstart < tempend && 
					GetAttributeValue(listind.get(tempend), propernam)  >= GetAttributeValue(obj, propernam) ){
				tempend--;
			}
			listind.set(tempstart, listind.get(tempend));
			while ( tempstart < tempend && 
					GetAttributeValue(listind.get(tempstart), propernam)  <= GetAttributeValue(obj, propernam) ){
				tempstart++;
			}
			listind.set(tempend, listind.get(tempstart));
		}
		listind.set(tempstart, obj);
		return tempstart;
	}
	
	/**
	 * 字符串判断顺序
	 * */
	public static Boolean sorderByLetter(String frt , String bck){
		Boolean order = false;
		// Returns true only when frt, after both strings pass through GB2Alpha.String2Alpha, sorts
		// strictly after bck ignoring case; equal results give false.
		GB2Alpha alpha=new GB2Alpha();
		frt=alpha.String2Alpha(frt);
		bck=alpha.String2Alpha(bck);
		if(frt.compareToIgnoreCase(bck) > 0){
			order = true;
		}
		return order;
	}
	
	
	/**
	 * Sorts in place with Collections.sort, which is stable, using a Comparator that reads the
	 * field fildyName from the first argument's own class on each pair. A null ORDER_BY_MODE, or
	 * one equal ignoring case to StringTable's ascending mode, sorts ascending; any other value
	 * sorts descending.
	 */
	public static void sortList(List oinsite , final String fildyName , final String ORDER_BY_MODE){
		Collections.sort(oinsite, new Comparator(){
			@Override
			public int compare(Object oinsite1, Object oinsite2) {
				int orbymode=0;
				try{
					Field firstFld = oinsite1.getClass().getDeclaredField(fildyName);
					firstFld.setAccessible(true);

					// The if-else chain matches the lowercased type name by suffix and the first
					// match wins, so branch order matters where names share a suffix.
					String fldType = firstFld.getType().getName().toLowerCase();
					Object oinsiteAttr1 = firstFld.get(oinsite1);
					Object oinsiteAttr2 = firstFld.get(oinsite2);
					boolean isOrderAsc=true;
					if (ORDER_BY_MODE!=null&&!StringTable.getAscendingMode().equalsIgnoreCase(ORDER_BY_MODE)){
						isOrderAsc=false;
					}
					if (fldType.endsWith(StringTable.getStringTypeName())){
						String fldValue1=oinsiteAttr1.toString();
						String fldValue2=oinsiteAttr2.toString ();
						if(isOrderAsc){
							orbymode= fldValue1.compareTo(fldValue2);
						}else{
							orbymode= fldValue2.compareTo(fldValue1);
						}
					}else if(fldType.endsWith(StringTable.getShortTypeName())){
						Short fldValue1=Short.parseShort(oinsiteAttr1.toString());
						Short fldValue2=Short.parseShort(oinsiteAttr2.toString ());
						if(isOrderAsc){
							orbymode= fldValue1.compareTo(fldValue2);
						}else{
							orbymode= fldValue2.compareTo(fldValue1);
						}
					}else if(fldType.endsWith(StringTable.getByteTypeName())){
						Byte fldValue1=Byte.parseByte(oinsiteAttr1.toString());
						Byte fldValue2=Byte.parseByte(oinsiteAttr2.toString ());
						if(isOrderAsc){
							orbymode= fldValue1.compareTo(fldValue2);
						}else{
							orbymode= fldValue2.compareTo(fldValue1);
						}
					}else if(fldType.endsWith(StringTable.getCharName())){
						// Only the first character of each value's text is compared, by its code;
						// an empty text throws and the pair counts as equal through the catch
						// below.
						Integer fldValue1=(int) oinsiteAttr1.toString().charAt(0);
						Integer fldValue2=(int) oinsiteAttr2.toString().charAt(0);
						if(isOrderAsc){
							orbymode= fldValue1.compareTo(fldValue2);
						}else{
							orbymode= fldValue2.compareTo(fldValue1);
						}
					}else if(fldType.endsWith(StringTable.getPrimitiveIntName())||fldType.endsWith(StringTable.getIntegerTypeName())){
						Integer fldValue1=Integer.parseInt(oinsiteAttr1.toString());
						Integer fldValue2=Integer.parseInt(oinsiteAttr2.toString ());
						if(isOrderAsc){
							orbymode= fldValue1.compareTo(fldValue2);
						}else{
							orbymode= fldValue2.compareTo(fldValue1);
						}
					}else if(fldType.endsWith(StringTable.getLongTypeName())){
						Long fldValue1=Long.parseLong(oinsiteAttr1.toString());
						Long fldValue2=Long.parseLong(oinsiteAttr2.toString());
						if(isOrderAsc){
							orbymode= fldValue1.compareTo(fldValue2);
						}else{
							orbymode= fldValue2.compareTo(fldValue1);
						}
					}else if(fldType.endsWith(StringTable.getFloatName())){
						Float fldValue1=Float.parseFloat(oinsiteAttr1.toString());
						Float fldValue2=Float.parseFloat(oinsiteAttr2.toString());
						if(isOrderAsc){
							orbymode= fldValue1.compareTo(fldValue2);
						}else{
							orbymode= fldValue2.compareTo(fldValue1);
						}
					}else if(fldType.endsWith(StringTable.getDoubleName())){
						Double fldValue1=Double.parseDouble(oinsiteAttr1.toString());
						Double fldValue2=Double.parseDouble(oinsiteAttr2.toString());
						if(isOrderAsc){
							orbymode = fldValue1.compareTo(fldValue2);
						}else{
							orbymode = fldValue2.compareTo(fldValue1);
						}
					}else if(fldType.endsWith(StringTable.getBooleanTypeName())){
						Boolean fldValue1=Boolean.parseBoolean(oinsiteAttr1.toString());
						Boolean fldValue2=Boolean.parseBoolean(oinsiteAttr2.toString());
						if(isOrderAsc){
							orbymode= fldValue1.compareTo(fldValue2);
						}else{
							orbymode= fldValue2.compareTo(fldValue1);
						}
					}else if(fldType.endsWith(StringTable.getDateTypeName())){
						Date fldValue1=(Date)oinsiteAttr1;
						Date fldValue2=(Date)oinsiteAttr2;
						if(isOrderAsc){
							orbymode= fldValue1.compareTo(fldValue2);
						}else{
							orbymode= fldValue2.compareTo(fldValue1);
						}
					}else if(fldType.endsWith(StringTable.getTimestampName())){
						Timestamp fldValue1=(Timestamp)oinsiteAttr1;
						Timestamp fldValue2=(Timestamp)oinsiteAttr2;
						if(isOrderAsc){
							orbymode= fldValue1.compareTo(fldValue2);
						}else{
							orbymode= fldValue2.compareTo(fldValue1);
						}
					}else{
						//其他类型通过反射调用该类型自身的比较方法
						Method mtd_compareTo = firstFld.getType().getDeclaredMethod(StringTable.getCompareMethodName(),new Class[]{firstFld.getType()});
						// The method name comes from StringTable and must be declared on the
						// field's own type with one parameter of that type; its int result is
						// negated for descending order.
						mtd_compareTo.setAccessible(true);		
						orbymode= (Integer)mtd_compareTo.invoke(oinsiteAttr1, new Object[]{oinsiteAttr2});

						if(!isOrderAsc){
							orbymode=orbymode*-1;
						}
					}
				}catch(Exception ex){
					// Any failure, including a null field value in any branch, is printed and
					// leaves orbymode at 0, so that pair is treated as equal.
					String errMsg=ex.getLocalizedMessage();
					System.out.println (StringTable.getSortLogPrefix() +errMsg);
					ex.printStackTrace();
				}
						
				return orbymode;
			}
		});
	}
	
	/**
	 * 判断第一个时间是否早于第二个时间
	 * */
	public static Boolean timeEarly(String time1 , String time2){
		Boolean early = false;
		// The first three branches test the arguments against fixed strings from StringTable and
		// settle the result before any parsing.
		if(time1.equals(StringTable.getNotEarlyFirstTime()) && time2.equals(StringTable.getNotEarlySecondTime())){
			early = false;
		}else if(!time1.equals(StringTable.getEarlyExceptFirstTime()) && time2.equals(StringTable.getEarlySecondTime())){
			early = true;
		}else if(time1.equals(StringTable.getLateFirstTime()) && !time2.equals(StringTable.getLateExceptSecondTime())){
			early = false;
		}else if(time1.equals("") && time2.equals("")){
			early = false;
		}else if(!time1.equals("") && time2.equals("")){
			early = false;
		}else if(time1.equals("") && !time2.equals("")){
			early = true;
		}else{
			// Both strings are parsed with StringTable's pattern in Locale.CHINA; an unparsable
			// string is printed and gives false, and equal times also give false because before is
			// strict.
			SimpleDateFormat  formatter = new SimpleDateFormat  (StringTable.getDateFormatPattern(), Locale.CHINA); 
			
			Date ttime1 = null , ttime2 = null;
			try {
				ttime1 = formatter.parse(time1);
				ttime2 = formatter.parse(time2);
			} catch (ParseException e) {
				e.printStackTrace();
				return early;
			}
			if (ttime1.before(ttime2)){
				early = true;
			}
		}
		return early;
	}
	
}
