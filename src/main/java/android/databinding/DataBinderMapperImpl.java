package android.databinding;

/**
 * App-level mapper that DataBindingUtil instantiates by this name; it merges the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.melsatra.mynetvue4.DataBinderMapperImpl());
    }
}
