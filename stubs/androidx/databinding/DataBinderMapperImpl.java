// Stand-in for the class the data-binding compiler generates (not run here): registers the app's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mimetec.ssc.DataBinderMapperImpl());
    }
}
