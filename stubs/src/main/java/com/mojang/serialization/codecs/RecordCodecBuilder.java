// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec built from its fields' decoders.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<JsonObject, F> decoder;

    public RecordCodecBuilder(Function<JsonObject, F> decoder) { this.decoder = decoder; }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        // Non-object JSON throws here, while DataFixerUpper's codecs report an error result
        // instead.
        return json -> record.decoder.apply(json.getAsJsonObject());
    }

    public static final class Instance<O> {
    }
}
