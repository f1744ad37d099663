// Stand-in for the maker's action-bar config SDK (not in the tree): a source of named remote configs.
package dianping.com.actionbar.event;

import com.google.gson.JsonObject;

public interface CustomActionBarEvent {

    /**
     * The config stored under the name, or null when there is none.
     */
    JsonObject getConfig(String name);
}
