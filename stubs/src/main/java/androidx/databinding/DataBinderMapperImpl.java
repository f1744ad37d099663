// Stand-in for the mapper that the data-binding compiler generates into the app (no build step here makes it): joins the app's layout mappers, DataBinderMapperImpl first (its bindings carry the layouts' own names, so it answers for a layout both map), and the mappers they depend on. It finds them by name, so the runtime builds even when the app's mappers are left out.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String[] APP_MAPPERS = {
            "com.sankuai.movie.DataBinderMapperImpl",
            "com.sankuai.movie.LayoutDataBinderMapper",
    };

    DataBinderMapperImpl() {
        for (String name : APP_MAPPERS) {
            try {
                addMapper((DataBinderMapper) Class.forName(name).newInstance());
            } catch (ReflectiveOperationException e) {
                // A mapper that is not in the build binds none of its layouts.
            }
        }
    }
}
