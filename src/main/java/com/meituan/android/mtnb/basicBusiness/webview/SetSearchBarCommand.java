/*
 * Parses the page's search bar settings into a SearchBarInput and returns it as the command's
 * data, with the result status recording whether parsing worked. The command does no UI work
 * itself. SetSearchBarResponseHnadler later reads the object back and hands it to a
 * SetSearchBarListener, which is either the activity or one held by the bridge.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 页面顶部搜索框命令
 * {
 * "handlerId":"001",
 * "isShowSearch":"1",              //1 显示搜索框, 0, 隐藏搜索框
 * "searchText":"上海本地生活超市", //显示的默认搜索文案
 * "searchTextColor":"#686868",     //支持色值
 * "searchCateId":"0",             //搜索分类 ID
 * }
 */
public class SetSearchBarCommand extends JsAbstractWebviewCodeCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Instantiates a new js abstract native command.
     */
    public SetSearchBarCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "ea6f27a5386fc668c7f36ceeda5154a6", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea6f27a5386fc668c7f36ceeda5154a6", new Class[0], Void.TYPE);
        }
    }

    @Override
    public Object onExecute(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "c758ced7d9c849b708989bceb0b4487a", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "c758ced7d9c849b708989bceb0b4487a", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        result.setStatus(12);
        SearchBarInput searchBarInput;
        try {
            Gson gson = new Gson();
            // Gson reads quoted numbers into numeric fields, so "isShowSearch":"1" becomes 1 and
            // "searchCateId":"0" becomes 0; text such as "abc" in those fields throws and lands in
            // the catch. A null or empty payload returns null without throwing, giving status 10
            // with null data.
            searchBarInput = gson.fromJson(message.getData(), SearchBarInput.class);
            result.setStatus(10);
        } catch (Throwable e) {
            // Any Throwable, not only a parse error, yields status 11, with the exception's
            // message returned as the data; that message may be null.
            result.setStatus(11);
            return e.getMessage();
        }
        return searchBarInput;
    }


    /**
     * Applies the parsed settings; SetSearchBarResponseHnadler chooses between the activity and
     * the bridge's listener as the implementer to call.
     */
    public interface SetSearchBarListener {
        void onSetSearchBar(SearchBarInput input);
    }

    /**
     * Plain holder filled by Gson through its public fields and rebuilt by getDataInstance in the
     * response handler; nothing here restricts isShowSearch to 0 or 1.
     */
    public static class SearchBarInput {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 1 显示搜索框, 0, 隐藏搜索框
         */
        public int isShowSearch;

        /**
         * 显示的默认搜索文案
         */
        public String searchText;

        /**
         * 文字的颜色
         */
        public String searchTextColor;

        /**
         * 搜索分类 ID
         */
        public long searchCateId;


        public SearchBarInput() {
            if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "7911928caf5ac0a5b215d699013e158c", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7911928caf5ac0a5b215d699013e158c", new Class[0], Void.TYPE);
            }
        }

        public int getIsShowSearch() {
            return isShowSearch;
        }

        public void setIsShowSearch(int isShowSearch) {
            this.isShowSearch = isShowSearch;
        }

        public String getSearchText() {
            return searchText;
        }

        public void setSearchText(String searchText) {
            this.searchText = searchText;
        }

        public String getSearchTextColor() {
            return searchTextColor;
        }

        public void setSearchTextColor(String searchTextColor) {
            this.searchTextColor = searchTextColor;
        }

        public long getSearchCateId() {
            return searchCateId;
        }

        public void setSearchCateId(long searchCateId) {
            // Only this setter carries a PatchProxy check; when a patch handles the call, the
            // field is not written here.
            if (PatchProxy.isSupport(new Object[]{new Long(searchCateId)}, this, changeQuickRedirect, false, "ecdbf6cd97b95309c8befb148fcd8612", new Class[]{long.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(searchCateId)}, this, changeQuickRedirect, false, "ecdbf6cd97b95309c8befb148fcd8612", new Class[]{long.class}, Void.TYPE);
                return;
            }
            this.searchCateId = searchCateId;
        }
    }
}
