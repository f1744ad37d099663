/*
 * Holds user-location display settings on top of those StandardLocationOptions carries: an
 * accuracy circle's fill, border and radius limits, visibility flags, a center icon with its
 * anchor and placement flag, and a frame animation with its duration and repeat count. Every
 * option field is an object type with no initializer, so it stays null until set, and the getters
 * return fields as they are, letting a reader tell an unset option (null) from a set one. Setters
 * taking primitives first consult PatchProxy with a per-method key and skip their assignment when
 * a patch applies. setIconImage, setAnimationImages and all getters assign or return directly.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ClassicStandardLocationOptions extends StandardLocationOptions {

	/**
	 * Static, so one value serves all instances; each patch-checked setter passes it to
	 * PatchProxy.isSupport.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * 精度圆填充颜色
	 */
	public Integer accuracyFillColor;
	/**
	 * 精度圆边框宽度
	 */
	public Float accuracyBorderWidth;
	/**
	 * 精度圆边框颜色
	 */
	public Integer accuracyBorderColor;
	/**
	 * 定位精度圈半径
	 */
	public Float accuracyRadius;
	/**
	 * 精度圈最大半径
	 */
	public Float accuracyRadiusCeiling;
	
	
	/**
	 * 是否显示自定义定位蓝点
	 */
	public Boolean userLocationEnabled;
	
	/**
	 * 自定义蓝点是否可见
	 */
	public Boolean userLocationVisible;
	
	/**
	 * 精度圈是否可见
	 */
	public Boolean accuracyVisible;
	/**
	 * 自定义蓝点中心点的图片
	 */
	public BitmapDescriptor iconImage;
	/**
	 * 自定义蓝点中心点图片的锚点x坐标
	 */
	public Float iconAnchorX;
	/**
	 * 自定义蓝点中心点图片的锚点y坐标
	 */
	public Float iconAnchorY;
	/** icon渲染是否忽略屏幕避让 */
	public Boolean iconIgnorePlacement;
	/**
	 * 自定义蓝点图标逐帧动画图片集合
	 */
	public List<BitmapDescriptor> animationImages;
	/**
	 * 自定义蓝点图标动画播放周期
	 */
	public Float animationDuration;
	/**
	 * 自定义蓝点图标动画播放次数
	 */
	public Integer animationRepeatCount;


	/**
	 * The getter returns Integer, not int, so a caller that unboxes it without a null check throws
	 * NullPointerException while the option is unset.
	 */
	public Integer getAccuracyFillColor() {
		return accuracyFillColor;
	}

	/** 设置精度圆填充颜色 */
	public void setAccuracyFillColor(int accuracyFillColor) {
		// The parameter is int but the field is Integer, so the value is autoboxed on assignment.
		// Once set through this method, the option cannot be cleared back to null.
		if(PatchProxy.isSupport(new Object[]{new Integer(accuracyFillColor)}, this, changeQuickRedirect, 7998352)){
			PatchProxy.accessDispatch(new Object[]{new Integer(accuracyFillColor)}, this, changeQuickRedirect, 7998352);
			return;
		}
		this.accuracyFillColor = accuracyFillColor;
	}

	public Float getAccuracyBorderWidth() {
		return accuracyBorderWidth;
	}

	/** 设置精度圈边框宽度 */
	public void setAccuracyBorderWidth(float accuracyBorderWidth) {
		if(PatchProxy.isSupport(new Object[]{new Float(accuracyBorderWidth)}, this, changeQuickRedirect, 1234160)){
			PatchProxy.accessDispatch(new Object[]{new Float(accuracyBorderWidth)}, this, changeQuickRedirect, 1234160);
			return;
		}
		this.accuracyBorderWidth = accuracyBorderWidth;
	}

	public Integer getAccuracyBorderColor() {
		return accuracyBorderColor;
	}

	/** 设置精度圈边框颜色 */
	public void setAccuracyBorderColor(int accuracyBorderColor) {
		if(PatchProxy.isSupport(new Object[]{new Integer(accuracyBorderColor)}, this, changeQuickRedirect, 3308133)){
			PatchProxy.accessDispatch(new Object[]{new Integer(accuracyBorderColor)}, this, changeQuickRedirect, 3308133);
			return;
		}
		this.accuracyBorderColor = accuracyBorderColor;
	}

	public Float getAccuracyRadius() {
		return accuracyRadius;
	}

	/** 设置精度圆半径 */
	public void setAccuracyRadius(float accuracyRadius) {
		if(PatchProxy.isSupport(new Object[]{new Float(accuracyRadius)}, this, changeQuickRedirect, 1395135)){
			PatchProxy.accessDispatch(new Object[]{new Float(accuracyRadius)}, this, changeQuickRedirect, 1395135);
			return;
		}
		// Radius and ceiling are stored independently and unchecked. For example,
		// setAccuracyRadius(50) after setAccuracyRadiusCeiling(30) keeps both values exactly as
		// given.
		this.accuracyRadius = accuracyRadius;
	}

	public Float getAccuracyRadiusCeiling() {
		return accuracyRadiusCeiling;
	}

	/** 设置精度圆最大半径 */
	public void setAccuracyRadiusCeiling(float accuracyRadiusCeiling) {
		if(PatchProxy.isSupport(new Object[]{new Float(accuracyRadiusCeiling)}, this, changeQuickRedirect, 842304)){
			PatchProxy.accessDispatch(new Object[]{new Float(accuracyRadiusCeiling)}, this, changeQuickRedirect, 842304);
			return;
		}
		this.accuracyRadiusCeiling = accuracyRadiusCeiling;
	}

	public Boolean isUserLocationEnabled() {
		// On a fresh instance this returns null, so writing if (options.isUserLocationEnabled())
		// throws NullPointerException until the setter has run.
		return userLocationEnabled;
	}

	/** 是否开启自定义蓝点*/
	public void setUserLocationEnabled(boolean userLocationEnabled) {
		// The boolean goes to the patch as a Byte, 1 or 0, the same encoding used by the other
		// flag setters here.
		if(PatchProxy.isSupport(new Object[]{new Byte(userLocationEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10465028)){
			PatchProxy.accessDispatch(new Object[]{new Byte(userLocationEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10465028);
			return;
		}
		this.userLocationEnabled = userLocationEnabled;
	}

	public Boolean isUserLocationVisible() {
		return userLocationVisible;
	}

	/** 设置是否显示用户位置*/
	public void setUserLocationVisible(boolean userLocationVisible) {
		if(PatchProxy.isSupport(new Object[]{new Byte(userLocationVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 118124)){
			PatchProxy.accessDispatch(new Object[]{new Byte(userLocationVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 118124);
			return;
		}
		this.userLocationVisible = userLocationVisible;
	}

	public Boolean isAccuracyVisible() {
		return accuracyVisible;
	}

	/** 设置精度圈是否显示*/
	public void setAccuracyVisible(boolean accuracyVisible) {
		if(PatchProxy.isSupport(new Object[]{new Byte(accuracyVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1431045)){
			PatchProxy.accessDispatch(new Object[]{new Byte(accuracyVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1431045);
			return;
		}
		this.accuracyVisible = accuracyVisible;
	}

	public BitmapDescriptor getIconImage() {
		return iconImage;
	}

	/** 用户位置图标 */
	public void setIconImage(BitmapDescriptor iconImage) {
		// There is no patch check and no null check: the descriptor is stored as given, and
		// passing null returns the option to unset.
		this.iconImage = iconImage;
	}

	public Boolean isIconIgnorePlacement() {
		return iconIgnorePlacement;
	}

	public Float getIconAnchorX() {
		return iconAnchorX;
	}

	public Float getIconAnchorY() {
		return iconAnchorY;
	}

	/**
	 * 设置图标锚点
	 * @param iconAnchorX 图标锚点X坐标
	 * @param iconAnchorY 图标锚点Y坐标
	 */
	public void setIconAnchor(float iconAnchorX, float iconAnchorY) {
		if(PatchProxy.isSupport(new Object[]{new Float(iconAnchorX), new Float(iconAnchorY)}, this, changeQuickRedirect, 7799030)){
			PatchProxy.accessDispatch(new Object[]{new Float(iconAnchorX), new Float(iconAnchorY)}, this, changeQuickRedirect, 7799030);
			return;
		}
		// No setter covers only one coordinate, so through setters X and Y are set together. For
		// example, setIconAnchor(0.5f, 1.0f) stores 0.5 in X and 1.0 in Y, with no range check.
		this.iconAnchorX = iconAnchorX;
		this.iconAnchorY = iconAnchorY;
	}

	/**
	 * 设置贴图渲染时不参与碰撞检测
	 */
	public void setIconIgnorePlacement(boolean iconIgnorePlacement) {
		if(PatchProxy.isSupport(new Object[]{new Byte(iconIgnorePlacement ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11179994)){
			PatchProxy.accessDispatch(new Object[]{new Byte(iconIgnorePlacement ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11179994);
			return;
		}
		this.iconIgnorePlacement = iconIgnorePlacement;
	}

	public List<BitmapDescriptor> getAnimationImages() {
		return animationImages;
	}

	/**
	 * 图标动画图片集合
	 */
	public void setAnimationImages(List<BitmapDescriptor> animationImages) {
		// The caller's list is kept by reference, not copied, so later changes to that list show
		// through getAnimationImages.
		this.animationImages = animationImages;
	}

	public Float getAnimationDuration() {
		return animationDuration;
	}

	/**
	 * 动画周期时间
	 */
	public void setAnimationDuration(float animationDuration) {
		if(PatchProxy.isSupport(new Object[]{new Float(animationDuration)}, this, changeQuickRedirect, 14606514)){
			PatchProxy.accessDispatch(new Object[]{new Float(animationDuration)}, this, changeQuickRedirect, 14606514);
			return;
		}
		// The duration is stored as given; zero or negative values are not rejected.
		this.animationDuration = animationDuration;
	}

	/**
	 * 图标动画播放次数
	 */
	public Integer getAnimationRepeatCount() {
		// The result is null until setAnimationRepeatCount runs, so unboxing it to int needs a
		// null check first.
		return animationRepeatCount;
	}

	/**
	 * 图标动画播放次数
	 */
	public void setAnimationRepeatCount(int animationRepeatCount) {
		if(PatchProxy.isSupport(new Object[]{new Integer(animationRepeatCount)}, this, changeQuickRedirect, 15556030)){
			PatchProxy.accessDispatch(new Object[]{new Integer(animationRepeatCount)}, this, changeQuickRedirect, 15556030);
			return;
		}
		// The count is stored unchecked, so zero or negative values pass through unchanged.
		this.animationRepeatCount = animationRepeatCount;
	}
}
