// Stand-in for the maker's web container permission SDK (outside code): the answer to a permission request.
package com.sankuai.titans.result;

public interface IRequestPermissionCallback {
    void onResult(boolean granted, int code);
}
