/*
 * Resolves layout resource ids and root-view tags to the data-binding classes of this module's
 * twenty-two layouts, and maps binding property ids to their names. A call to getDataBinder first
 * turns the resource id into a small local number through a sparse table. It then switches on that
 * number and checks the root view's tag before building the matching binding; a wrong tag throws
 * rather than falling through. getLayoutId runs the reverse direction, from tag string to resource
 * id, and convertBrIdToString reads a separate id-to-name table. All three tables are static,
 * filled once when the class holding each is first initialized, and only read afterwards.
 */
package com.melvario.modulecourse;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.databinding.ActivityCourseDetailBindingImpl;
import com.melvario.modulecourse.databinding.ActivityCourseDetailPackBindingImpl;
import com.melvario.modulecourse.databinding.ActivityGuidanceStudyBindingImpl;
import com.melvario.modulecourse.databinding.ActivityMyDownloadBindingImpl;
import com.melvario.modulecourse.databinding.ActivitySearchBindingImpl;
import com.melvario.modulecourse.databinding.ActivityStudyMoreBindingImpl;
import com.melvario.modulecourse.databinding.ActivityTeacherDetailBindingImpl;
import com.melvario.modulecourse.databinding.FragmentStudyBindingImpl;
import com.melvario.modulecourse.databinding.ItemActivitySelectDialogBindingImpl;
import com.melvario.modulecourse.databinding.ItemCatalogItemPdfBindingImpl;
import com.melvario.modulecourse.databinding.ItemCatalogItemVideoBindingImpl;
import com.melvario.modulecourse.databinding.ItemCoursePageBindingImpl;
import com.melvario.modulecourse.databinding.ItemDownloadedCourseDetailPdfBindingImpl;
import com.melvario.modulecourse.databinding.ItemDownloadedCourseDetailVideoBindingImpl;
import com.melvario.modulecourse.databinding.ItemMyDownloadedBindingImpl;
import com.melvario.modulecourse.databinding.ItemMyDownloadingBindingImpl;
import com.melvario.modulecourse.databinding.ItemSearchCourseBindingImpl;
import com.melvario.modulecourse.databinding.ItemStudyBindingImpl;
import com.melvario.modulecourse.databinding.ItemStudyMoreBindingImpl;
import com.melvario.modulecourse.databinding.ItemTeacherBindingImpl;
import com.melvario.modulecourse.databinding.ItemTeacherDetailBindingImpl;
import com.melvario.modulecourse.databinding.ViewCourseCategoryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx mapper base and holds no instance state, so every instance answers from the
 * same static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 22 with no gaps. They start at 1 because SparseIntArray.get
   * returns 0 for an absent key, so 0 can stand for a layout this mapper does not know. Each
   * number must stay unique and match exactly one case of the switch in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCOURSEDETAIL = 1;

  private static final int LAYOUT_ACTIVITYCOURSEDETAILPACK = 2;

  private static final int LAYOUT_ACTIVITYGUIDANCESTUDY = 3;

  private static final int LAYOUT_ACTIVITYMYDOWNLOAD = 4;

  private static final int LAYOUT_ACTIVITYSEARCH = 5;

  private static final int LAYOUT_ACTIVITYSTUDYMORE = 6;

  private static final int LAYOUT_ACTIVITYTEACHERDETAIL = 7;

  private static final int LAYOUT_FRAGMENTSTUDY = 8;

  private static final int LAYOUT_ITEMACTIVITYSELECTDIALOG = 9;

  private static final int LAYOUT_ITEMCATALOGITEMPDF = 10;

  private static final int LAYOUT_ITEMCATALOGITEMVIDEO = 11;

  private static final int LAYOUT_ITEMCOURSEPAGE = 12;

  private static final int LAYOUT_ITEMDOWNLOADEDCOURSEDETAILPDF = 13;

  private static final int LAYOUT_ITEMDOWNLOADEDCOURSEDETAILVIDEO = 14;

  private static final int LAYOUT_ITEMMYDOWNLOADED = 15;

  private static final int LAYOUT_ITEMMYDOWNLOADING = 16;

  private static final int LAYOUT_ITEMSEARCHCOURSE = 17;

  private static final int LAYOUT_ITEMSTUDY = 18;

  private static final int LAYOUT_ITEMSTUDYMORE = 19;

  private static final int LAYOUT_ITEMTEACHER = 20;

  private static final int LAYOUT_ITEMTEACHERDETAIL = 21;

  private static final int LAYOUT_VIEWCOURSECATEGORY = 22;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above; the initial capacity of
   * 22 equals the number of entries put in the block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Adding a layout takes four edits: a new constant, an entry here, a switch case, and a tag
    // entry in InnerLayoutIdLookup. If any one is missing, that layout cannot be resolved on one
    // of the lookup paths.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_detail, LAYOUT_ACTIVITYCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_detail_pack, LAYOUT_ACTIVITYCOURSEDETAILPACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guidance_study, LAYOUT_ACTIVITYGUIDANCESTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_download, LAYOUT_ACTIVITYMYDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_more, LAYOUT_ACTIVITYSTUDYMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_detail, LAYOUT_ACTIVITYTEACHERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_study, LAYOUT_FRAGMENTSTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activity_select_dialog, LAYOUT_ITEMACTIVITYSELECTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_catalog_item_pdf, LAYOUT_ITEMCATALOGITEMPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_catalog_item_video, LAYOUT_ITEMCATALOGITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_page, LAYOUT_ITEMCOURSEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_downloaded_course_detail_pdf, LAYOUT_ITEMDOWNLOADEDCOURSEDETAILPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_downloaded_course_detail_video, LAYOUT_ITEMDOWNLOADEDCOURSEDETAILVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_downloaded, LAYOUT_ITEMMYDOWNLOADED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_downloading, LAYOUT_ITEMMYDOWNLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_course, LAYOUT_ITEMSEARCHCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_study, LAYOUT_ITEMSTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_study_more, LAYOUT_ITEMSTUDYMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_teacher, LAYOUT_ITEMTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_teacher_detail, LAYOUT_ITEMTEACHERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_course_category, LAYOUT_VIEWCOURSECATEGORY);
  }

  /**
   * Builds the binding for a single root view. For example, R.layout.item_study yields 18 and
   * selects the LAYOUT_ITEMSTUDY case, which succeeds only if the view's tag equals
   * "layout/item_study_0". A resource id from outside this table yields 0, skips the whole block
   * and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive value is the only sign of a known layout, because every local constant is at
    // least 1.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a known layout whose root has no tag fails here with
      // RuntimeException, before any tag comparison.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the constant string, so a tag that is not a String simply fails
      // the match and reaches the IllegalArgumentException, whose message includes the received
      // tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOURSEDETAIL: {
          if ("layout/activity_course_detail_0".equals(tag)) {
            return new ActivityCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSEDETAILPACK: {
          if ("layout/activity_course_detail_pack_0".equals(tag)) {
            return new ActivityCourseDetailPackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_detail_pack is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDANCESTUDY: {
          if ("layout/activity_guidance_study_0".equals(tag)) {
            return new ActivityGuidanceStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guidance_study is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYDOWNLOAD: {
          if ("layout/activity_my_download_0".equals(tag)) {
            return new ActivityMyDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDYMORE: {
          if ("layout/activity_study_more_0".equals(tag)) {
            return new ActivityStudyMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEACHERDETAIL: {
          if ("layout/activity_teacher_detail_0".equals(tag)) {
            return new ActivityTeacherDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teacher_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDY: {
          if ("layout/fragment_study_0".equals(tag)) {
            return new FragmentStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_study is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIVITYSELECTDIALOG: {
          if ("layout/item_activity_select_dialog_0".equals(tag)) {
            return new ItemActivitySelectDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_activity_select_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATALOGITEMPDF: {
          if ("layout/item_catalog_item_pdf_0".equals(tag)) {
            return new ItemCatalogItemPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_catalog_item_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATALOGITEMVIDEO: {
          if ("layout/item_catalog_item_video_0".equals(tag)) {
            return new ItemCatalogItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_catalog_item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEPAGE: {
          if ("layout/item_course_page_0".equals(tag)) {
            return new ItemCoursePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADEDCOURSEDETAILPDF: {
          if ("layout/item_downloaded_course_detail_pdf_0".equals(tag)) {
            return new ItemDownloadedCourseDetailPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_downloaded_course_detail_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADEDCOURSEDETAILVIDEO: {
          if ("layout/item_downloaded_course_detail_video_0".equals(tag)) {
            return new ItemDownloadedCourseDetailVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_downloaded_course_detail_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYDOWNLOADED: {
          if ("layout/item_my_downloaded_0".equals(tag)) {
            return new ItemMyDownloadedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_downloaded is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYDOWNLOADING: {
          if ("layout/item_my_downloading_0".equals(tag)) {
            return new ItemMyDownloadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_downloading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHCOURSE: {
          if ("layout/item_search_course_0".equals(tag)) {
            return new ItemSearchCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTUDY: {
          if ("layout/item_study_0".equals(tag)) {
            return new ItemStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_study is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTUDYMORE: {
          if ("layout/item_study_more_0".equals(tag)) {
            return new ItemStudyMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_study_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEACHER: {
          if ("layout/item_teacher_0".equals(tag)) {
            return new ItemTeacherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_teacher is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEACHERDETAIL: {
          if ("layout/item_teacher_detail_0".equals(tag)) {
            return new ItemTeacherDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_teacher_detail is invalid. Received: " + tag);
        }
        // Last case of the switch; a local number with no case would leave the switch and return
        // null, just like an unknown layout.
        case  LAYOUT_VIEWCOURSECATEGORY: {
          if ("layout/view_course_category_0".equals(tag)) {
            return new ViewCourseCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_course_category is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any resource id absent from INTERNAL_LAYOUT_ID_LOOKUP, including 0 itself.
    return null;
  }

  /**
   * Multi-view variant. A null or empty array returns null at once. Otherwise only the first
   * view's tag is checked, and every path that does not throw ends in null, since nothing here
   * constructs a binding from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method; a result of 0 skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read, so a known layout with a null first element throws
      // NullPointerException at this call.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id. A null tag and a tag missing from
   * the table both give 0, so callers cannot tell the two apart. For example,
   * "layout/item_teacher_0" gives R.layout.item_teacher, while "layout/item_teacher_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, since unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a binding id from InnerBrLookup, such as 15 to "model";
   * SparseArray.get yields null for any id outside 0 to 37.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists three further mappers: the androidx base-adapters mapper and the mappers of two other
   * packages. A new list and new mapper instances are created on every call, so nothing returned
   * is shared between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.melvario.libbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder, so its table is filled on the first access to sKeys, which happens in
   * convertBrIdToString, not when the outer class is initialized.
   */
  private static class InnerBrLookup {
    /**
     * Ids 0 to 37 are dense, and the capacity of 38 equals the number of entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(38);

    static {
      // Id 0 maps to "_all". Ids 1 to 19 and ids 20 to 37 are each sorted by name, with uppercase
      // letters ordered before lowercase, so the list is not sorted as a whole and a new name's
      // position does not follow from the ids alone.
      sKeys.put(0, "_all");
      sKeys.put(1, "act");
      sKeys.put(2, "courseName");
      sKeys.put(3, "downloadProgress");
      sKeys.put(4, "downloadSize");
      sKeys.put(5, "downloadSpeed");
      sKeys.put(6, "downloadingHintText");
      sKeys.put(7, "editing");
      sKeys.put(8, "effectTime");
      sKeys.put(9, "fmt");
      sKeys.put(10, "headerTitleText");
      sKeys.put(11, "isDownloadMode");
      sKeys.put(12, "isDownloadedEdit");
      sKeys.put(13, "isDownloadingPage");
      sKeys.put(14, "isSearchSuccess");
      sKeys.put(15, "model");
      sKeys.put(16, "playing");
      sKeys.put(17, "selectMode");
      sKeys.put(18, "selected");
      sKeys.put(19, "view");
      sKeys.put(20, "activity");
      sKeys.put(21, "category");
      sKeys.put(22, "content");
      sKeys.put(23, "detailInfo");
      sKeys.put(24, "downloadModel");
      sKeys.put(25, "downloading");
      sKeys.put(26, "extraText");
      sKeys.put(27, "fragment");
      sKeys.put(28, "progress");
      sKeys.put(29, "searchCourseModel");
      sKeys.put(30, "showHistory");
      sKeys.put(31, "sizeText");
      sKeys.put(32, "statusText");
      sKeys.put(33, "study");
      sKeys.put(34, "studyModel");
      sKeys.put(35, "summary");
      sKeys.put(36, "teacher");
      sKeys.put(37, "title");
    }
  }

  /**
   * Nested holder for the tag-to-layout table, filled on first use by getLayoutId. Its keys are
   * the same tag strings that getDataBinder compares, and its values are the same resource ids as
   * in INTERNAL_LAYOUT_ID_LOOKUP, so all three must be edited together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 22 tags put in the block below, one per layout constant.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Each key starts with "layout/" and must match, character for character, the string
      // compared in the corresponding switch case. A key that differs by one character would
      // resolve here but fail with IllegalArgumentException there, or the reverse.
      sKeys.put("layout/activity_course_detail_0", R.layout.activity_course_detail);
      sKeys.put("layout/activity_course_detail_pack_0", R.layout.activity_course_detail_pack);
      sKeys.put("layout/activity_guidance_study_0", R.layout.activity_guidance_study);
      sKeys.put("layout/activity_my_download_0", R.layout.activity_my_download);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_study_more_0", R.layout.activity_study_more);
      sKeys.put("layout/activity_teacher_detail_0", R.layout.activity_teacher_detail);
      sKeys.put("layout/fragment_study_0", R.layout.fragment_study);
      sKeys.put("layout/item_activity_select_dialog_0", R.layout.item_activity_select_dialog);
      sKeys.put("layout/item_catalog_item_pdf_0", R.layout.item_catalog_item_pdf);
      sKeys.put("layout/item_catalog_item_video_0", R.layout.item_catalog_item_video);
      sKeys.put("layout/item_course_page_0", R.layout.item_course_page);
      sKeys.put("layout/item_downloaded_course_detail_pdf_0", R.layout.item_downloaded_course_detail_pdf);
      sKeys.put("layout/item_downloaded_course_detail_video_0", R.layout.item_downloaded_course_detail_video);
      sKeys.put("layout/item_my_downloaded_0", R.layout.item_my_downloaded);
      sKeys.put("layout/item_my_downloading_0", R.layout.item_my_downloading);
      sKeys.put("layout/item_search_course_0", R.layout.item_search_course);
      sKeys.put("layout/item_study_0", R.layout.item_study);
      sKeys.put("layout/item_study_more_0", R.layout.item_study_more);
      sKeys.put("layout/item_teacher_0", R.layout.item_teacher);
      sKeys.put("layout/item_teacher_detail_0", R.layout.item_teacher_detail);
      sKeys.put("layout/view_course_category_0", R.layout.view_course_category);
    }
  }
}
