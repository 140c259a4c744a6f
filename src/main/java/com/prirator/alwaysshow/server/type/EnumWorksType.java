/*
 * Gives the work types integer codes and turns a raw code into either a constant or a display
 * name.
 */
package com.prirator.alwaysshow.server.type;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;

public enum EnumWorksType
{
	None(0), Comic(1), Illustration(2), Novel(3), Drawing(4), All(10);

	private final int mValue;

	EnumWorksType(int value)
	{
		mValue = value;
	}

	public int value()
	{
		return mValue;
	}

	/**
	 * A code with no match, such as 5, returns None.
	 */
	public static EnumWorksType getWorkTypeByValue(int value)
	{
		for (EnumWorksType type : EnumWorksType.values())
		{
			if (type.value() == value)
			{
				return type;
			}
		}
		return EnumWorksType.None;
	}



	/**
	 * Switches on the raw code: 1 to 3 read string resources through ASApplication.getInstance(),
	 * 0, 4 and 10 give fixed text, and any other code returns an empty string.
	 */
	public static String getName(int worksType) {
		String name="";
		switch (worksType) {
			case 0:
				name = "無";
				break;
			case 1:
				name = ASApplication.getInstance().getResources().getString(R.string.works_type_comic);
				break;
			case 2:
				name = ASApplication.getInstance().getResources().getString(R.string.works_type_gallery);
				break;
			case 3:
				name = ASApplication.getInstance().getResources().getString(R.string.works_type_novel);
				break;
			case 4:
				name = "圖文";
				break;
			case 10:
				name = "全部";
				break;
		}
		return name;

	}

}
