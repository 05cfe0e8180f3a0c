// Stands in for Minecraft's class: only the members the mod calls.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {

    private static Minecraft instance;
    public final File gameDirectory;
    private final TextureManager textureManager = new TextureManager();

    /**
     * Takes only a directory, unlike Minecraft's constructor, which takes a game configuration.
     */
    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }
}
