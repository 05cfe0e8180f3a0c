/*
 * Checks that CapeManager maps a player name, or a UUID when one is given, to a lower-cased cape
 * location in the dreamcraft namespace, and registers an HttpTexture for it with the game's
 * TextureManager. The checks look only at the returned location and the texture stored under it.
 * All tests share one Minecraft on a temporary game directory. The last test writes a redownload
 * setting into that directory, so any test that runs after it sees redownload enabled.
 */
package obrivia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.HttpTexture;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CapeManagerTest {

    @TempDir
    static Path game;
    static Minecraft minecraft;

    @BeforeAll
    static void startGame() {
        // The constructor records this object for getInstance, which ConfigHandler uses to find
        // the config file, so it must run before any lookup.
        minecraft = new Minecraft(game.toFile());
    }

    static HttpTexture texture(ResourceLocation location) {
        return minecraft.getTextureManager().getTexture(location);
    }

    @Test
    void capeByName() {
        ResourceLocation nullCape = ResourceLocation.fromNamespaceAndPath("dreamcraft", "obrivia/capes/null");
        // The expected path shows that the name is trimmed and lower-cased.
        ResourceLocation alice = CapeManager.getCapeLocation(" Alice ");
        assertEquals("dreamcraft:obrivia/capes/alice", alice.toString());
        assertEquals(new HttpTexture(new File(game.toFile(), "obrivia/capes/alice.png"),
                "https://textures.mod-host.example/api/capes/applied/alice.png", nullCape, false, null), texture(alice));
        // A blank name with no UUID gives the shared null cape, whose texture falls back to the
        // default cape.
        assertEquals(nullCape, CapeManager.getCapeLocation(" ", null));
        assertEquals("https://textures.mod-host.example/api/capes/null.png", texture(nullCape).url());
        assertEquals("minecraft:textures/entity/cape.png", texture(nullCape).fallback().toString());
    }

    @Test
    void capeByUuid() {
        ResourceLocation bob = CapeManager.getCapeLocation("Bob", "0A-B1");
        // The lower-cased UUID replaces the name in both the location and the URL.
        assertEquals("dreamcraft:obrivia/capes/0a-b1", bob.toString());
        assertEquals("https://textures.mod-host.example/api/capes/applied/lts-uuid/0a-b1.png", texture(bob).url());
    }

    @Test
    void diskCacheAndRedownload() throws Exception {
        Path capes = Files.createDirectories(game.resolve("obrivia/capes"));
        Files.createFile(capes.resolve("carol.png"));
        Files.createFile(capes.resolve("dave.png"));
        HttpTexture carol = texture(CapeManager.getCapeLocation("Carol"));
        // An existing PNG with no redownload setting gives a texture with no URL, so only the
        // cached file is used.
        assertNull(carol.url());

        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/obrivia.properties"), "redownload=true");
        assertEquals("https://textures.mod-host.example/api/capes/applied/dave.png",
                texture(CapeManager.getCapeLocation("Dave")).url());
        // Carol's earlier texture comes back as the same object, even though redownload is now on.
        assertSame(carol, texture(CapeManager.getCapeLocation("Carol")));
    }
}
