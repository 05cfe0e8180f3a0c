// Stands in for Minecraft's class: keeps each registered texture under its location.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {

    private final Map<ResourceLocation, HttpTexture> textures = new HashMap<>();

    public void register(ResourceLocation location, HttpTexture texture) {
        textures.put(location, texture);
    }

    /**
     * Unregistered gives null; Minecraft loads one.
     */
    public HttpTexture getTexture(ResourceLocation location) {
        return textures.get(location);
    }
}
