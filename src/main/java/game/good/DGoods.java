/*
 * Describes one purchasable item and works out its price label. The item counts as open when the
 * stored value under its goodsId equals its flower count.
 */
package game.good;

import app.strings.StringTable;

public class DGoods 
{
	public String goodsId;
	public int flowers;//花朵数
	public String goodTps;
	public String paycode;
	public String payPrice;
	public boolean isOpen=false;
	
	
	public DGoods(String goodsIds,int flowers,String tips,String pay_code)
	{
		this.goodsId = goodsIds;
		this.flowers = flowers;
		this.goodTps = tips;
		this.paycode = pay_code;
		payPrice = StringTable.pricePrefix() + flowers + StringTable.priceSuffix();
		
		
		// getGoods reads a missing or non-numeric value as 0. For example, stored "5" with flowers
		// 5 opens the item, while nothing stored opens it only when flowers is 0.
		if(Goods.getInstance().getGoods(goodsId)==flowers)
        {
        	isOpen=true;
        }else
        {
        	isOpen=false;
        }
	}
	
	/**
	 * Stores flowers under goodsId. isOpen is not updated here; errors are only printed.
	 */
	public void setGoods()
	{
		try
		{
			Goods.getInstance().setGoods(goodsId, flowers);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
