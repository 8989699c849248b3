/*
 * Supplies Gson adapters for classes whose raw type carries @JsonAdapter, following Gson's own
 * rules for that annotation. When create finds the annotation, createAdapter builds the named
 * class through the ConstructorConstructor and turns it into a TypeAdapter.
 */
package com.easy.app;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class CornerSizeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;

    public CornerSizeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    TypeAdapter<?> createAdapter(ConstructorConstructor constructorConstructor, Gson gson, TypeToken<?> type, JsonAdapter annotation) {
        Object instance = constructorConstructor.get(TypeToken.get(annotation.value())).construct();
        TypeAdapter typeAdapter;
        // A TypeAdapter is used as is; a factory is asked for an adapter for this type and may
        // return null.
        if (instance instanceof TypeAdapter) {
            typeAdapter = (TypeAdapter)instance;
        } else if (instance instanceof TypeAdapterFactory) {
            TypeAdapterFactory factory = (TypeAdapterFactory)instance;
            typeAdapter = factory.create(gson, type);
        } else {
            // Serializer and deserializer instances are wrapped in a tree adapter that handles
            // whichever side is present. A class implementing both fills both sides, and anything
            // else is rejected.
            boolean isSerializer = instance instanceof JsonSerializer;
            if (!isSerializer && !(instance instanceof JsonDeserializer)) {
                throw new IllegalArgumentException("Invalid attempt to bind an instance of " + instance.getClass().getName() + " as a @JsonAdapter for " + type.toString() + ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
            }

            JsonSerializer serializer = isSerializer ? (JsonSerializer)instance : null;
            JsonDeserializer deserializer = instance instanceof JsonDeserializer ? (JsonDeserializer)instance : null;
            typeAdapter = new TreeTypeAdapter(serializer, deserializer, gson, type, null);
        }

        // nullSafe wraps the adapter so that JSON null reads and writes as Java null without
        // reaching it. The null check covers a factory that returns nothing.
        if (typeAdapter != null && annotation.nullSafe()) {
            typeAdapter = typeAdapter.nullSafe();
        }

        return typeAdapter;
    }

    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        JsonAdapter annotation = (JsonAdapter)type.getRawType().getAnnotation(JsonAdapter.class);
        return annotation == null ? null : (TypeAdapter)this.createAdapter(this.constructorConstructor, gson, type, annotation);
    }
}
