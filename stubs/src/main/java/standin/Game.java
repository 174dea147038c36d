// The stand-in game: plays the host's part for the mod (Minecraft with Cobblemon, on Fabric Loader or NeoForge) and
// no more. It loads the mod as the loader would, then reads one command a line, each a player's action, and prints
// what the game shows. Run it with this jar as Java agent, so that the mod's mixins apply:
//   java -javaagent:stubs.jar -jar stubs.jar <fabric|neoforge> <mod jar> < commands.txt
package standin;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.pokedex.PokedexManager;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.platform.events.PlatformEvents;
import com.cobblemon.mod.common.pokedex.scanner.PokedexEntityData;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class Game {
    private static final StringBuilder OUTPUT = new StringBuilder();
    /** The mods a player of this mod has installed beside it, which the stand-ins play. */
    private static final List<String> HOST_MODS = List.of("minecraft", "fabricloader", "fabric-api", "cobblemon", "architectury", "cloth-config", "modmenu");
    private static final int WIDTH = 854;
    private static final int HEIGHT = 480;

    private final boolean fabric;
    private ModMenuApi modMenu;
    private ModContainer container;
    private MinecraftServer server;
    private class_1937 level;
    private final Map<String, class_3222> players = new HashMap<>();
    private final List<String> biomes = new ArrayList<>();
    private class_3222 player;

    private Game(boolean fabric) {
        this.fabric = fabric;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1 || !List.of("fabric", "neoforge").contains(args[0])) {
            System.err.println("usage: java -javaagent:stubs.jar -jar stubs.jar <fabric|neoforge> [mod jar] < commands");
            System.exit(2);
        }
        if (args.length > 1) Agent.addMod(Path.of(args[1]));
        Game game = start(args[0]);
        System.out.print(flush());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                System.out.print(game.run(line));
            } catch (RuntimeException | LinkageError e) {
                System.out.print(flush());
                System.out.println("error: " + e);
            }
            if (line.equals("quit")) break;
        }
        System.exit(0);
    }

    /** Loads the mod as Fabric Loader ("fabric") or NeoForge ("neoforge") would. */
    public static Game start(String loader) throws IOException, ReflectiveOperationException, URISyntaxException {
        Game game = new Game(loader.equals("fabric"));
        Network.loader = loader;
        if (game.fabric) game.loadFabric();
        else game.loadNeoForge();
        return game;
    }

    static void say(String line) {
        synchronized (OUTPUT) {
            OUTPUT.append(line).append('\n');
        }
    }

    private static String flush() {
        synchronized (OUTPUT) {
            String text = OUTPUT.toString();
            OUTPUT.setLength(0);
            return text;
        }
    }

    private void loadFabric() throws IOException, ReflectiveOperationException {
        JsonObject metadata = JsonParser.parseString(resource("fabric.mod.json")).getAsJsonObject();
        HOST_MODS.forEach(FabricLoader.getInstance()::addMod);
        FabricLoader.getInstance().addMod(metadata.get("id").getAsString());
        List<String> mixinConfigs = new ArrayList<>();
        metadata.getAsJsonArray("mixins").forEach(config -> mixinConfigs.add(config.getAsString()));
        Agent.applyMixins(mixinConfigs);
        JsonObject entrypoints = metadata.getAsJsonObject("entrypoints");
        for (Object main : entrypoints(entrypoints, "main")) ((ModInitializer) main).onInitialize();
        for (Object client : entrypoints(entrypoints, "client")) ((ClientModInitializer) client).onInitializeClient();
        modMenu = (ModMenuApi) entrypoints(entrypoints, "modmenu").stream().findFirst().orElse(null);
        say("Fabric loaded " + metadata.get("id").getAsString() + " with mixins " + mixinConfigs);
    }

    private static List<Object> entrypoints(JsonObject entrypoints, String name) throws ReflectiveOperationException {
        List<Object> instances = new ArrayList<>();
        if (entrypoints.has(name)) {
            for (JsonElement className : entrypoints.getAsJsonArray(name)) {
                // Each entry is taken as a plain class name and built with its no-argument
                // constructor. Fabric Loader also accepts entries written as objects that name a
                // language adapter, and Class::member references. Neither form works here.
                instances.add(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return instances;
    }

    private void loadNeoForge() throws IOException, ReflectiveOperationException, URISyntaxException {
        String metadata = resource("META-INF/neoforge.mods.toml");
        String modId = matches(metadata, "modId\\s*=\\s*\"([^\"]+)\"").get(0);
        List<String> mixinConfigs = matches(metadata, "config\\s*=\\s*\"([^\"]+)\"");
        Agent.applyMixins(mixinConfigs);
        container = new ModContainer(modId);
        IEventBus modBus = BusBuilder.builder().build();
        List<Class<?>> modClasses = new ArrayList<>();
        for (String className : classesMarkedMod()) {
            Class<?> type = Class.forName(className);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) modClasses.add(type);
        }
        // The common entry class first, then the client one.
        modClasses.sort(Comparator.comparingInt(type -> type.getAnnotation(Mod.class).dist().length));
        for (Class<?> type : modClasses) {
            var constructor = type.getConstructors()[0];
            Object[] arguments = Stream.of(constructor.getParameterTypes()).map(parameter -> parameter == IEventBus.class ? modBus
                    : parameter == ModContainer.class ? container : parameter == Dist.class ? Dist.CLIENT : null).toArray();
            constructor.newInstance(arguments);
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        say("NeoForge loaded " + modId + " (" + modClasses.stream().map(Class::getSimpleName).toList() + ") with mixins " + mixinConfigs);
    }

    /** The classes beside the mod's metadata whose bytes name @Mod. */
    private static List<String> classesMarkedMod() throws IOException, URISyntaxException {
        URL metadata = ClassLoader.getSystemResource("META-INF/neoforge.mods.toml");
        Map<String, byte[]> classes = new HashMap<>();
        if (metadata.getProtocol().equals("jar")) {
            JarFile jar = ((JarURLConnection) metadata.openConnection()).getJarFile();
            for (var entry : jar.stream().filter(entry -> entry.getName().endsWith(".class")).toList()) {
                try (InputStream in = jar.getInputStream(entry)) {
                    classes.put(entry.getName(), in.readAllBytes());
                }
            }
        } else {
            Path root = Path.of(metadata.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                    classes.put(root.relativize(file).toString(), Files.readAllBytes(file));
                }
            }
        }
        return classes.entrySet().stream()
                .filter(entry -> new String(entry.getValue(), StandardCharsets.ISO_8859_1).contains("Lnet/neoforged/fml/common/Mod;"))
                .map(entry -> entry.getKey().replace('\\', '/').replace('/', '.').replaceAll("\\.class$", "")).sorted().toList();
    }

    private static List<String> matches(String text, String regex) {
        List<String> found = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) found.add(matcher.group(1));
        return found;
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(name)) {
            if (in == null) throw new IOException("The mod has no " + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs one command and gives what the game printed. */
    public String run(String command) {
        String[] words = command.strip().split("\\s+");
        switch (words[0]) {
            case "world" -> world(Path.of(words[1]));
            case "join" -> join(words[1]);
            case "catch" -> capture(words[1], words[2], Gender.valueOf(words[3].toUpperCase(Locale.ROOT)), words[4].equals("shiny"), words[5]);
            case "scan" -> scan(words[1], words[2], words.length > 3 && words[3].equals("disguised"));
            case "dex" -> dex();
            case "pokedex" -> pokedex(words[1], words[2]);
            case "config" -> config(words.length > 1 ? command.strip().substring(7).strip() : null);
            case "quit" -> stopServer();
            default -> say("Unknown command: " + words[0]);
        }
        return flush();
    }

    private void world(Path folder) {
        stopServer();
        MinecraftServer started = new MinecraftServer(folder);
        server = started;
        level = new class_1937();
        players.clear();
        player = null;
        Network.clientPlayer = null;
        Cobblemon.implementation = () -> started;
        PlatformEvents.SERVER_STARTING.emit(new PlatformEvents.ServerStarting(started));
        say("Server started on world " + folder);
    }

    /** A stopping server tells the mods, which finish their pending work before it returns. */
    private void stopServer() {
        if (server == null) return;
        PlatformEvents.SERVER_STOPPED.emit(new PlatformEvents.ServerStopped(server));
        server = null;
        say("Server stopped");
    }

    private void join(String name) {
        if (server == null) throw new IllegalStateException("No world is running: use 'world <folder>' first");
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        // A name that joins again gets back the same player object, with whatever state it held.
        // The game makes a new server player on every login.
        player = players.computeIfAbsent(name, key -> new class_3222(profile, level));
        server.method_3793().add(profile);
        Network.clientPlayer = player;
        CobblemonClient.INSTANCE.setClientPokedexData(pokedex(player));
        say(name + " joined; this client now plays " + name);
        PlatformEvents.CLIENT_PLAYER_LOGIN.emit(new PlatformEvents.PlayerLogin(player));
        PlatformEvents.SERVER_PLAYER_LOGIN.emit(new PlatformEvents.PlayerLogin(player));
    }

    private class_3222 player() {
        if (player == null) throw new IllegalStateException("No player has joined: use 'join <name>' first");
        return player;
    }

    private static PokedexManager pokedex(class_3222 player) {
        return Cobblemon.INSTANCE.getPlayerDataManager().getPokedexData(player);
    }

    private static class_2960 speciesId(String species) {
        return species.contains(":") ? class_2960.method_60654(species) : class_2960.method_60655("cobblemon", species);
    }

    private static Pokemon pokemon(String species, String form) {
        class_2960 id = speciesId(species);
        Pokemon pokemon = new Pokemon();
        var formData = PokemonSpecies.form(id, form);
        pokemon.setSpecies(PokemonSpecies.getByIdentifier(id));
        pokemon.setForm(formData);
        return pokemon;
    }

    private void capture(String species, String form, Gender gender, boolean shiny, String biome) {
        class_3222 catcher = player();
        Pokemon pokemon = pokemon(species, form);
        pokemon.setGender(gender);
        pokemon.setShiny(shiny);
        if (!biomes.contains(biome)) biomes.add(biome);
        class_2338 position = new class_2338(16 * biomes.indexOf(biome), 64, 0);
        level.setBiome(position, new class_6880<>(biome.equals("-") ? Optional.empty() : Optional.of(new class_5321<>(class_2960.method_60654(biome)))));
        catcher.moveTo(position);
        pokedex(catcher).obtain(pokemon);
        say(catcher.profile().getName() + " caught " + pokemon.getSpecies().resourceIdentifier + " (" + pokemon.getForm().getName() + ", "
                + gender.name().toLowerCase(Locale.ROOT) + ", " + (shiny ? "shiny" : "normal") + ") in " + (biome.equals("-") ? "a biome with no key" : biome));
        CobblemonEvents.POKEMON_CAPTURED.emit(new CobblemonEvents.PokemonCaptured(catcher, pokemon));
    }

    private void scan(String species, String form, boolean disguised) {
        class_3222 scanner = player();
        Pokemon pokemon = pokemon(species, form);
        pokedex(scanner).encounter(pokemon.getSpecies().resourceIdentifier);
        say(scanner.profile().getName() + " scanned " + pokemon.getSpecies().resourceIdentifier + " (" + pokemon.getForm().getName() + ")"
                + (disguised ? ", disguised" : ""));
        CobblemonEvents.POKEMON_SCANNED.emit(new CobblemonEvents.PokemonScanned(scanner, new PokedexEntityData(pokemon, disguised ? "disguise" : null)));
    }

    private void dex() {
        PokedexManager pokedex = pokedex(player());
        say(player.profile().getName() + "'s Pokédex:");
        pokedex.knowledge().forEach((species, progress) -> say("  " + species + ": " + progress));
        pokedex.obtained().forEach(obtained -> say("  obtained " + obtained));
    }

    private void pokedex(String species, String form) {
        player();
        PokedexScreen.open(speciesId(species), form);
    }

    static void print(class_437 screen, int mouseX, int mouseY) {
        class_332 context = new class_332();
        // The partial tick is always 0 here, whereas the game passes the fraction of a tick that
        // has gone by since the last one.
        screen.method_25394(context, mouseX, mouseY, 0F);
        context.drawn().forEach(line -> say("  " + line));
    }

    /** Opens the mod's config screen as the loader does, types the pattern, prints the screen and saves. */
    private void config(String pattern) {
        class_437 screen;
        if (fabric) {
            if (modMenu == null) throw new IllegalStateException("The mod gives Mod Menu no config screen");
            // Mod Menu hands the factory its mod list screen as the parent; here the parent is
            // null.
            screen = modMenu.getModConfigScreenFactory().create(null);
        } else {
            IConfigScreenFactory factory = container.extension(IConfigScreenFactory.class);
            if (factory == null) throw new IllegalStateException("The mod registered no config screen");
            // NeoForge passes its mod list screen as the second argument; here it is null.
            screen = factory.createScreen(container, null);
        }
        screen.open(WIDTH, HEIGHT);
        TextEntryScreen editor = (TextEntryScreen) screen;
        boolean saved = false;
        if (pattern != null) {
            editor.type(pattern);
            saved = editor.save();
        }
        say("Config screen:");
        print(screen, 0, 0);
        if (pattern != null) say(saved ? "Saved" : "Not saved: the screen refused the value");
    }
}
