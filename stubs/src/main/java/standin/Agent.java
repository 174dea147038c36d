// Part of the loader stand-in: the Java agent (Premain-Class) that applies the mod's mixins, through the Mixin
// library, to classes as they load. A class Mixin fails on does not load at all: it never runs unmixed.
package standin;

import java.io.IOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.jar.JarFile;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent {
    private static Instrumentation instrumentation;
    private static volatile IMixinTransformer transformer;

    private Agent() {
    }

    public static void premain(String arguments, Instrumentation instrumentation) {
        Agent.instrumentation = instrumentation;
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                IMixinTransformer active = transformer;
                if (active == null || name == null || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/asm/")) {
                    return null;
                }
                try {
                    return active.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable e) {
                    System.err.println("Mixin could not transform " + name);
                    e.printStackTrace();
                    return new byte[] {0};
                }
            }
        });
    }

    /** Puts the mod jar on the class path, as the loader does with the jars in mods/. */
    static void addMod(Path jar) throws IOException {
        instrumentation.appendToSystemClassLoaderSearch(new JarFile(jar.toFile()));
    }

    /** Starts Mixin on the client side with the mod's mixin configs. */
    static void applyMixins(List<String> configs) {
        if (instrumentation == null) throw new IllegalStateException("Run with -javaagent: pointing at the stubs jar");
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        configs.forEach(Mixins::addConfiguration);
        transformer = LoaderService.enterDefaultPhase();
    }
}
