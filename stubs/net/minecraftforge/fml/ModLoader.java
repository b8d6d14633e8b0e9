// Stand-in for Forge's mod loading (not Forge's code): constructs the @Mod class and registers its client event subscribers.
package net.minecraftforge.fml;

import java.util.Arrays;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

public class ModLoader {
    /**
     * Host: loads a mod into a new game. The bus starts empty; each class marked @Mod is constructed with
     * its context current, and each marked @Mod.EventBusSubscriber for the client is registered on the bus.
     */
    public static void load(Class<?>... modClasses) throws ReflectiveOperationException {
        MinecraftForge.EVENT_BUS.clear();
        for (Class<?> modClass : modClasses) {
            Mod mod = modClass.getAnnotation(Mod.class);
            if (mod == null) continue;
            ModLoadingContext.set(new ModLoadingContext(mod.value()));
            modClass.getDeclaredConstructor().newInstance();
        }
        for (Class<?> modClass : modClasses) {
            Mod.EventBusSubscriber subscriber = modClass.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                MinecraftForge.EVENT_BUS.register(modClass);
            }
        }
    }
}
