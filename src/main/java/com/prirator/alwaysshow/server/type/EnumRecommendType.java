/*
 * Gives the recommendation kinds codes 1 to 4; Max breaks the pattern with -1.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumRecommendType {
	Works(1),         //推荐作品
	Editor(2),        //推荐专题
	Hot(3),			  //热门推荐
	Season(4),		  //季节推荐(当季上新们)
	Max(-1);

	private final int mValue;
	EnumRecommendType(int value) {
		mValue = value;
	}

	public int value() {
		return mValue;
	}
}
