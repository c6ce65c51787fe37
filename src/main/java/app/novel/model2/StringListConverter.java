/*
 * Lets greenDAO store a List<String> property as JSON text through CommonUtils and parse it back
 * into a list.
 */
package app.novel.model2;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

import app.util.CommonUtils;

public class StringListConverter implements PropertyConverter<List<String>, String> {

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return CommonUtils.toJsonSafe(entityProperty);
    }

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // The anonymous TypeToken subclass keeps the List<String> element type, which a plain
        // class literal would lose to erasure.
        return CommonUtils.fromJson(databaseValue, new TypeToken<List<String>>() {
        }.getType());
    }
}
