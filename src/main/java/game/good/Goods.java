/*
 * A singleton that stores flower counts per key through GameLocalInfor, as decimal strings. It
 * also checks the item list in DRemberValue.goods_old.
 */
package game.good;

import main.box.data.DRemberValue;

import app.strings.StringTable;

public class Goods 
{
	public static Goods goods;
	public final String goodsKey = StringTable.goodsKey();
	public int flowers;
	
	public static Goods getInstance()
	{		
		if(goods==null)
		{
			goods = new Goods();			
		}
				
		return goods;
	}
	
	
	public int getGoods(String keys)
	{
		int value;
		
		try
		{
			// A missing or non-numeric stored value is logged and read as 0.
			value = Integer.valueOf(GameLocalInfor.getInstance().GetGameInfor(keys));
		}catch(Exception e)
		{
			e.printStackTrace();
			value = 0;
		}
		
		return value;
	}
	
	/**
	 * Returns true as soon as any item in goods_old is open and has exactly num flowers. The cast
	 * assumes every element is a DGoods.
	 */
	public boolean getMaxFlowers(int num)
	{
		boolean b=false;		
		for(int i=0;i<DRemberValue.goods_old.size();i++)
		{
			if(((DGoods) DRemberValue.goods_old.get(i)).isOpen && ((DGoods) DRemberValue.goods_old.get(i)).flowers == num)
			{
				b = true;
				break;
			}
		}
		
		
		return b;
	}
	
	public void setGoods(String keys,int goods)
	{
		// Saved as a decimal string so that getGoods can parse it back.
		GameLocalInfor.getInstance().SetGameInfor(keys, goods+"");
	}
}
