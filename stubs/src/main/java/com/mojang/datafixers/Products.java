// Stand-in for DataFixerUpper's Products: a one-field group applied to the record's constructor.
package com.mojang.datafixers;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public final class Products {
    private Products() {}

    public static final class P1<O, T1> {
        private final Function<JsonObject, T1> field;

        public P1(Function<JsonObject, T1> field) { this.field = field; }

        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function<T1, O> constructor) {
            // Only a JsonObject can be decoded here, while DataFixerUpper's record fields work
            // with any data format.
            return new RecordCodecBuilder<>(json -> constructor.apply(field.apply(json)));
        }
    }
}
