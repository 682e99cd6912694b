/*
 * Maps the two data-binding layouts in this module to their binding classes. A layout resource id
 * is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local constant. The root
 * view's tag must then match the expected tag string before the matching binding is built, and
 * unknown layouts yield null. getLayoutId goes the other way, from a tag string to a layout
 * resource id, and convertBrIdToString turns a variable id into its name. collectDependencies adds
 * the base adapters mapper so that its bindings are searched as well.
 */
package com.mivonex.hemophilia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.mivonex.hemophilia.databinding.BodyComponentBindingImpl;
import com.mivonex.hemophilia.databinding.InjectionSiteBodyComponentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean a layout this mapper does not handle.
   */
  private static final int LAYOUT_BODYCOMPONENT = 1;

  private static final int LAYOUT_INJECTIONSITEBODYCOMPONENT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.body_component, LAYOUT_BODYCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.injection_site_body_component, LAYOUT_INJECTIONSITEBODYCOMPONENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means layoutId is neither of the two layouts, so control falls through to return null
    // without touching the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BODYCOMPONENT: {
          // The tag on the root must match exactly. For example, a view tagged
          // layout/injection_site_body_component_0 passed with R.layout.body_component throws
          // below rather than binding the wrong class.
          if ("layout/body_component_0".equals(tag)) {
            return new BodyComponentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for body_component is invalid. Received: " + tag);
        }
        case  LAYOUT_INJECTIONSITEBODYCOMPONENT: {
          if ("layout/injection_site_body_component_0".equals(tag)) {
            return new InjectionSiteBodyComponentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for injection_site_body_component is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty input returns null before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No multi-view case exists for these layouts, so
      // every call that passes this check still returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same missing-value convention used by the layout lookup above.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, the only key stored.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/body_component_0", R.layout.body_component);
      sKeys.put("layout/injection_site_body_component_0", R.layout.injection_site_body_component);
    }
  }
}
