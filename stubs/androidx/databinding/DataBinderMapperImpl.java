// Stand-in for the class the data-binding compiler generates (not run here): registers the app's mapper (by name, so the build holds without it).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.mimetec.ssc.DataBinderMapperImpl");
    }
}
