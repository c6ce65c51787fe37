/*
 * Base for objects that convert to and from an org.json JSONObject: subclasses supply toJson and
 * fromJson, and the shared helpers build instances by reflection, flatten to a string map, or
 * print as JSON text.
 */
package app.json

import org.json.JSONObject
import java.lang.reflect.InvocationTargetException

abstract class JsonModel {
    companion object {

        /** Creates an instance of [clazz] through its no-arg constructor and fills it from [obj]; null when [obj] is null. */
        @Suppress("UNCHECKED_CAST")
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun <T : JsonModel> create(obj: JSONObject?, clazz: Class<T>): T? {
            var entityObj: JsonModel? = null
            if (obj != null) {
                // Needs a public no-argument constructor on clazz; reflection failures propagate
                // to the caller as the declared exceptions.
                entityObj = clazz.getConstructor().newInstance()
                entityObj.fromJson(obj)
            }
            return entityObj as T?
        }
    }

    abstract fun toJson(): JSONObject
    abstract fun fromJson(json: JSONObject?)

    fun toMap(): MutableMap<String, String?> {
        val map = HashMap<String, String?>()
        val obj = toJson()
        val it = obj.keys()
        while (it.hasNext()) {
            val key = it.next()
            // Each value is read through optString, so numbers, booleans and nested objects are
            // stored as text.
            map[key] = obj.optString(key, null)
        }
        return map
    }

    override fun toString(): String {
        // toJson is called fresh each time, so the text reflects the current field values.
        val src = toJson()
        return src.toString()
    }
}
