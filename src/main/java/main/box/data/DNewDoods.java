/*
 * Holds one goods offer: names, messages, a flower price kept as text, a discount, included items
 * and ids. The constructor sets everything at once, and the no-argument form leaves every field at
 * its default for the setters to fill. Two getters rescale stored values, while toString prints
 * the raw ones.
 */
package main.box.data;

import java.util.List;

import app.strings.EncodedStrings;

public class DNewDoods {
	private String flower;
	private String name;
	private String msg;
	private String minmsg;
	private int vid;
	/**
	 * The list is kept as passed, not copied, so later changes by the caller show through.
	 */
	private List includes=null;
	public int goodsId=0;
	private double zhekou=10;//折扣
	
	private int id;

	
	public DNewDoods() {
	}
	
	public DNewDoods(int vid, String name, String msg,String minmsg,String flower, int goodsId,List includes ,double zhekou,int id) {
		this.vid = vid;
		this.name = name;
		this.msg = msg;
		this.minmsg=minmsg;
		this.flower=(flower);
		this.goodsId = goodsId;
		this.includes=includes;
		this.zhekou=zhekou;
		this.id=id;
	}

	public String getMinmsg() {
		return minmsg;
	}

	public void setMinmsg(String minmsg) {
		this.minmsg = minmsg;
	}

	/**
	 * Parses the stored text and divides by 100, so "1250" gives 12.5; a null value, as after the
	 * no-argument constructor, or non-numeric text throws.
	 */
	public double getFlower() {
		return Double.valueOf(flower)/100;
	}

	public void setFlower(String flower) {
		this.flower = flower;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public int getVid() {
		return vid;
	}
	public void setVid(int vid) {
		this.vid = vid;
	}
	public int getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}
	public List getIncludes() {
		return includes;
	}
	public void setIncludes(List includes) {
		this.includes = includes;
	}
	public double getZhekou() {
		// zhekou is stored on a scale of 10; 8.5 returns 0.85. The default 10 returns 1, the full
		// price.
		return zhekou/10;
	}
	public void setZhekou(double zhekou) {
		this.zhekou = zhekou;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * Prints flower and zhekou unscaled, unlike getFlower and getZhekou.
	 */
	@Override
	public String toString() {
		return EncodedStrings.getVidLabel() + vid + EncodedStrings.getNameLabel() + name + EncodedStrings.getMsgLabel() + msg
				+ EncodedStrings.getMinmsgLabel() + minmsg + EncodedStrings.getFlowerLabel() + flower +EncodedStrings.getGoodsIdLabel() + goodsId
				+ EncodedStrings.getIncludesLabel() + includes + EncodedStrings.getZhekouLabel() + zhekou + EncodedStrings.getIdLabel()
				+ id + EncodedStrings.getClosingLabel();
	}
}
