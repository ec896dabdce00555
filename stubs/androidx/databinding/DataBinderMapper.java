// Stand-in for the androidx.databinding runtime (not served), written from the app's callers.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps layout ids to binding classes. Each module's generated DataBinderMapperImpl extends this
 * and names the mappers it depends on in collectDependencies.
 */
public abstract class DataBinderMapper {

    /** Returns the binding for a layout whose root is view, or null if the layout is not known. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    /** Same as above for a merge layout with several roots. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    /** Returns the layout id for a root tag such as "layout/name_0", or 0 if unknown. */
    public abstract int getLayoutId(String tag);

    /** Returns the name of the BR property with the given id, or null if unknown. */
    public abstract String convertBrIdToString(int id);

    /** Mappers this one relies on; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
