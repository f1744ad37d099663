package com.meituan.movie.model.dao;

import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Properties of entity BackstageInfo.<br/>
 * Can be used for referencing column names.
*/
public class BackstageInfoDao$Properties
{
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Ordinals 0 to 2 must match the column positions. The Java field is lastModified while the
	 * column is LAST_MODIFIED.
	 */
	public final static Property Id=new Property(0,long.class,"id",true,"ID");
	public final static Property Data=new Property(1,byte[].class,"data",false,"DATA");
	public final static Property LastModified=new Property(2,long.class,"lastModified",false,"LAST_MODIFIED");
}
