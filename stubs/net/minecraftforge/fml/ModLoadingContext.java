// Stand-in for Forge's ModLoadingContext (not Forge's code): what the mod being loaded registers.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static ModLoadingContext current;

    private final String modId;
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    ModLoadingContext(String modId) {
        this.modId = modId;
    }

    /** The context of the mod being (or last) loaded; ModLoader sets it. */
    public static ModLoadingContext get() {
        return current;
    }

    static void set(ModLoadingContext context) {
        current = context;
    }

    /** Binds config/MODID-TYPE.toml to the spec, loads it and writes it. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        spec.bind(Path.of("config", modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        extensionPoints.put(point, extension);
    }

    /** Host: the extension the mod registered for the point, or null. */
    public <T> T getExtension(Class<T> point) {
        Supplier<?> extension = extensionPoints.get(point);
        return extension == null ? null : point.cast(extension.get());
    }
}
