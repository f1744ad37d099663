/*
 * Holds four padding insets for a map view and applies them in two ways. setPadding moves the
 * map's camera center to the midpoint of the area inside the insets, and addPadding2CameraUpdate
 * adds the insets to the padding of bounds-based camera updates. Both act only when a view and a
 * map are set and the insets fit within the view's current size, which isValid checks. mMap starts
 * null, so setMap must be called before padding has any effect.
 */
package com.sankuai.meituan.mapsdk.tencentadapter;

import android.graphics.Point;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateMessage;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMTMap;

/**
 * 该类用来控制地图CameraUpdateMessage 的padding值
 */
public class PaddingHolder {

    /**
     * Insets from the left, top, right and bottom edges; all are zero until setPadding is called.
     */
    public int mLeft = 0;
    public int mTop = 0;
    public int mRight = 0;
    public int mBottom = 0;

    /**
     * 是否给cameraupdate增加padding
     */
    public static boolean mPaddingCameraUpdate = true;
    public View mView= null;
    public IMTMap mMap;
    public PaddingHolder(View view){
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 10123778)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 10123778);
            return;
        }

        // The view supplies width and height to the center and validity checks, which read them on
        // each call and so use the current layout size.
        mView = view;
    }


    /**
     * This method has no patch check. The map set here is required by isValid.
     */
    public void setMap(IMTMap map){
        mMap = map;
    }

    /**
     * 设置四个方向的padding值
     */
    public void setPadding(int left, int top, int right, int bottom){
        if (PatchProxy.isSupport(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, 11962347)) {
            PatchProxy.accessDispatch(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, 11962347);
            return;
        }

        // The fields are stored before recentering because getNewCenterPoint and isValid read
        // them. They stay stored even if isValid rejects them.
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        // 设置地图中心点到新的padding的中点
        setMapCenter();
    }

    /**
     * 设置地图的中点为新的padding的中点
     */
    private void setMapCenter(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2449041)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2449041);
            return;
        }

        // If the view or map is missing, or the insets exceed the view size, the camera center is
        // left unchanged.
        if (!isValid()){
            return;
        }

        Point point = getNewCenterPoint();
        // The point is in the view's coordinates and is passed as its x and y.
        mMap.setCameraCenterProportion(point.x,point.y);
    }



    /**
     * CameraPadding 是否生效，设置成false的话降级为原来的Cameraupdate
     */
    public CameraUpdate addPadding2CameraUpdate(CameraUpdateMessage cameraUpdate){
        if (PatchProxy.isSupport(new Object[]{cameraUpdate}, this, changeQuickRedirect, 11218872)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{cameraUpdate}, this, changeQuickRedirect, 11218872);
        }


        // With the static switch off, every message is wrapped unchanged for all holders.
        if (!mPaddingCameraUpdate){
            return new CameraUpdate(cameraUpdate);
        }

        // Only the two bounds types are rewritten. Any other type leaves the switch and reaches
        // the plain wrap at the end.
        if (isValid() && cameraUpdate!=null) {
            try {
                switch (cameraUpdate.type)
                {
                    case NEW_LATLNG_BOUNDS:
                    case NEW_LATLNG_BOUNDS_RECT:
                        if (cameraUpdate.latLngBounds == null) {
                            return new CameraUpdate(cameraUpdate);
                        }
                        // The arguments are passed in the order left, right, top, bottom. Example:
                        // message padding left 10 with mLeft 20 gives 30 on the left, and each
                        // side adds independently.
                        return CameraUpdateFactory.newLatLngBoundsRect(cameraUpdate.latLngBounds,
                                cameraUpdate.paddingLeft + mLeft,
                                cameraUpdate.paddingRight + mRight,
                                cameraUpdate.paddingTop + mTop,
                                cameraUpdate.paddingBottom + mBottom);
                }
            } catch (Exception e) {
                // Any exception while building the padded update falls back to the unpadded
                // message.
                e.printStackTrace();
                return new CameraUpdate(cameraUpdate);
            }
        }
        return new CameraUpdate(cameraUpdate);
    }

    /**
     * 获取当前控件的中点，地图需要移动到的点
     */
    public Point getNewCenterPoint(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4747378)) {
            return (Point) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4747378);
        }

        // Within this class this runs only after isValid has confirmed that mView is set.
        int width = mView.getWidth();
        int height = mView.getHeight();
        // Example: width 1000, mLeft 100 and mRight 300 give (1000 + 100 - 300) / 2 = 400, the
        // midpoint of the free span from 100 to 700. Integer division drops an odd half.
        int x = (width + mLeft - mRight)/2;
        int y = (height + mTop - mBottom) /2;
        return new Point(x,y);

    }


    public int getWidth(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4365207)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4365207);
        }

        // A missing view reports a size of 0.
        if (mView == null){
            return 0;
        }
        return mView.getWidth();
    }
    public int getHeight(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10249846)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10249846);
        }

        if (mView == null){
            return 0;
        }

        return mView.getHeight();
    }


    /**
     * 当前參數是否有效
     */
    private boolean isValid(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13695473)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13695473);
        }

        if (mView == null || mMap == null){
            return false;
        }
        int width = mView.getWidth();
        int height = mView.getHeight();

        // A pair of insets fails only when its sum exceeds the dimension. For example, width 1000
        // with left 600 and right 500 sums to 1100 and fails, while a sum of exactly 1000 passes.
        if (mLeft + mRight > width || mTop + mBottom > height){
            return false;
        }
        return true;
    }


    public static ChangeQuickRedirect changeQuickRedirect;
}
