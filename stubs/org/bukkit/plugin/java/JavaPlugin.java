// Stand-in for the Bukkit API's JavaPlugin: the main class of a plug-in, created and enabled by the Server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
    public void onEnable() {}
    public void onDisable() {}

    public Server getServer() {return Bukkit.getServer();}
    public File getDataFolder() {return getServer().getDataFolder();}
    public Command getCommand(String name) {return getServer().getCommand(name);}

    /** Copies a file of the plug-in's jar into its data folder; an existing one is kept unless replace is set. */
    public void saveResource(String path, boolean replace) {
        File file = new File(getDataFolder(), path);
        if (file.exists() && !replace) return;
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/" + path)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
