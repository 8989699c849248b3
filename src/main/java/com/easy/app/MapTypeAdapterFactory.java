/*
 * Gson TypeAdapterFactory that serializes and deserializes Map types and accepts two JSON shapes:
 * an object of name/value pairs, or an array of [key, value] arrays. create resolves the key and
 * value types, picks an adapter for each, and wraps both in RuntimeTypeWrapperAdapter inside a
 * MapAdapter. When writing, complexMapKeySerialization decides whether keys are stringified
 * directly or first turned into JSON trees. In the second case, any key that becomes an array or
 * object switches the whole map to the array-of-pairs form.
 */
package com.easy.app;

import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MapTypeAdapterFactory implements com.google.gson.TypeAdapterFactory {
    private final com.google.gson.internal.ConstructorConstructor constructorConstructor;

    /**
     * When false, keys are written with String.valueOf, so a complex key becomes its toString text
     * and a null key becomes the name "null".
     */
    final boolean complexMapKeySerialization;

    public MapTypeAdapterFactory(com.google.gson.internal.ConstructorConstructor constructorConstructor,
                                 boolean complexMapKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeySerialization = complexMapKeySerialization;
    }

    /**
     * Keys of type Boolean or boolean use CommonTypeAdapters.BOOLEAN_AS_STRING; every other key
     * type uses the adapter Gson returns for it.
     */
    private com.google.gson.TypeAdapter<?> getKeyAdapter(com.google.gson.Gson context, Type keyType) {
        return (keyType == boolean.class || keyType == Boolean.class)
                ? CommonTypeAdapters.BOOLEAN_AS_STRING
                : context.getAdapter(TypeToken.get(keyType));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> com.google.gson.TypeAdapter<T> create(com.google.gson.Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();

        // Returning null tells Gson that this factory does not handle the type, so Gson tries
        // other factories.
        if (!Map.class.isAssignableFrom(typeToken.getRawType())) return null;

        // Index 0 holds the key type and index 1 the value type; a raw Map yields Object for both.
        Type[] types = $Gson$Types.getMapKeyAndValueTypes(type, $Gson$Types.getRawType(type));
        com.google.gson.TypeAdapter<?> keyAdapter = getKeyAdapter(gson, types[0]);
        com.google.gson.TypeAdapter<?> valueAdapter = gson.getAdapter(TypeToken.get(types[1]));
        com.google.gson.internal.ObjectConstructor<?> constructor = constructorConstructor.get(typeToken);

        com.google.gson.TypeAdapter<?> result = new MapAdapter(gson, types[0], keyAdapter, types[1], valueAdapter, constructor);

        return (com.google.gson.TypeAdapter<T>) result;
    }

    private final class MapAdapter<K, V> extends com.google.gson.TypeAdapter<Map<K, V>> {
        private final com.google.gson.TypeAdapter<K> keyAdapter;
        private final com.google.gson.TypeAdapter<V> valueAdapter;
        private final com.google.gson.internal.ObjectConstructor<? extends Map<K, V>> constructor;

        public MapAdapter(com.google.gson.Gson context, Type keyType, com.google.gson.TypeAdapter<K> keyAdapter,
                          Type valueType, com.google.gson.TypeAdapter<V> valueAdapter,
                          com.google.gson.internal.ObjectConstructor<? extends Map<K, V>> constructor) {
            this.keyAdapter =
                    new RuntimeTypeWrapperAdapter<>(context, keyAdapter, keyType);
            this.valueAdapter =
                    new RuntimeTypeWrapperAdapter<>(context, valueAdapter, valueType);
            this.constructor = constructor;
        }

        /**
         * Converts a primitive or null key tree to a property name: numbers via String.valueOf,
         * booleans as true/false, strings unchanged, and JSON null as "null". Arrays and objects
         * never reach this method, because they set hasComplexKeys and take the array path.
         */
        private String keyToString(com.google.gson.JsonElement keyElement) {
            if (keyElement.isJsonPrimitive()) {
                com.google.gson.JsonPrimitive primitive = keyElement.getAsJsonPrimitive();
                if (primitive.isNumber()) {
                    return String.valueOf(primitive.getAsNumber());
                } else if (primitive.isBoolean()) {
                    return Boolean.toString(primitive.getAsBoolean());
                } else if (primitive.isString()) {
                    return primitive.getAsString();
                } else {
                    throw new AssertionError();
                }
            } else if (keyElement.isJsonNull()) {
                return "null";
            } else {
                throw new AssertionError();
            }
        }

        @Override
        public Map<K, V> read(JsonReader reader) throws IOException {
            JsonToken peek = reader.peek();
            if (peek == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            // The map is built only after the null check, so JSON null yields null rather than an
            // empty map.
            Map<K, V> map = constructor.construct();

            // In the array form, each entry is a two-element array, for example [[1,"a"],[2,"b"]].
            if (peek == JsonToken.BEGIN_ARRAY) {
                reader.beginArray();
                while (reader.hasNext()) {
                    reader.beginArray();
                    K key = keyAdapter.read(reader);
                    V value = valueAdapter.read(reader);
                    // A non-null previous value means the key was already present, and that input
                    // is rejected.
                    V replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                    reader.endArray();
                }
                reader.endArray();
            } else {
                reader.beginObject();
                while (reader.hasNext()) {
                    // Turns the pending property name into a value so the key adapter can read it;
                    // for example, the name "2" can be read by an Integer adapter.
                    com.google.gson.internal.JsonReaderInternalAccess.INSTANCE.promoteNameToValue(reader);
                    K key = keyAdapter.read(reader);
                    V value = valueAdapter.read(reader);
                    V replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                }
                reader.endObject();
            }
            return map;
        }

        @Override
        public void write(JsonWriter writer, Map<K, V> map) throws IOException {
            if (map == null) {
                writer.nullValue();
                return;
            }

            if (!complexMapKeySerialization) {
                writer.beginObject();
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    writer.name(String.valueOf(entry.getKey()));
                    valueAdapter.write(writer, entry.getValue());
                }
                writer.endObject();
                return;
            }

            // All keys are converted first and kept with their values in parallel lists, because
            // the output shape is known only after every key has been seen.
            boolean hasComplexKeys = false;
            List<com.google.gson.JsonElement> keys = new ArrayList<>(map.size());

            List<V> values = new ArrayList<>(map.size());
            for (Map.Entry<K, V> entry : map.entrySet()) {
                com.google.gson.JsonElement keyElement = keyAdapter.toJsonTree(entry.getKey());
                keys.add(keyElement);
                values.add(entry.getValue());
                hasComplexKeys |= keyElement.isJsonArray() || keyElement.isJsonObject();
            }

            // Example: a key that serializes to [1,2] with value "a" produces [[[1,2],"a"]]; if
            // every key is primitive, such as 1 mapped to "a", the output is {"1":"a"}.
            if (hasComplexKeys) {
                writer.beginArray();
                for (int i = 0, size = keys.size(); i < size; i++) {
                    writer.beginArray();
                    com.google.gson.internal.Streams.write(keys.get(i), writer);
                    valueAdapter.write(writer, values.get(i));
                    writer.endArray();
                }
                writer.endArray();
            } else {
                writer.beginObject();
                for (int i = 0, size = keys.size(); i < size; i++) {
                    com.google.gson.JsonElement keyElement = keys.get(i);
                    writer.name(keyToString(keyElement));
                    valueAdapter.write(writer, values.get(i));
                }
                writer.endObject();
            }
        }
    }
}
