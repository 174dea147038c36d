// Stand-in for Minecraft's ServerPlayer (intermediary class_3222): a player on the server, standing at a block of a level.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class class_3222 {
    private final GameProfile profile;
    private final class_1937 level;
    private class_2338 position = new class_2338(0, 64, 0);

    public class_3222(GameProfile profile, class_1937 level) {
        this.profile = profile;
        this.level = level;
    }

    public class_1937 method_37908() {
        return level;
    }

    public class_2338 method_24515() {
        return position;
    }

    public UUID method_5667() {
        return profile.id();
    }

    public GameProfile profile() {
        return profile;
    }

    public void moveTo(class_2338 position) {
        this.position = position;
    }
}
