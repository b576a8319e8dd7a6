package androidx.databinding;

import android.view.View;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.databinding.ActivityGpsNaviBinding;

/**
 * Stands in for the mapper the data binding compiler generates. DataBindingUtil creates it in its
 * static initializer and asks it for the binding of each inflated layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_gps_navi) {
            return new ActivityGpsNaviBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only layouts with a <merge> root bind several views; the app has none.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/activity_gps_navi_0".equals(tag) ? R.layout.activity_gps_navi : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
