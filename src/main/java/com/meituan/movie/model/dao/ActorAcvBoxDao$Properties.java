/*
 * Describes each ActorAcvBox column for greenDAO query building: each Property carries an ordinal,
 * the Java type, the bean field name, whether it is the primary key, and the SQL column name.
 * Ordinals 0 to 10 match the column order in ActorAcvBoxDao.createTable and the cursor offsets in
 * readEntity, so an added column must take the next ordinal in all three places. Only Id is
 * flagged as primary key.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Properties of entity ActorAcvBox.<br/>
 * Can be used for referencing column names.
*/
public class ActorAcvBoxDao$Properties
{
	public static ChangeQuickRedirect changeQuickRedirect;
	public final static Property Id=new Property(0,long.class,"id",true,"ID");
	public final static Property Award=new Property(1,String.class,"award",false,"AWARD");
	public final static Property AwardDesc=new Property(2,String.class,"awardDesc",false,"AWARD_DESC");
	public final static Property AwardUrl=new Property(3,String.class,"awardUrl",false,"AWARD_URL");
	public final static Property BoxDesc=new Property(4,String.class,"boxDesc",false,"BOX_DESC");
	public final static Property BoxUrl=new Property(5,String.class,"boxUrl",false,"BOX_URL");
	public final static Property FestivalName=new Property(6,String.class,"festivalName",false,"FESTIVAL_NAME");
	public final static Property PrizeDesc=new Property(7,String.class,"prizeDesc",false,"PRIZE_DESC");
	public final static Property AwardCount=new Property(8,int.class,"awardCount",false,"AWARD_COUNT");
	public final static Property NomCount=new Property(9,int.class,"nomCount",false,"NOM_COUNT");
	public final static Property Last_modified=new Property(10,long.class,"last_modified",false,"LAST_MODIFIED");
}
