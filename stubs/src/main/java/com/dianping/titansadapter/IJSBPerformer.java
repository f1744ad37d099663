// Stand-in for the maker's web-container bridge SDK (com.dianping.titansadapter): the app's performer of the JS bridge calls, handed to the web container at start.
package com.dianping.titansadapter;

public interface IJSBPerformer {
}
