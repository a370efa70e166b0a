package androidx.databinding;

/**
 * Written in place of the data binding compiler's output: DataBindingUtil looks bindings up
 * through this mapper, which hands on to the app's own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ysm.piano.mobile.DataBinderMapperImpl());
    }
}
