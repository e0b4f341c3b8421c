package androidx.databinding;

/**
 * The mapper that DataBindingUtil looks up by name, as the databinding compiler would generate it:
 * it merges the app's mapper (and through it the mappers of the libraries it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.briverex.itime.DataBinderMapperImpl());
  }
}
