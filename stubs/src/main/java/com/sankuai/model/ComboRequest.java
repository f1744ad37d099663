// Stand-in for the maker's request SDK (com.sankuai.model): runs several requests in turn and maps each to its result or to the Exception it threw.
package com.sankuai.model;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ComboRequest implements Request<Map<Request, Object>> {
    private final List<? extends Request> requests;

    public ComboRequest(List<? extends Request> requests) {
        this.requests = requests;
    }

    @Override
    public Map<Request, Object> execute(Origin origin) throws IOException {
        Map<Request, Object> results = new LinkedHashMap<>();
        for (Request request : this.requests) {
            try {
                results.put(request, request.execute(origin));
            } catch (Exception e) {
                results.put(request, e);
            }
        }
        return results;
    }
}
