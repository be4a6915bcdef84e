package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up. It merges the app module's mapper, which in turn collects
 * the common module's and the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new net.brironor.bao.DataBinderMapperImpl());
  }
}
