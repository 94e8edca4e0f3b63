// Stand-in for Forge's ForgeConfigSpec over a night-config file: defaults, comments, range and list checks.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public boolean isLoaded() { return config != null; }

    // Takes a loaded file: a missing or invalid value goes back to its default, list entries that fail
    // their check are dropped, comments are set. True when a value changed, so the file needs writing.
    public boolean setConfig(CommentedConfig config) {
        // Forge's setConfig returns nothing and saves a corrected file itself; here the caller
        // gets a flag and must write the file.
        boolean changed = false;
        for (ConfigValue<?> value : values) {
            Object raw = config.get(value.path);
            Object fixed = value.correct(raw);
            if (!Objects.equals(raw, fixed)) {
                config.set(value.path, fixed);
                changed = true;
            }
            if (value.comment != null) config.setComment(value.path, value.comment);
        }
        this.config = config;
        return changed;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = " " + String.join("\n ", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value, String name, Object defaultValue, Predicate<Object> check) {
            value.path = new ArrayList<>(path);
            value.path.add(name);
            value.defaultValue = defaultValue;
            value.check = check;
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(), name, defaultValue, Boolean.class::isInstance); }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, defaultValue, v -> (v instanceof Integer || v instanceof Long) && ((Number) v).longValue() >= min && ((Number) v).longValue() <= max);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(), name, defaultValue, v -> v instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue, Predicate<Object> elementCheck) {
            ConfigValue<List<? extends T>> value = add(new ConfigValue<>(), name, defaultValue, List.class::isInstance);
            value.elementCheck = elementCheck;
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(values);
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        ForgeConfigSpec spec;
        List<String> path;
        Object defaultValue;
        Predicate<Object> check;
        Predicate<Object> elementCheck;
        String comment;

        Object correct(Object raw) {
            if (!check.test(raw)) return defaultValue;
            return elementCheck == null ? raw : ((List<?>) raw).stream().filter(elementCheck).toList();
        }

        Object raw() {
            if (spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded");
            // Read from the config on every call, whereas Forge's ConfigValue caches the value
            // until the config reloads.
            return spec.config.get(path);
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() { return (T) raw(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class IntValue extends ConfigValue<Integer> {
        @Override
        public Integer get() { return ((Number) raw()).intValue(); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        @Override
        public Double get() { return ((Number) raw()).doubleValue(); }
    }
}
