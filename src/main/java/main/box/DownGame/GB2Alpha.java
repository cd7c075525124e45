/*
 * Maps characters to uppercase initial letters, and measures and cuts strings by a width that
 * counts wide characters as two units. A character's code is the first two bytes of its encoding
 * in the charset from EncodedStrings, and any character that gives two or more bytes counts as
 * wide. The constructor turns the chartable characters into codes in table. Char2Alpha then uses
 * match to find the range a code falls in, and String2Alpha applies Char2Alpha to each character.
 * ChineseLen and intercept are static and need no instance.
 */
package main.box.DownGame;

import app.strings.decode.EncodedStrings;

public class GB2Alpha {
	private char[] chartable = {

	'啊','芭','擦','搭','蛾','发','噶','哈',

	'哈','击','喀','垃','妈','拿','哦','啪',

	'期','然','撒','塌','塌','塌','挖','昔',

	'压','匝','座'};

	private char[] alphatable = {

	'A','B','C','D','E','F','G','H',

	'I','J','K','L','M','N','O','P',

	'Q','R','S','T','U','V','W','X',

	'Y','Z'};

	/**
	 * Filled once by the constructor, which is why match and Char2Alpha need an instance; entry 26
	 * is only the upper bound of the last letter.
	 */
	private int table[] = new int[27];

	public GB2Alpha() {
	    for (int i = 0; i < 27; i++) {
			table[i] = gbValue(chartable[i]);
	    }
	}
	
	public static int ChineseLen(String chinese){
		
		int len=0;
		if(chinese.equals(""))return len;
		int l=chinese.length();
		for(int i=0; i<l; i++){
			if(gbValue(chinese.charAt(i))>0)len+=2;
			else len++;
		}
		return len;
	}
	
	private static int gbValue(char ch) {// 将一个汉字转换为十进制表示。

		int gbValue = 0;
		String str = new String();
		str += ch;
		byte[] bytes=null;
		try{
			bytes = str.getBytes(EncodedStrings.getCharset());
			if(bytes.length<2)return gbValue;
		}catch(Exception e){
			return gbValue;
		}
		// & binds before |, so the masked bytes join as high and low halves: bytes 0xB0 and 0xA1
		// give 0xB0A1, which is 45217; 0 means one byte or a failed encoding.
		gbValue = ((int) bytes[0] << 8) & 0xFF00 | (int) bytes[1] & 0xFF;
		return gbValue;
	}
	
	public static String intercept(String str,int len,boolean dot){ //dot省略号
		String reStr="";
		if(len<=0)return str;
		if(str.equals(""))return str;
		int strlen=ChineseLen(str);
		if(len>=strlen)return str;
		// With dot set and len above 5, three units are reserved for the suffix; a len of 4 or less gets none.
		if(dot&&len>5)len=len-3;
		else if(len<=4)dot=false;
		int align=0;
		int i=0;
		
			while(align<len){
				try{
					char c=str.charAt(i);
					reStr+=String.valueOf(c);
					int value=gbValue(c);
					// A wide character can push align one past len, so the result may be one unit
					// wider than asked.
					if(value>0)align+=2;
					else align++;
					i++;
				}catch(Exception e){
					break;
				}
			}
			if(dot)return reStr + EncodedStrings.getInterceptSuffix();
			return reStr;
	}

	private boolean match(int index, int gbValue) {// 判断gbValue是否落在第index个字母对应的区间内
		boolean isMatch = true;

		if (gbValue < table[index])
		return false;

		// Equal entries are skipped so the bound is the next distinct code; because Char2Alpha
		// stops at the first match, a letter whose entry repeats an earlier one is never returned.
		int j = index + 1;
		while (j < 26 && table[j] == table[index])
		j++;
		if (j == 26)
		isMatch = gbValue <= table[j];
		else
		isMatch = gbValue < table[j];

		return isMatch;
	}

	public char Char2Alpha(char ch) {

		if (ch >= 'a' && ch <= 'z')// 如果是小写字母，转为大字并返回
			return (char) (ch - 'a' + 'A');
		else if (ch >= 'A' && ch <= 'Z')// 大写字母，直接返回
			return ch;
		int gb = gbValue(ch);// 汉字，返回首字母
		if (gb < table[0])// 非常用汉字，返回0.
			return '0';
		int i = 0;
		for (i = 0; i < 26; i++) {
			if (match(i, gb) ) {// 查表
				break;
			}
		}
		if (i >= 26) {
			return '0';
		} else {
			return alphatable[i];
		}

	}

	public String String2Alpha(String SourceStr) {

		String Result = "";
		int StrLength = SourceStr.length();
		int i;
		try {

			for (i = 0; i < StrLength; i++) {
				Result += Char2Alpha(SourceStr.charAt(i));
			}

		} catch (Exception e) {
			Result = "";
		}
		return Result;

	}

}
