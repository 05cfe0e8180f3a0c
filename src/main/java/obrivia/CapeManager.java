/*
 * Resolves a player's cape to a texture location, registering a downloading texture with the
 * game's texture manager the first time each key is seen and remembering the location in a static
 * map. The key is the normalized UUID when one is given, otherwise the username. A blank key, and
 * any failed download, fall back to a shared null-cape texture, whose own fallback is the vanilla
 * cape. Existing PNGs in the capes folder are reused unless config asks for a redownload.
 */
package obrivia;

import obrivia.config.ConfigHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.HttpTexture;
import net.minecraft.resources.ResourceLocation;

public class CapeManager {

    /**
     * Holds lowercase, trimmed UUID or username keys plus the null-cape key; entries are only ever
     * added, so each key registers its texture once per session.
     */
    private static final Map<String, ResourceLocation> CAPE_CACHE = new HashMap<>();
    private static final String NULL_CAPE_KEY = "__null__";

    public static ResourceLocation getCustomCape(String username) {
        return getCustomCape(username, null);
    }

    public static ResourceLocation getCustomCape(String username, String uuid) {
        String normalizedUsername = username == null ? "" : username.trim().toLowerCase();
        String normalizedUuid = uuid == null ? "" : uuid.trim().toLowerCase();
        // UUID takes priority: username "Steve" with UUID " ABC " gives key "abc"; both null or
        // blank gives "", which is handled next.
        String cacheKey = !normalizedUuid.isBlank() ? normalizedUuid : normalizedUsername;

        if (cacheKey.isBlank()) {
            return getNullCapeLocation();
        }

        if (CAPE_CACHE.containsKey(cacheKey)) {
            return CAPE_CACHE.get(cacheKey);
        }

        File cacheDir = new File(Minecraft.getInstance().gameDirectory, "obrivia/capes");
        if (!cacheDir.exists()) cacheDir.mkdirs();

        var rl = ResourceLocation.fromNamespaceAndPath("dreamcraft",
                "obrivia/capes/" + cacheKey);
        File cacheFile = new File(cacheDir, cacheKey + ".png");
        String usernameUrl = "https://textures.mod-host.example/api/capes/applied/" + normalizedUsername + ".png";
        String uuidUrl = !normalizedUuid.isBlank()
                ? "https://textures.mod-host.example/api/capes/applied/lts-uuid/" + normalizedUuid + ".png"
                : null;

        // When true, the URL below is used even if a cached PNG already exists.
        boolean redownload = ConfigHandler.shouldRedownload();
        // The username URL is used only when no UUID was given.
        String primaryUrl = !normalizedUuid.isBlank() ? uuidUrl : usernameUrl;
        // A null URL makes the texture load from the existing cache file only
        HttpTexture httpTexture = new HttpTexture(
                cacheFile,
                (!redownload && cacheFile.exists()) ? null : primaryUrl,
                getNullCapeLocation(),
                false,
                null);

        Minecraft.getInstance().getTextureManager().register(rl, httpTexture);
        CAPE_CACHE.put(cacheKey, rl);
        return rl;
    }

    public static ResourceLocation getCapeLocation(String username) {
        return getCustomCape(username, null);
    }

    public static ResourceLocation getCapeLocation(String username, String uuid) {
        return getCustomCape(username, uuid);
    }

    private static ResourceLocation getNullCapeLocation() {
        // Memoised so the shared fallback texture is registered only once, however many capes use
        // it.
        if (CAPE_CACHE.containsKey(NULL_CAPE_KEY)) return CAPE_CACHE.get(NULL_CAPE_KEY);
        File cacheDir = new File(Minecraft.getInstance().gameDirectory, "obrivia/capes");
        if (!cacheDir.exists()) cacheDir.mkdirs();
        File nullCacheFile = new File(cacheDir, "null.png");
        ResourceLocation nullRl = ResourceLocation.fromNamespaceAndPath("dreamcraft", "obrivia/capes/null");
        HttpTexture nullTexture = new HttpTexture(
                nullCacheFile,
                "https://textures.mod-host.example/api/capes/null.png",
                ResourceLocation.withDefaultNamespace("textures/entity/cape.png"),
                false,
                null);
        Minecraft.getInstance().getTextureManager().register(nullRl, nullTexture);
        CAPE_CACHE.put(NULL_CAPE_KEY, nullRl);
        return nullRl;
    }
}
