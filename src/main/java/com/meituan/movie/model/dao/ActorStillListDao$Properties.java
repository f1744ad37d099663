package com.meituan.movie.model.dao;

import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Properties of entity ActorStillList.<br/>
 * Can be used for referencing column names.
*/
public class ActorStillListDao$Properties
{
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Ordinals 0 to 2 follow the column order in createTable and the cursor offsets in readEntity.
	 */
	public final static Property Id=new Property(0,long.class,"id",true,"ID");
	public final static Property Data=new Property(1,byte[].class,"data",false,"DATA");
	public final static Property Last_modified=new Property(2,long.class,"last_modified",false,"LAST_MODIFIED");
}
