// Stand-in for DataFixerUpper's Codec: decoding from JSON only.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
    /**
     * Gives the value itself, not a DataResult.
     */
    A decode(JsonElement json);
}
