// Stand-in for Forge's ForgeConfigSpec (not Forge's code): typed values kept in a TOML file through NightConfig.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Host: binds the file, loads it (a missing, mistyped or out-of-range value gets its default) and writes it. */
    public void bind(Path path) {
        try {
            Files.createDirectories(path.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        file = CommentedFileConfig.builder(path, TomlFormat.instance()).preserveInsertionOrder().sync().build();
        file.load();
        for (ConfigValue<?> value : values) value.load(file.get(value.path));
        save();
    }

    /** Writes every value to the bound file. */
    public void save() {
        // An unbound spec saves nothing in this stub, whereas Forge's save throws when no config
        // object is attached.
        if (file == null) return;
        for (ConfigValue<?> value : values) {
            file.set(value.path, value.get());
            file.setComment(value.path, value.comment);
        }
        file.save();
    }

    public static class Builder {
        private final List<String> prefix = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            prefix.add(name);
            return this;
        }

        public Builder pop() {
            prefix.remove(prefix.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), comment, defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), comment, defaultValue,
                    o -> (o instanceof Integer || o instanceof Long) && ((Number) o).longValue() >= min
                            && ((Number) o).longValue() <= max ? ((Number) o).intValue() : null));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), comment, defaultValue,
                    o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max
                            ? n.doubleValue() : null));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(prefix);
            path.add(name);
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        /** The file's value as T, or null when it is missing, mistyped or out of range. */
        private final Function<Object, T> check;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue, Function<Object, T> check) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.check = check;
            this.value = defaultValue;
        }

        private void load(Object fromFile) {
            T checked = check.apply(fromFile);
            value = checked == null ? defaultValue : checked;
        }

        /**
         * Before bind, this stub returns the default, whereas Forge's get throws
         * IllegalStateException until the config is loaded.
         */
        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, int defaultValue, Function<Object, Integer> check) {
            super(path, comment, defaultValue, check);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String comment, double defaultValue, Function<Object, Double> check) {
            super(path, comment, defaultValue, check);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue, o -> o instanceof Boolean b ? b : null);
        }
    }
}
