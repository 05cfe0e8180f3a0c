// Stands in for Minecraft's class: keeps what it is given and downloads nothing.
package net.minecraft.client.renderer.texture;

import java.io.File;

import net.minecraft.resources.ResourceLocation;

public record HttpTexture(File cacheFile, String url, ResourceLocation fallback, boolean legacy, Runnable onDownloaded) {
}
