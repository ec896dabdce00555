package androidx.databinding;

/**
 * The app's mapper: the app module's own mapper, which brings in every module's mapper through
 * its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new com.melvario.postgraduate.DataBinderMapperImpl());
  }
}
