// Plays the game's part: starts the stand-in Minecraft on a game directory and asks the mod for
// the cape of each player, written NAME or NAME:UUID.
import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.HttpTexture;
import net.minecraft.resources.ResourceLocation;
import obrivia.CapeManager;

public class Example {

    public static void main(String[] args) {
        Minecraft minecraft = new Minecraft(new File(args[0]));
        for (int i = 1; i < args.length; i++) {
            String[] player = args[i].split(":", 2);
            ResourceLocation location = CapeManager.getCapeLocation(player[0], player.length > 1 ? player[1] : null);
            HttpTexture texture = minecraft.getTextureManager().getTexture(location);
            System.out.println(location + " " + texture.url() + " " + texture.cacheFile());
        }
    }
}
