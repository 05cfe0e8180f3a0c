package obrivia.config;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

import net.minecraft.client.Minecraft;

public class ConfigHandler {

    // Read at each call, so a change to the file takes effect during the session.
    public static boolean shouldRedownload() {
        // Needs a Minecraft already built; the path is relative to its game directory.
        File configFile = new File(Minecraft.getInstance().gameDirectory, "config/obrivia.properties");
        Properties properties = new Properties();
        try (Reader reader = new FileReader(configFile)) {
            properties.load(reader);
        } catch (IOException e) {
            // No readable file: the setting keeps its default, false.
        }
        // A missing key parses as false; only "true", in any case, gives true.
        return Boolean.parseBoolean(properties.getProperty("redownload"));
    }
}
